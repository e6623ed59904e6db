/*
 * Click listener that runs only when NetworkUtil reports a network. It fills a new AppRunRecord
 * with fixed values and the current time, then passes the record and the activity to
 * DataUploader.uploadRecord. Without a network the click does nothing.
 */
package com.garmetia.personalstat.activity;

import android.view.View;

import com.garmetia.personalstat.util.NetworkUtil;
import com.garmetia.personalstat.model.AppRunRecord;
import com.garmetia.personalstat.stats.DataUploader;

final class SwjTestSaveRecordClickListener implements View.OnClickListener {
    final SwjTestActivity activity;

    SwjTestSaveRecordClickListener(SwjTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        if (!NetworkUtil.isNetworkAvailable(this.activity)) {
        } else {
            AppRunRecord record = new AppRunRecord();
            record.setRecordId(Integer.valueOf(1));
            // Only the date field depends on the clock; every other field is a constant, so
            // records from repeated clicks differ only in date.
            record.setDate(Long.valueOf(System.currentTimeMillis()));
            // Both times come from Long.parseLong on fixed decimal strings and are set boxed as
            // Long.
            Long time = Long.valueOf(Long.parseLong("1234567890000"));
            record.setFirstTime(time);
            time = Long.valueOf(Long.parseLong("1654981651"));
            record.setLastTime(time);
            record.setMobileId("mobile_id_1");
            record.setPackageName("com.taobao.app");
            record.setRunSeconds(Integer.valueOf(100));
            record.setRunTimes(Integer.valueOf(12));
            DataUploader.uploadRecord(this.activity, record);
        }
    }
}
