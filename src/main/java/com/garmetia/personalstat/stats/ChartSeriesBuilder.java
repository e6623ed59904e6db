/*
 * Turns a list of dates into flat arrays of chart values, one stored DeviceStatRecord per date.
 * Each public builder first calls loadRecords. loadRecords looks up each date's timestamp through
 * a NetworkFacade, puts an empty record in place of any missing one, and then clears the facade.
 * The builder then copies one record field into each consecutive block of the array.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.facade.NetworkFacade;
import com.garmetia.personalstat.model.DeviceStatRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 图表序列构建器。
 *
 * <p>负责将 {@link DeviceStatRecord} 列表转换为图表所需的数据序列。</p>
 */
public final class ChartSeriesBuilder {

	private ChartSeriesBuilder() {
	}

	/**
	 * 构建连接秒数图表序列（WiFi + 移动数据 + 断开）。
	 * 布局：[WiFi..., 移动数据..., 断开...]，每段长度 = times.size()。
	 */
	public static double[] buildConnectedSecondsSeries(Context ctx, List times) {
		ArrayList records = loadRecords(ctx, times);
		// The array has three blocks of n = records.size() slots. For 7 dates that is 21 slots:
		// 0–6 hold WiFi seconds, 7–13 mobile seconds and 14–20 disconnected seconds. An empty date
		// list yields an empty array.
		double[] values = new double[records.size() * 3];

		// 无线连接秒数
		for (int i = 0; i < records.size(); ++i) {
			values[i] = ((DeviceStatRecord) records.get(i)).getWifiSeconds();
		}
		// 移动数据连接秒数
		for (int i = records.size(); i < records.size() * 2; ++i) {
			// i % n maps a slot in a later block back to its record; with 7 records, slot 9 reads
			// record 2.
			values[i] = ((DeviceStatRecord) records.get(i % records.size())).getMobileSeconds();
		}
		// 断开秒数
		for (int i = records.size() * 2; i < records.size() * 3; ++i) {
			values[i] = ((DeviceStatRecord) records.get(i % records.size())).getDisconnectSeconds();
		}

		return values;
	}

	/**
	 * 构建上传流量图表序列（WiFi + 移动数据）。
	 * 布局：[WiFi..., 数据...]，每段长度 = times.size()。
	 */
	public static double[] buildUploadSeries(Context ctx, List times) {
		ArrayList records = loadRecords(ctx, times);
		double[] values = new double[records.size() * 2];

		for (int i = 0; i < records.size(); ++i) {
			values[i] = ((DeviceStatRecord) records.get(i)).getWifiUpload();
		}
		for (int i = records.size(); i < records.size() * 2; ++i) {
			values[i] = ((DeviceStatRecord) records.get(i % records.size())).getMobileUpload();
		}

		return values;
	}

	/**
	 * 构建下载流量图表序列（WiFi + 移动数据）。
	 * 布局：[WiFi..., 数据...]，每段长度 = times.size()。
	 */
	public static double[] buildDownloadSeries(Context ctx, List times) {
		ArrayList records = loadRecords(ctx, times);
		double[] values = new double[records.size() * 2];

		for (int i = 0; i < records.size(); ++i) {
			values[i] = ((DeviceStatRecord) records.get(i)).getWifiDownload();
		}
		for (int i = records.size(); i < records.size() * 2; ++i) {
			values[i] = ((DeviceStatRecord) records.get(i % records.size())).getMobileDownload();
		}

		return values;
	}

	private static ArrayList loadRecords(Context ctx, List times) {
		NetworkFacade facade = new NetworkFacade(ctx);
		ArrayList list = new ArrayList();
		for (int i = 0; i < times.size(); ++i) {
			DeviceStatRecord rev = facade.findByDate(((Date) times.get(i)).getTime());
			if (rev == null) {
				rev = new DeviceStatRecord();
			}
			list.add(rev);
		}
		// The facade is cleared once per call, after every date has been looked up.
		facade.clear();
		for (int i = 0; i < list.size(); ++i) {
			if (list.get(i) == null) {
				DeviceStatRecord rev = new DeviceStatRecord();
				list.set(i, rev);
			}
		}
		return list;
	}
}
