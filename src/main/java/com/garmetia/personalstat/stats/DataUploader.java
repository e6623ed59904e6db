/*
 * Sends an app-run record's JSON to the server as the URL-encoded json parameter of a GET to
 * upload_record.php under StoragePaths.serverUrl. The request gets a callback with two methods:
 * the first, given a response, writes the upload row through UploadFacade, and the second only
 * logs the message.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;
import android.util.Log;

import com.a.a.a_2;
import com.a.a.b.b.b_2;
import com.garmetia.personalstat.facade.UploadFacade;
import com.garmetia.personalstat.model.AppRunRecord;
import com.garmetia.personalstat.model.TaskProgress;
import com.garmetia.personalstat.util.StoragePaths;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Sends app-run records to the server. A record the server took is logged in the upload table:
 * its table name, its id, behaviour 1 and its JSON.
 */
public final class DataUploader {

	public static void uploadRecord(final Context context, final AppRunRecord record) {
		a_2 client = new a_2();
		client.a();
		try {
			// The JSON is URL-encoded so that its quotes, braces and spaces travel as one query
			// value.
			String url = StoragePaths.serverUrl + "personalstat/upload_record.php?json="
					+ URLEncoder.encode(record.toJsonString(), "UTF-8");
			client.a(b_2.GET, url, new com.a.a.b.a.d() {
				@Override
				public void a(com.a.a.b.g response) {
					TaskProgress upload = new TaskProgress();
					upload.setName("data_app_run");
					upload.setParentId(record.getRecordId());
					upload.setLevel(Integer.valueOf(1));
					upload.setDescription(record.toJsonString());
					upload.setUpdateTime(Long.valueOf(System.currentTimeMillis()));
					// The facade is opened for this one save and cleared straight after it.
					UploadFacade facade = new UploadFacade(context);
					facade.save(upload);
					facade.clear();
				}

				@Override
				public void b(String message) {
					Log.i("DataUploader", "fail msg : " + message);
				}
			});
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
