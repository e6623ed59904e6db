/*
 * Builds the traffic statistics tables from stored DeviceStatRecord rows and today's live figures.
 * Stored rows come from NetworkFacade.findByDate, and for today's date loadRecordsWithToday
 * substitutes copyFirstRecord's copy of TrafficHelper's first daily entry. Every table is a flat
 * nine-cell array whose rows are connected seconds, upload and download, and whose columns are
 * WiFi, mobile and disconnected. Cells 0–2 are durations formatted by DurationFormatter, and cells
 * 3–8 are byte counts formatted by ByteSizeFormatter. sumMetric and metricOf use the cell index as
 * the metric code.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.facade.NetworkFacade;
import com.garmetia.personalstat.common.DecimalFormatter;
import com.garmetia.personalstat.model.DayStatTable;
import com.garmetia.personalstat.model.DeviceStatRecord;
import com.garmetia.personalstat.model.FunctionStatSection;
import com.garmetia.personalstat.model.FunctionStatTable;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.ByteSizeFormatter;
import com.garmetia.personalstat.util.DateUtils;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.util.DurationFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 流量统计表格构建器。
 *
 * <p>负责将 {@link DeviceStatRecord} 列表转换为 {@link FunctionStatSection}、
 * {@link FunctionStatTable} 和 {@link DayStatTable}。</p>
 */
public final class TrafficReportBuilder {

    private TrafficReportBuilder() {
    }

    // ---- 静态累加辅助 ----

    private static double sumMetric(ArrayList list, int metric) {
        // Adds one field over all records: 0–2 are WiFi, mobile and disconnected seconds, 3–4 are
        // WiFi and mobile upload, and 6–7 are WiFi and mobile download. Code 5 and codes outside
        // 0–7 add nothing, so those cells total 0. Null entries are replaced with empty records in
        // the caller's list before they are read.
        double sum = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == null) {
                DeviceStatRecord rev = new DeviceStatRecord();
                list.set(i, rev);
            }
            switch (metric) {
                case 0: sum += ((DeviceStatRecord) list.get(i)).getWifiSeconds(); break;
                case 1: sum += ((DeviceStatRecord) list.get(i)).getMobileSeconds(); break;
                case 2: sum += ((DeviceStatRecord) list.get(i)).getDisconnectSeconds(); break;
                case 3: sum += ((DeviceStatRecord) list.get(i)).getWifiUpload(); break;
                case 4: sum += ((DeviceStatRecord) list.get(i)).getMobileUpload(); break;
                case 5: break;
                case 6: sum += ((DeviceStatRecord) list.get(i)).getWifiDownload(); break;
                case 7: sum += ((DeviceStatRecord) list.get(i)).getMobileDownload(); break;
                default: break;
            }
        }
        return sum;
    }

    /**
     * Uses the same code mapping for a single record; codes 5 and 8 give -1.0, and any other
     * unmapped code gives 0.0.
     */
    private static double metricOf(DeviceStatRecord record, int metric) {
        double v = -1.0;
        switch (metric) {
            case 0: v = record.getWifiSeconds(); break;
            case 1: v = record.getMobileSeconds(); break;
            case 2: v = record.getDisconnectSeconds(); break;
            case 3: v = record.getWifiUpload(); break;
            case 4: v = record.getMobileUpload(); break;
            case 5:
            case 8: v = -1.0; break;
            case 6: v = record.getWifiDownload(); break;
            case 7: v = record.getMobileDownload(); break;
            default: v = 0.0;
        }
        return v;
    }

    // ---- 累计流量汇总表 ----

    /**
     * 构建累计流量汇总表格，包含累计和日平均两个子区域。
     *
     * @param ctx       Android Context
     * @param timeInfos 时间列表
     * @return 填充好数据的 {@link FunctionStatSection}
     */
	public static FunctionStatSection buildSummaryTable(Context ctx, List timeInfos) {
		// Two 3×3 sub-tables: index 0 holds the totals and index 1 the daily averages.
		FunctionStatSection table = new FunctionStatSection(2, new int[] { 3, 3 }, new int[] { 3, 3 });
		// 区分周/月数据
		if (timeInfos.size() <= 7) {
			table.setTitles(new String[] { AppUtils.getStringResource(ctx, R.string.stat_network_day_mbll_data_week_total),
					AppUtils.getStringResource(ctx, R.string.stat_network_day_mbll_data_average_daily) });
		} else {
			table.setTitles(new String[] { AppUtils.getStringResource(ctx, R.string.stat_network_day_mbll_data_month_total),
					AppUtils.getStringResource(ctx, R.string.stat_network_day_mbll_data_average_daily) });
		}

		FunctionStatTable[] tables = table.getTables();
		// Totals arrive with cells 0–2 already as duration text; formatNumbers keeps those and
		// byte-formats cells 3–8.
		String[] weekData = buildTotals(ctx, timeInfos);

		// 填充累计子表
		tables[0].setRowTitles(new String[] { AppUtils.getStringResource(ctx, R.string.stat_network_day_mbll_connect_seconds),
				AppUtils.getStringResource(ctx, R.string.stat_network_day_mbll_upload_flow),
				AppUtils.getStringResource(ctx, R.string.stat_network_day_mbll_download_flow) });
		tables[0].setColumnIds(new int[] { R.drawable.wifi, R.drawable.mobile, R.drawable.disconnect });
		tables[0].fillCells(formatNumbers(weekData));

		// 计算日平均
		ArrayList weekList = loadRecordsWithToday(ctx, timeInfos);
		// Here buildTotals only supplies a nine-slot array, and the loop below overwrites every
		// slot with the unformatted sum so that it can be divided.
		String[] avgData = buildTotals(ctx, timeInfos);
		for (int i = 0; i < avgData.length; ++i) {
			avgData[i] = DecimalFormatter.formatDouble(sumMetric(weekList, i));
		}

		// 统计有连接记录的天数
		int validDays = 0;
		// A day counts toward the average only if its WiFi, mobile or disconnected seconds are
		// nonzero; a day with traffic but no recorded seconds is not counted.
		for (int i = 0; i < weekList.size(); ++i) {
			if (weekList.get(i) != null && (((DeviceStatRecord) weekList.get(i)).getDisconnectSeconds() != 0 || ((DeviceStatRecord) weekList.get(i)).getWifiSeconds() != 0
					|| ((DeviceStatRecord) weekList.get(i)).getMobileSeconds() != 0)) {
				++validDays;
			}
		}

		String[] formattedAvg = new String[9];
		// 格式化日平均数据
		for (int i = 0; i < formattedAvg.length; ++i) {
			if (i >= 0 && i <= 2) {
				// Math.max(validDays, 1) keeps the divisor at least 1, so with no qualifying day
				// the average equals the total. For example, 7200 WiFi seconds over 2 valid days
				// gives 3600 before duration formatting. Parsing relies on formatDouble returning
				// text that Double.parseDouble accepts.
				formattedAvg[i] = formatText(DecimalFormatter.formatDouble(Double.parseDouble(avgData[i]) / Math.max(validDays, 1)));
			} else {
				formattedAvg[i] = DecimalFormatter.formatDouble(Double.parseDouble(avgData[i]) / Math.max(validDays, 1));
			}
		}
		String[] nums = formatNumbers(formattedAvg);

		// 填充日平均子表
		tables[1].setRowTitles(new String[] { AppUtils.getStringResource(ctx, R.string.stat_network_day_mbll_connect_seconds),
				AppUtils.getStringResource(ctx, R.string.stat_network_day_mbll_upload_flow),
				AppUtils.getStringResource(ctx, R.string.stat_network_day_mbll_download_flow) });
		tables[1].setColumnIds(new int[] { R.drawable.wifi, R.drawable.mobile, R.drawable.disconnect });
		tables[1].fillCells(nums);

		return table;
	}

    // ---- 今日流量表 ----

    /**
     * 构建当日流量统计表格。
     *
     * @param ctx 应用上下文
     * @return 填充好的 {@link DayStatTable}
     */
	public static DayStatTable buildTodayTable(Context ctx) {
		// Today's 3×3 table is filled entirely from the live record, not from the database.
		DayStatTable table = new DayStatTable(3, 3);
		table.setTitles(new String[] { AppUtils.getStringResource(ctx, R.string.stat_network_day_mbll_connect_seconds),
				AppUtils.getStringResource(ctx, R.string.stat_network_day_mbll_upload_flow),
				AppUtils.getStringResource(ctx, R.string.stat_network_day_mbll_download_flow) });
		table.setColumnIds(new int[] { R.drawable.wifi, R.drawable.mobile, R.drawable.disconnect });
		String[] datas = new String[table.getRowCount() * table.getColumnCount()];
		DeviceStatRecord record = copyFirstRecord(ctx);
		for (int i = 0; i < datas.length; ++i) {
			// The cell index doubles as the metric code: cells 0–2 are seconds shown as durations,
			// and cells 3–8 are shown as byte sizes.
			if (i >= 3) {
				datas[i] = formatValue(metricOf(record, i));
			} else {
				datas[i] = formatText(DecimalFormatter.formatDouble(metricOf(record, i)));
			}

		}
		table.fillCells(datas);
		return table;
	}

    // ---- 按日流量表格 ----
	public static DayStatTable buildRecordTable(Context ctx, ArrayList times) {
		// Cells are filled only when times holds exactly one date; otherwise fillCells receives
		// nine null cells.
		DayStatTable dayStatTable = new DayStatTable(3, 3);
		String[] titles = new String[] { AppUtils.getStringResource(ctx, R.string.stat_network_day_mbll_connect_seconds),
				AppUtils.getStringResource(ctx, R.string.stat_network_day_mbll_upload_flow),
				AppUtils.getStringResource(ctx, R.string.stat_network_day_mbll_download_flow) };
		dayStatTable.setTitles(titles);
		dayStatTable.setColumnIds(new int[] { R.drawable.wifi, R.drawable.mobile, R.drawable.disconnect });

		long[] timestamps = DateUtils2.toTimeArray(times);
		String[] cellData = new String[dayStatTable.getRowCount() * dayStatTable.getColumnCount()];

		ArrayList records = (ArrayList) loadRecords(ctx, timestamps);
		for (int i = 0; i < records.size(); ++i) {
			if (records.get(i) == null) {
				DeviceStatRecord d1 = new DeviceStatRecord();
				records.set(i, d1);
			}
		}

		// 仅单日时填充表格，当天数据取实时记录
		if (records.size() == 1) {
			int todayIdx = -1;
			long now = System.currentTimeMillis();
			long todayStart = DateUtils2.startOfDay(now);
			// If the single date is today, the live record from copyFirstRecord replaces the
			// stored row, so the cells show TrafficHelper's current figures.
			if (DateUtils2.isSameDay(timestamps[0], todayStart)) {
				todayIdx = 0;
			}
			if (-1 != todayIdx) {
				DeviceStatRecord record0 = copyFirstRecord(ctx);
				records.set(0, record0);
			}

			int x;
			for (x = 0; x < cellData.length; ++x) {
				if (x >= 3) {
					cellData[x] = formatValue(metricOf((DeviceStatRecord) records.get(0), x));
				} else {
					cellData[x] = formatText(
							DecimalFormatter.formatDouble(metricOf((DeviceStatRecord) records.get(0), x)));
				}
			}
		}

		dayStatTable.fillCells(cellData);
		return dayStatTable;
	}

    // ---- 格式化 ----

	private static String formatValue(double v) {
		return ByteSizeFormatter.formatBytes(v);
	}

	/**
	 * Takes a number already turned into text by DecimalFormatter and returns DurationFormatter's
	 * text for it.
	 */
	private static String formatText(String v) {
		return DurationFormatter.formatDuration(v);
	}

	/**
	 * Looks up one record per timestamp, in order, and keeps null where a date has no row, so
	 * callers must replace those entries. The facade is cleared after all lookups.
	 */
	private static List loadRecords(Context ctx, long[] timestamps) {
		NetworkFacade facade = new NetworkFacade(ctx);
		ArrayList records = new ArrayList();
		for (int i = 0; i < timestamps.length; ++i) {
			DeviceStatRecord record = facade.findByDate(timestamps[i]);
			records.add(record);
		}
		facade.clear();
		return records;
	}

	/**
	 * Keeps cells 0–2 unchanged and parses every later cell as a number to format as a byte size,
	 * so those cells must hold plain decimal text.
	 */
	private static String[] formatNumbers(String[] raw) {
		String[] formatted = new String[raw.length];
		for (int i = 0; i < formatted.length; ++i) {
			if (i >= 0 && i <= 2) {
				formatted[i] = raw[i];
			} else {
				formatted[i] = formatValue(Double.parseDouble(raw[i]));
			}
		}
		return formatted;
	}

    // ---- 复制记录 ----

	private static DeviceStatRecord copyFirstRecord(Context ctx) {
		// Copies the first entry of TrafficHelper.loadDailyStats field by field into a new record,
		// moving its timestamp to the start of that day. If there are no entries, the unfilled new
		// record is returned. Each getter is unboxed, so a null field in the source throws
		// NullPointerException.
		DeviceStatRecord record = new DeviceStatRecord();
		ArrayList arrayList = (ArrayList) TrafficHelper.loadDailyStats(ctx);
		if (arrayList.size() > 0) {
			record.setTimestamp(Long.valueOf(DateUtils2.startOfDay(((DeviceStatRecord) arrayList.get(0)).getTimestamp().longValue())));
			record.setCurrentState(Integer.valueOf(((DeviceStatRecord) arrayList.get(0)).getCurrentState().intValue()));
			record.setDisconnectSeconds(Integer.valueOf(((DeviceStatRecord) arrayList.get(0)).getDisconnectSeconds().intValue()));
			record.setMobileDownload(Double.valueOf(((DeviceStatRecord) arrayList.get(0)).getMobileDownload().doubleValue()));
			record.setMobileSeconds(Integer.valueOf(((DeviceStatRecord) arrayList.get(0)).getMobileSeconds().intValue()));
			record.setMobileTimes(Integer.valueOf(((DeviceStatRecord) arrayList.get(0)).getMobileTimes().intValue()));
			record.setMobileUpload(Double.valueOf(((DeviceStatRecord) arrayList.get(0)).getMobileUpload().doubleValue()));
			record.setRecordTime(Long.valueOf(((DeviceStatRecord) arrayList.get(0)).getRecordTime().longValue()));
			record.setWifiDownload(Double.valueOf(((DeviceStatRecord) arrayList.get(0)).getWifiDownload().doubleValue()));
			record.setWifiSeconds(Integer.valueOf(((DeviceStatRecord) arrayList.get(0)).getWifiSeconds().intValue()));
			record.setWifiTimes(Integer.valueOf(((DeviceStatRecord) arrayList.get(0)).getWifiTimes().intValue()));
			record.setWifiUpload(Double.valueOf(((DeviceStatRecord) arrayList.get(0)).getWifiUpload().doubleValue()));
		}
		return record;
	}

	/**
	 * Loads stored records, replaces nulls with empty records, then puts the live record at
	 * today's position. If today appears more than once, the last occurrence is replaced; if it is
	 * absent, nothing is replaced.
	 */
	private static ArrayList loadRecordsWithToday(Context ctx, List times) {
		long[] timestamps = DateUtils2.toTimeArray(times);
		ArrayList records = (ArrayList) loadRecords(ctx, timestamps);
		for (int i = 0; i < records.size(); ++i) {
			if (records.get(i) == null) {
				DeviceStatRecord record = new DeviceStatRecord();
				records.set(i, record);
			}
		}
		int todayIdx = -1;
		for (int i = 0; i < times.size(); ++i) {
			if (DateUtils.isToday((Date) times.get(i))) {
				todayIdx = i;
			}
		}
		if (-1 != todayIdx) {
			DeviceStatRecord record = copyFirstRecord(ctx);
			records.set(todayIdx, record);
		}
		return records;
	}

	/**
	 * Sums all nine cells over the dates with today's live record included. Cells 0–2 become
	 * duration text and the rest become plain decimal strings for later byte formatting.
	 */
	private static String[] buildTotals(Context ctx, List timeInfos) {
		String[] totals = new String[9];
		ArrayList list = loadRecordsWithToday(ctx, timeInfos);
		for (int i = 0; i < totals.length; ++i) {
			if (i >= 0 && i <= 2) {
				totals[i] = formatText(DecimalFormatter.formatDouble(sumMetric(list, i)));
			} else {
				totals[i] = DecimalFormatter.formatDouble(sumMetric(list, i));
			}
		}
		return totals;
	}
}
