/*
 * Models one data_app_run row (a package's run count, run seconds, and first and last times for a
 * date) and turns such rows into JSON or into installed-package info. Callers fill records through
 * the setters. They then pass a list to listToJsonString, which wraps each record's toJsonObject
 * output in one array, or to queryPackageInfos, which asks the PackageManager about each record's
 * packageName. Both static helpers cast every element to AppRunRecord, so a list holding any other
 * type throws ClassCastException.
 */
package com.garmetia.personalstat.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garmetia.personalstat.common.DeviceIdentity;

public final class AppRunRecord {
    private Integer runSeconds;
    private Integer runTimes;
    private Long firstTime;
    private Long lastTime;
    private Integer recordId;
    private String mobileId;
    private Long date;
    private String packageName;
    /**
     * A public, non-final static array with one entry, filled once at class load; any caller can
     * replace it for every other caller.
     */
    public static String[] placeholderMessages;

    static {
        AppRunRecord.placeholderMessages = new String[]{"\u5bf9\u4e0d\u8d77\uff0c\u6ca1\u6709\u5f53\u524d\u9700\u8981\u663e\u793a\u7684\u4fe1\u606f\u54e6"};
    }

    /**
     * Counters start at 0 and date, firstTime and lastTime at -1, while packageName and recordId
     * stay null until set.
     */
    public AppRunRecord() {
        super();
        this.mobileId = DeviceIdentity.getDeviceId();
        this.date = Long.valueOf(-1);
        this.packageName = null;
        this.runTimes = Integer.valueOf(0);
        this.runSeconds = Integer.valueOf(0);
        this.firstTime = Long.valueOf(-1);
        this.lastTime = Long.valueOf(-1);
    }

    /**
     * Queries with flags 0, so no optional component arrays are requested. A package that is not
     * installed prints the stack trace and yields null instead of throwing.
     */
    private static PackageInfo queryPackageInfo(Context context, AppRunRecord info) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(info.packageName, 0);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }

        return packageInfo;
    }

    public static String listToJsonString(List list) {
        return AppRunRecord.listToJsonObject(list).toString();
    }

    /**
     * The result can be shorter than records, so its indexes need not line up with theirs. For
     * three records whose second package is gone, the result holds two entries and index 1 belongs
     * to records[2]. An empty list gives an empty result.
     */
    public static List queryPackageInfos(Context context, List records) {
        List packageInfos = new ArrayList();
        int i;
        for(i = 0; i < records.size(); ++i) {
            PackageInfo packageInfo = AppRunRecord.queryPackageInfo(context, ((AppRunRecord)records.get(i)));
            // Packages that are no longer installed are skipped
            if(packageInfo != null) {
                packageInfos.add(packageInfo);
            }
        }

        return packageInfos;
    }

    /**
     * An empty list gives an object holding an empty array. If building fails, the exception is
     * printed and the object is returned without the array key.
     */
    private static JSONObject listToJsonObject(List array) {
        JSONObject jsonObject = new JSONObject();
        try {
            int x;
            JSONArray list =new JSONArray() ;
            for(x = 0; x < array.size(); ++x) {
                list.put(((AppRunRecord) array.get(x)).toJsonObject());
            }

            jsonObject.put("data_app_run_json_array", list);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    private JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        try {
            object.put("class", "DataapprunModel");
            object.put("table_name", "data_app_run");
            // With Android's JSONObject, putting a null value removes the key, so a record whose
            // recordId or packageName was never set serializes without _id or package_name.
            object.put("_id", this.recordId);
            object.put("mobile_id", this.mobileId);
            object.put("date", this.date);
            object.put("package_name", this.packageName);
            object.put("run_times", this.runTimes);
            // The key is run_second even though the field is runSeconds, so readers of this JSON
            // must use this spelling.
            object.put("run_second", this.runSeconds);
            object.put("first_time", this.firstTime);
            object.put("last_time", this.lastTime);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return object;
    }

    public final String toJsonString() {
        return this.toJsonObject().toString();
    }

    public final void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

    public final void setDate(Long date) {
        this.date = date;
    }

    public final void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public final Integer getRecordId() {
        return this.recordId;
    }

    public final void setRunTimes(Integer runTimes) {
        this.runTimes = runTimes;
    }

    public final void setFirstTime(Long firstTime) {
        this.firstTime = firstTime;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final String getMobileId() {
        return this.mobileId;
    }

    public final void setRunSeconds(Integer runSeconds) {
        this.runSeconds = runSeconds;
    }

    public final void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public final Long getDate() {
        return this.date;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final Integer getRunTimes() {
        return this.runTimes;
    }

    public final Integer getRunSeconds() {
        return this.runSeconds;
    }

    public final Long getFirstTime() {
        return this.firstTime;
    }

    public final Long getLastTime() {
        return this.lastTime;
    }
}
