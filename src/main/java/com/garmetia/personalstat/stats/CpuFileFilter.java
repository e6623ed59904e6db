package com.garmetia.personalstat.stats;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the per-core folders under /sys/devices/system/cpu/: cpu0, cpu1 and so on, but not
 * cpufreq or cpuidle.
 */
final class CpuFileFilter implements FileFilter {
	@Override
	public final boolean accept(File file) {
		return Pattern.matches("cpu[0-9]+", file.getName());
	}
}
