/*
 * Keeps ten private arrays of three drawable ids each and hands them out through static getters.
 * Eight getters return one fixed array each. The last getter chooses between the remaining two by
 * the running SDK level.
 */
package com.garmetia.personalstat.model;

import android.os.Build;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.util.AppUtils;

public final class VendorSteps {
    /**
     * Not final, but nothing in the class reassigns them.
     */
    private static int[] compat360Ids = {R.drawable.set_360_compatibility_1,
            R.drawable.set_360_compatibility_2,
            R.drawable.set_360_compatibility_3};
    private static int[] autoBoot360Ids = {R.drawable.set_360_auto_boot_1,
            R.drawable.set_360_auto_boot_2,
            R.drawable.set_360_auto_boot_3};
    private static int[] tencentStepIds = {R.drawable.set_tencent_step_1,
            R.drawable.set_tencent_step_2,
            R.drawable.set_tencent_step_3};
    private static int[] tencentAutoBootIds = {R.drawable.set_tencent_auto_boot_step_1,
            R.drawable.set_tencent_auto_boot_step_2,
            R.drawable.set_tencent_auto_boot_step_3};
    private static int[] lbeCompatIds = {R.drawable.set_lbe_compatibility_1,
            R.drawable.set_lbe_compatibility_2,
            R.drawable.set_lbe_compatibility_3};
    private static int[] lbeAutoBootIds = {R.drawable.set_lbe_auto_boot_1,
            R.drawable.set_lbe_auto_boot_2,
            R.drawable.set_lbe_auto_boot_3};
    private static int[] baiduStepIds = {R.drawable.set_baidu_step_1,
            R.drawable.set_baidu_step_2,
            R.drawable.set_baidu_step_3};
    private static int[] baiduAutoBootIds = {R.drawable.set_baidu_auto_boot_step_1,
            R.drawable.set_baidu_auto_boot_step_2,
            R.drawable.set_baidu_auto_boot_step_3};
    private static int[] miStepIds = {R.drawable.set_mi_step_1,
            R.drawable.set_mi_step_2,
            R.drawable.set_mi_step_3};
    private static int[] miLowStepIds = {R.drawable.set_mi_low_step_1,
            R.drawable.set_mi_low_step_2,
            R.drawable.set_mi_low_step_3};

    /**
     * Returns the shared array itself, so a caller writing into it changes what every later caller
     * gets. The other getters work the same way.
     */
    public final static int[] getCompat360Ids() {
        return compat360Ids;
    }

    public final static int[] getAutoBoot360Ids() {
        return autoBoot360Ids;
    }

    public final static int[] getTencentStepIds() {
        return tencentStepIds;
    }

    public final static int[] getTencentAutoBootIds() {
        return tencentAutoBootIds;
    }

    public final static int[] getLbeCompatIds() {
        return lbeCompatIds;
    }

    public final static int[] getLbeAutoBootIds() {
        return lbeAutoBootIds;
    }

    public final static int[] getBaiduStepIds() {
        return baiduStepIds;
    }

    public final static int[] getBaiduAutoBootIds() {
        return baiduAutoBootIds;
    }

    /**
     * Returns miStepIds from KITKAT (API level 19) onward and miLowStepIds below it, using the
     * level AppUtils.getSdkVersion reports.
     */
    public final static int[] getMiStepIdsForSdk() {
        return AppUtils.getSdkVersion() >= Build.VERSION_CODES.KITKAT ? miStepIds : miLowStepIds;
    }
}
