/*
 * Wraps a value in a DataPoint with a unit level code, scaling it down for types 1 and 12 and
 * passing other values through.
 */
package com.garmetia.personalstat.stats;

import com.garmetia.personalstat.model.DataPoint;

/**
 * @Title: UnitConverter.java
 * @Description: 单位转换工具类
 */
public final class UnitConverter {

	/**
	 * 单位转化
	 * @param value
	 * @param type
	 * @return 单位转换后的数据
	 */
	public static DataPoint convert(double value, int type) {
		DataPoint data = new DataPoint();
		switch (type) {
		case 1:
			data.setUnitLevel(2);
			// Type 1 divides by 60 at most twice, each time only if the quotient is at least 2:
			// 7200 becomes 120 at level 3, then 2 at level 4, while 100 stays at level 2.
			if ((value / 60) >= 2) {
				value = (value / 60);
				data.setUnitLevel(3);
			}
			if ((value / 60) >= 2) {
				value = (value / 60);
				data.setUnitLevel(4);
			}
			data.setValue(value);
			break;
		case 12:
			data.setUnitLevel(7);
			// Type 12 divides by 1024 at most twice while the quotient is at least 1, so 1048576
			// ends as 1 at level 9; other types set no level.
			if ((value / 1024) >= 1) {
				value = (value / 1024);
				data.setUnitLevel(8);
			}
			if ((value / 1024) >= 1) {
				value = (value / 1024);
				data.setUnitLevel(9);
			}
			data.setValue(value);
			break;
		default:
			data.setValue(value);
			break;
		}
		return data;
	}


}
