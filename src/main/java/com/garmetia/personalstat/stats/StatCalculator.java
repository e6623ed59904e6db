package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.common.DecimalFormatter;
import com.garmetia.personalstat.facade.TemperatureStatFacade;
import com.garmetia.personalstat.facade.TemperatureFacade;
import com.garmetia.personalstat.model.DayStatTable;
import com.garmetia.personalstat.model.LevelRecord;
import com.garmetia.personalstat.model.MetricRecord;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Daily temperature statistics, the twin of ChargeStats: data_temperature samples (TemperatureFacade)
 * are summed per day into stat_temperature (TemperatureStatFacade). Plugged values as BatteryManager
 * gives them: 1 adapter, 2 USB, 4 wireless, 0 not charging.
 */
public final class StatCalculator {

	/**
	 * Rolls up every day from the oldest sample's offset down to 1, then drops that day's
	 * samples. Today is never stored; it is always built live.
	 */
	public static void saveDailyStats(Context context) {
		TemperatureFacade tf = new TemperatureFacade(context);
		long tval = tf.getFirstTime();
		tf.clear();

		int daysAgo = 0;
		if (tval != 0L) {
			daysAgo = DateUtils2.daysBetween(System.currentTimeMillis(), tval);
		}

		while (daysAgo > 0) {
			MetricRecord record = getCurrentRecord(context, daysAgo);

			// A day without samples has no date and is not stored.
			TemperatureStatFacade mf = new TemperatureStatFacade(context);
			if (record.getDate() != null && !mf.existsByName(record.getDate())) {
				mf.save(record);
			}
			mf.clear();

			TemperatureFacade tf2 = new TemperatureFacade(context);
			tf2.deleteByDay(daysAgo);
			tf2.clear();

			daysAgo--;
		}
	}

	/**
	 * The day daysAgo days back built from its samples; unfilled (all 0, no date) without any.
	 */
	public static MetricRecord getCurrentRecord(Context context, int daysAgo) {
		MetricRecord record = new MetricRecord();
		List samples = TemperatureTracker.loadTemperatureRecords(context, daysAgo);
		if (samples != null && samples.size() > 0) {
			record.setDate(DateUtils2.formatDate(((LevelRecord) samples.get(0)).getTimestamp().longValue()));

			double[] all = summarize(samples, -1);
			record.setAverageTemperature(all[0]);
			record.setMaxTemperature(all[1]);
			record.setMinTemperature(all[2]);
			record.setAvailableSeconds(all[3]);

			double[] ac = summarize(samples, 1);
			record.setAdapterAverageTemperature(ac[0]);
			record.setAdapterMaxTemperature(ac[1]);
			record.setAdapterMinTemperature(ac[2]);
			record.setAdapterAvailableSeconds(ac[3]);

			double[] usb = summarize(samples, 2);
			record.setUsbAverageTemperature(usb[0]);
			record.setUsbMaxTemperature(usb[1]);
			record.setUsbMinTemperature(usb[2]);
			record.setUsbAvailableSeconds(usb[3]);

			double[] wireless = summarize(samples, 4);
			record.setWirelessAverageTemperature(wireless[0]);
			record.setWirelessMaxTemperature(wireless[1]);
			record.setWirelessMinTemperature(wireless[2]);
			record.setWirelessAvailableSeconds(wireless[3]);

			double[] none = summarize(samples, 0);
			record.setNotChargingAverageTemperature(none[0]);
			record.setNotChargingMaxTemperature(none[1]);
			record.setNotChargingMinTemperature(none[2]);
			record.setNotChargingAvailableSeconds(none[3]);
		}
		return record;
	}

	/**
	 * Average, maximum, minimum and seconds of the samples with the given plugged value (-1 for
	 * all). The average weighs each sample by its seconds; if none has any, all count alike. No
	 * matching sample gives zeros.
	 */
	private static double[] summarize(List samples, int plugged) {
		double max = 0;
		double min = 0;
		double sum = 0;
		double weighted = 0;
		long seconds = 0;
		int count = 0;
		for (int i = 0; i < samples.size(); i++) {
			LevelRecord sample = (LevelRecord) samples.get(i);
			if (plugged != -1 && sample.getPlugged().intValue() != plugged) {
				continue;
			}
			double temperature = sample.getTemperature();
			if (count == 0 || temperature > max) {
				max = temperature;
			}
			if (count == 0 || temperature < min) {
				min = temperature;
			}
			sum += temperature;
			weighted += temperature * sample.getSeconds().intValue();
			seconds += sample.getSeconds().intValue();
			count++;
		}
		double average = 0;
		if (seconds > 0) {
			average = weighted / seconds;
		} else if (count > 0) {
			average = sum / count;
		}
		return new double[] { average, max, min, seconds };
	}

	/**
	 * One stored record per date, in order; days without one come back unfilled.
	 */
	public static ArrayList<MetricRecord> getDayRecords(Context context, List dates) {
		TemperatureStatFacade mf = new TemperatureStatFacade(context);
		ArrayList<MetricRecord> records = new ArrayList<MetricRecord>();
		for (int i = 0; i < dates.size(); i++) {
			records.add(mf.findByDate((Date) dates.get(i)));
		}
		mf.clear();
		return records;
	}

	/**
	 * Same as getDayRecords, except that today's position gets the live record.
	 */
	public static ArrayList<MetricRecord> replaceTodayStat(Context context, List dates) {
		ArrayList<MetricRecord> records = getDayRecords(context, dates);
		for (int i = 0; i < dates.size(); i++) {
			if (DateUtils.isToday((Date) dates.get(i))) {
				records.set(i, getCurrentRecord(context, 0));
			}
		}
		return records;
	}

	/**
	 * Cells of the 3 by 3 table in row-major order: maximum, minimum and average rows over the
	 * adapter, USB and not-charging columns. Other indices give 0.
	 */
	public static double getValue(MetricRecord record, int index) {
		switch (index) {
		case 0:
			return record.getAdapterMaxTemperature();
		case 1:
			return record.getUsbMaxTemperature();
		case 2:
			return record.getNotChargingMaxTemperature();
		case 3:
			return record.getAdapterMinTemperature();
		case 4:
			return record.getUsbMinTemperature();
		case 5:
			return record.getNotChargingMinTemperature();
		case 6:
			return record.getAdapterAverageTemperature();
		case 7:
			return record.getUsbAverageTemperature();
		case 8:
			return record.getNotChargingAverageTemperature();
		}
		return 0;
	}

	/**
	 * Today's temperature table; a cell without samples shows "-".
	 */
	public static DayStatTable buildChartData(Context context) {
		DayStatTable table = new DayStatTable(3, 3);
		table.setTitles(new String[] {
				AppUtils.getStringResource(context, R.string.stat_temperature_mbll_maximum_temperature),
				AppUtils.getStringResource(context, R.string.stat_temperature_mbll_minimum_temperature),
				AppUtils.getStringResource(context, R.string.stat_temperature_mbll_average_temperature) });
		table.setColumnIds(new int[] { R.drawable.adapter, R.drawable.usb, R.drawable.no_charge });

		MetricRecord record = getCurrentRecord(context, 0);
		String[] cells = new String[table.getRowCount() * table.getColumnCount()];
		for (int i = 0; i < cells.length; i++) {
			cells[i] = DecimalFormatter.formatDouble(getValue(record, i));
			if (cells[i].equals("0")) {
				cells[i] = "-";
			}
		}
		table.fillCells(cells);
		return table;
	}
}
