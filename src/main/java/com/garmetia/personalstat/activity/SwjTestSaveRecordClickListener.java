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
        boolean bool = NetworkUtil.isNetworkAvailable(this.activity);
        // Without network the click does nothing and shows no message.
        if (!bool) {
        } else {
            AppRunRecord localAppRunRecord = new AppRunRecord();
            // Every field is fixed except the date, which is the current time in milliseconds.
            // Each click uploads the same record otherwise.
            localAppRunRecord.setRecordId(Integer.valueOf(1));
            localAppRunRecord.setDate(Long.valueOf(System.currentTimeMillis()));
            Long localLong = Long.valueOf(Long.parseLong("1234567890000"));
            localAppRunRecord.setFirstTime(localLong);
            localLong = Long.valueOf(Long.parseLong("1654981651"));
            localAppRunRecord.setLastTime(localLong);
            localAppRunRecord.setMobileId("mobile_id_1");
            localAppRunRecord.setPackageName("com.taobao.app");
            localAppRunRecord.setRunSeconds(Integer.valueOf(100));
            localAppRunRecord.setRunTimes(Integer.valueOf(12));
            DataUploader.uploadRecord(this.activity, localAppRunRecord);
        }
    }
}
