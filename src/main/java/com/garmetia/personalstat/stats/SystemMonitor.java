/*
 * Samples CPU and memory load and adds the result to a per-day record. recordStats drives it: on
 * the first run it counts cores and stores each core's maximum frequency, and later runs read the
 * core count back from config entry 3. Each call turns current versus maximum frequencies into a
 * CPU load percent and free versus total memory into a usage percent. Each percent picks one of
 * five levels, the sampling interval in seconds is credited to that level, and the counts are
 * added to today's stored record or saved as a new one.
 */
package com.garmetia.personalstat.stats;

import android.app.ActivityManager;
import android.content.Context;

import com.garmetia.personalstat.common.DelayConfig;
import com.garmetia.personalstat.facade.CpuMemoryFacade;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.model.SyncRecord;
import com.garmetia.personalstat.model.SystemStatRecord;
import com.garmetia.personalstat.util.PreferenceStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public final class SystemMonitor {
	public SystemMonitor() {
	}

	/**
	 * Returns the sum of before over the sum of after as a percent, counting only cores whose
	 * after value isn't negative, so a core with a -1 maximum drops out of both sums. recordStats
	 * passes current frequencies as before and maximums as after: current 1000 and 500 against
	 * maximums 2000 and 2000 gives 1500 / 4000 * 100 = 37.5.
	 */
	private static double computeLoadPercent(float[] before, float[] after) {
		double loadMax = 0;
		double load = 0;
		for (int z = 0; z < after.length; z++) {
			if (after[z] >= 0) {
				loadMax += after[z];
				if (before[z] >= 0) {
					load += before[z];
				}
			}
		}
		double percent = load / loadMax * 100;
		return percent;
	}

	/**
	 * Reads a core's cpuinfo_max_freq by running cat on it and gathering the output in 24-byte
	 * chunks; returns -1 when starting the process or reading throws an IOException.
	 */
	private static float readMaxFreq(int counter) {
		float result = -1;
		try {
			String path = "/sys/devices/system/cpu/cpu" + counter + "/cpufreq/cpuinfo_max_freq";
			String[] command = { "/system/bin/cat", path };
			ProcessBuilder pb = new ProcessBuilder(command);

			Process process = pb.start();
			InputStream in = process.getInputStream();
			byte[] poll = new byte[24];
			String freq = "";
			while (in.read(poll) != -1) {
				freq += new String(poll);
			}
			if (freq == "") {
				result = -1;
			} else {
				result = Float.parseFloat(freq);
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			result = -1;
		}
		return result;
	}

	/**
	 * Maps a memory usage percent to levels 1 to 5 with inclusive lower bounds: below 55 is 1, 55
	 * up to 70 is 2, 70 up to 85 is 3, 85 up to 95 is 4, and anything else, including 95 and above
	 * or a negative value, is 5.
	 */
	public static int toLevel(double percent) {
		int jobLevel = 0;

		if (0.0 <= percent && percent < 55.0) {
			jobLevel = 1;
		} else if (55.0 <= percent && percent < 70.0) {
			jobLevel = 2;
		} else if (70.0 <= percent && percent < 85.0) {
			jobLevel = 3;
		} else if (85.0 <= percent && percent < 95.0) {
			jobLevel = 4;
		} else {
			jobLevel = 5;
		}

		return jobLevel;
	}

	/**
	 * Returns whatever findByDate gives for the day key, or null if the lookup throws.
	 */
	private static SystemStatRecord loadStats(long timeKey, Context context) {
		SystemStatRecord summary = null;
		try {
			CpuMemoryFacade facade = new CpuMemoryFacade(context);
			summary = facade.findByDate(timeKey);
			facade.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return summary;
	}

	/**
	 * Returns the text after the first colon and its following whitespace on the first line of
	 * /proc/cpuinfo; the split limit of 2 keeps any later colons in the value. Returns null if the
	 * file can't be opened or read.
	 */
	public static String readCpuModel() {
		String cpu = null;
		try {
			FileReader fron = new FileReader("/proc/cpuinfo");
			BufferedReader in = new BufferedReader(fron);

			// extract
			String line = in.readLine();
			in.close();
			cpu = line.split(":\\s+", 2)[1];
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return cpu;
	}

	/**
	 * Takes one sample. The CPU and memory load levels each add longDelay seconds to one of five
	 * counters, and the counters are summed into the record for the current day.
	 */
	public static void recordStats(Context context) {
		try {
			SystemStatRecord record = new SystemStatRecord();

			// A missing entry 3 marks the first run, which both counts the cores and reads and
			// stores their maximum frequencies, so later runs only parse the stored count.
			SyncRecord configRecord = ConfigStore.getEntry(3, context);

			int cpuNum = 0;
			if (configRecord == null) {
				PreferenceStore config = new PreferenceStore(context);
				cpuNum = countCpuCores();
				config.setCpuCount(cpuNum);
				ConfigStore.saveEntry(context, 3, new StringBuilder().append(cpuNum).toString());
				
				saveCpuMaxFreqs(context, cpuNum);
			} else {
				cpuNum = Integer.parseInt(configRecord.getTitle());
			}
			// A count of -1 becomes 0, which leaves both frequency arrays empty; the load is then
			// 0 / 0, which fails every range below and lands in level 5.
			if (cpuNum == -1) {
				cpuNum = 0;
			}

			// Current frequencies are saved to entries 20 to 27 before the load is computed; the
			// maximums come back from PreferenceStore, where saveCpuMaxFreqs put them on the first
			// run.
			float[] curFreqs = readCurFreqs(cpuNum);
			saveFrequencies(context, cpuNum, curFreqs);
			
			float[] savedFreqs = loadSavedFrequencies(context, cpuNum);
			double loadPercent = computeLoadPercent(curFreqs, savedFreqs);
			// CPU levels use inclusive upper bounds, unlike toLevel: up to 40 is 1, above 40 to 65
			// is 2, above 65 to 75 is 3, above 75 to 90 is 4, anything else 5; the 37.5 example
			// gives level 1.
			int level;
			if (0.0 <= loadPercent && loadPercent <= 40.0) {
				level = 1;
			} else if (40.0 < loadPercent && loadPercent <= 65.0) {
				level = 2;
			} else if (65.0 < loadPercent && loadPercent <= 75.0) {
				level = 3;
			} else if (75.0 < loadPercent && loadPercent <= 90.0) {
				level = 4;
			} else {
				level = 5;
			}
			// Each sample credits one sampling interval, longDelay milliseconds cut to whole
			// seconds, to exactly one CPU level and later one memory level.
			int seconds = DelayConfig.longDelay / 1000;
			switch (level) {
			case 1:
				record.setCpuLevel1(seconds);
				break;
			case 2:
				record.setCpuLevel2(seconds);
				break;
			case 3:
				record.setCpuLevel3(seconds);
				break;
			case 4:
				record.setCpuLevel4(seconds);
				break;
			case 5:
				record.setCpuLevel5(seconds);
				break;
			}
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(memInfo);
			// availMem is in bytes, so dividing by 1024 gives kilobytes, the unit of the MemTotal
			// value read from /proc/meminfo.
			long memFree = memInfo.availMem / 1024;
			PreferenceStore pstat = new PreferenceStore(context);
			long memTotal = pstat.getTotalMemory();
			// A negative stored total triggers a read of /proc/meminfo; a usable result is cached
			// in PreferenceStore and entry 30 so later samples skip the file.
			if (memTotal < 0) {
				memTotal = readTotalMemory();
				if (memTotal >= 0) {
					pstat.setTotalMemory(memTotal);
					String serial = new StringBuilder().append(memTotal).toString();
					ConfigStore.saveEntry(context, 30, serial);
				}
			}
			// Memory in use, in kilobytes, is written to entry 31 on every sample.
			long memUse = memTotal - memFree;
			ConfigStore.saveEntry(context, 31, new StringBuilder().append(memUse).toString());

			// Usage is the share of the total that isn't free: total 2,000,000 kB with 600,000 kB
			// free gives ratio 0.3, usage 70 and, through toLevel, level 3.
			double ratio = 1.0 * memFree / memTotal;
			double memUsage = (1 - ratio) * 100;

			int lvl = toLevel(memUsage);
			seconds = DelayConfig.longDelay / 1000;
			switch (lvl) {
			case 1:
				record.setMemoryLevel1(seconds);
				break;
			case 2:
				record.setMemoryLevel2(seconds);
				break;
			case 3:
				record.setMemoryLevel3(seconds);
				break;
			case 4:
				record.setMemoryLevel4(seconds);
				break;
			case 5:
				record.setMemoryLevel5(seconds);
				break;
			}
			
			record.setRecordTime(System.currentTimeMillis());
			// Records are keyed by day: today's record, if any, gets this sample's seconds added
			// to each of its ten level counters and its record time moved to now.
			long timestamp = DateUtils2.toDayKey(System.currentTimeMillis());
			SystemStatRecord oldRecord = loadStats(timestamp, context);
			if (oldRecord != null) {
				oldRecord.setCpuLevel1(oldRecord.getCpuLevel1() + record.getCpuLevel1());
				oldRecord.setCpuLevel2(oldRecord.getCpuLevel2() + record.getCpuLevel2());
				oldRecord.setCpuLevel3(oldRecord.getCpuLevel3() + record.getCpuLevel3());
				oldRecord.setCpuLevel4(oldRecord.getCpuLevel4() + record.getCpuLevel4());
				oldRecord.setCpuLevel5(oldRecord.getCpuLevel5() + record.getCpuLevel5());
				oldRecord.setMemoryLevel1(oldRecord.getMemoryLevel1() + record.getMemoryLevel1());
				oldRecord.setMemoryLevel2(oldRecord.getMemoryLevel2() + record.getMemoryLevel2());
				oldRecord.setMemoryLevel3(oldRecord.getMemoryLevel3() + record.getMemoryLevel3());
				oldRecord.setMemoryLevel4(oldRecord.getMemoryLevel4() + record.getMemoryLevel4());
				oldRecord.setMemoryLevel5(oldRecord.getMemoryLevel5() + record.getMemoryLevel5());
				oldRecord.setRecordTime(record.getRecordTime());

				try {
					CpuMemoryFacade facade = new CpuMemoryFacade(context);
					facade.update(oldRecord);
					facade.clear();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// With no record for today yet, this sample's record is saved under today's day
				// key.
				long currentTime = DateUtils2.toDayKey(System.currentTimeMillis());
				record.setTimestamp(currentTime);
				try {
					CpuMemoryFacade facade = new CpuMemoryFacade(context);
					facade.save(record);
					facade.clear();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes current frequencies of cores 0 to 7 to entries 20 to 27; cores at index 8 and above
	 * get no entry.
	 */
	private static void saveFrequencies(Context context, int counter, float[] freqs) {
		for (int s = 0; s < counter; s++) {
			switch (s) {
			case 0:
				ConfigStore.saveEntry(context, 20, new StringBuilder().append(freqs[0]).toString());
				break;
			case 1:
				ConfigStore.saveEntry(context, 21, new StringBuilder().append(freqs[1]).toString());
				break;
			case 2:
				ConfigStore.saveEntry(context, 22, new StringBuilder().append(freqs[2]).toString());
				break;
			case 3:
				ConfigStore.saveEntry(context, 23, new StringBuilder().append(freqs[3]).toString());
				break;
			case 4:
				ConfigStore.saveEntry(context, 24, new StringBuilder().append(freqs[4]).toString());
				break;
			case 5:
				ConfigStore.saveEntry(context, 25, new StringBuilder().append(freqs[5]).toString());
				break;
			case 6:
				ConfigStore.saveEntry(context, 26, new StringBuilder().append(freqs[6]).toString());
				break;
			case 7:
				ConfigStore.saveEntry(context, 27, new StringBuilder().append(freqs[7]).toString());
				break;
			}
		}
	}

	/**
	 * Reads per-core maximum frequencies from PreferenceStore; indices 8 and above stay -1, which
	 * computeLoadPercent then leaves out.
	 */
	private static float[] loadSavedFrequencies(Context context, int counter) {
		PreferenceStore results = new PreferenceStore(context);
		float[] freqs = new float[counter];

		for (int t = 0; t < counter; t++) {
			float freq = -1;
			switch (t) {
			case 0:
				freq = results.getMaxFreq0();
				break;
			case 1:
				freq = results.getMaxFreq1();
				break;
			case 2:
				freq = results.getMaxFreq2();
				break;
			case 3:
				freq = results.getMaxFreq3();
				break;
			case 4:
				freq = results.getMaxFreq4();
				break;
			case 5:
				freq = results.getMaxFreq5();
				break;
			case 6:
				freq = results.getMaxFreq6();
				break;
			case 7:
				freq = results.getMaxFreq7();
				break;
			}
			freqs[t] = freq;
		}
		return freqs;
	}

	/**
	 * Reads a core's scaling_cur_freq; returns -1 when the file doesn't exist or can't be read.
	 */
	private static float readCurFreq(int cpuId) {
		float f = -1;
		String path = "/sys/devices/system/cpu/cpu" + cpuId + "/cpufreq/scaling_cur_freq";
		try {
			if (AppUtils.fileExists(path)) {
				FileReader fron = new FileReader(path);
				BufferedReader in = new BufferedReader(fron);
				String line = in.readLine();
				in.close();
				line = line.trim();
				f = Float.parseFloat(line);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return f;
	}

	/**
	 * Reads only the first line of /proc/meminfo through a reader with an 8-char buffer, closing
	 * it in finally whatever happens.
	 */
	private static long readTotalMemory() {
		BufferedReader reader = null;
		String readData = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/meminfo"), 8);
			String readLine = reader.readLine();
			if (readLine != null) {
				readData = readLine;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// first line holds the total, e.g. "MemTotal:  123456 kB"
		int indexBegin = readData.indexOf(':');
		// Parses the trimmed text between the first ':' and the first 'k' as an int, widened to
		// the long the caller treats as kilobytes.
		int indexEnd = readData.indexOf('k');
		String pages = readData.substring(indexBegin + 1, indexEnd).trim();
		return Integer.parseInt(pages);
	}

	/**
	 * Reads every core's maximum frequency, then stores cores 0 to 7 both in PreferenceStore,
	 * which loadSavedFrequencies reads, and in entries 10 to 17.
	 */
	private static void saveCpuMaxFreqs(Context context, int counter) {
		PreferenceStore config = new PreferenceStore(context);
		float[] freqs = new float[counter];

		for (int y = 0; y < counter; y++) {
			freqs[y] = readMaxFreq(y);
		}

		for (int a = 0; a < counter; a++) {
			switch (a) {
			case 0:
				config.setMaxFreq0(freqs[a]);
				ConfigStore.saveEntry(context, 10, new StringBuilder().append(freqs[0]).toString());
				break;
			case 1:
				config.setMaxFreq1(freqs[a]);
				ConfigStore.saveEntry(context, 11, new StringBuilder().append(freqs[1]).toString());
				break;
			case 2:
				config.setMaxFreq2(freqs[a]);
				ConfigStore.saveEntry(context, 12, new StringBuilder().append(freqs[2]).toString());
				break;
			case 3:
				config.setMaxFreq3(freqs[a]);
				ConfigStore.saveEntry(context, 13, new StringBuilder().append(freqs[3]).toString());
				break;
			case 4:
				config.setMaxFreq4(freqs[a]);
				ConfigStore.saveEntry(context, 14, new StringBuilder().append(freqs[4]).toString());
				break;
			case 5:
				config.setMaxFreq5(freqs[a]);
				ConfigStore.saveEntry(context, 15, new StringBuilder().append(freqs[5]).toString());
				break;
			case 6:
				config.setMaxFreq6(freqs[a]);
				ConfigStore.saveEntry(context, 16, new StringBuilder().append(freqs[6]).toString());
				break;
			case 7:
				config.setMaxFreq7(freqs[a]);
				ConfigStore.saveEntry(context, 17, new StringBuilder().append(freqs[7]).toString());
				break;
			}
		}
	}

	/**
	 * Counts entries under /sys/devices/system/cpu accepted by CpuFileFilter; keeps 1 when the
	 * listing throws, including when listFiles returns null and length fails.
	 */
	private static int countCpuCores() {
		int res = 1;
		try {
			File dir = new File("/sys/devices/system/cpu/");
			File[] files = dir.listFiles(new CpuFileFilter());
			res = files.length;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Reads the current frequency of cores 0 to counter - 1 in order; unreadable cores hold -1.
	 */
	private static float[] readCurFreqs(int counter) {
		float[] freqs = new float[counter];
		for (int i = 0; i < counter; i++) {
			freqs[i] = readCurFreq(i);
		}
		return freqs;
	}
}
