package com.garmetia.personalstat.model;

import com.garmetia.personalstat.R;

/**
 * The temperature ranges of the mercury bar: each range is an index into units, the remark shown
 * for it, and scaleMax is the temperature at which the bar is full.
 */
public final class MercuryUnits {
    public static final int range0To10 = 0;
    public static final int range10To30 = 1;
    public static final int range30To40 = 2;
    public static final int range40To60 = 3;
    public static final int range60To70 = 4;
    public static final int rangeOther = 5;

    public static final int[] units = {R.string.function_data_temperature_current_fragment_remark_0,
            R.string.function_data_temperature_current_fragment_remark_1,
            R.string.function_data_temperature_current_fragment_remark_2,
            R.string.function_data_temperature_current_fragment_remark_3,
            R.string.function_data_temperature_current_fragment_remark_4,
            R.string.function_data_temperature_current_fragment_remark_5};

    public static final double scaleMax = 70.0;
}
