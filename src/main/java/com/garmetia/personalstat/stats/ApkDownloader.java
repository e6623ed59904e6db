package com.garmetia.personalstat.stats;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.dialog.CustomSecondDialog;
import com.garmetia.personalstat.dialog.HorizontalProgressDialogBuilder;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's APK into the download folder on its own thread while a horizontal
 * progress dialog shows how far it got, then hands the file to the package installer. Cancel
 * stops the download.
 */
public final class ApkDownloader extends Thread implements Handler.Callback, DialogInterface.OnClickListener {
	private final Activity activity;
	private final String url;
	private final File file;
	private final Handler handler = new Handler(this);
	private final ProgressBar progressBar;
	private final CustomSecondDialog dialog;
	private volatile boolean cancelled = false;

	/**
	 * Shows the progress dialog; called on the main thread.
	 */
	public ApkDownloader(Activity activity, String url) {
		this.activity = activity;
		this.url = url;
		this.file = new File(StoragePaths.getDownloadDirectory() + "personalstat.apk");
		progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		dialog = new HorizontalProgressDialogBuilder(activity)
				.setTitle(AppUtils.getStringResource(activity, R.string.setting_fragment_download_title))
				.setMessageView(progressBar)
				.setCancelButton(AppUtils.getStringResource(activity, R.string.cancel), this)
				.create();
		// the message area gives its view the whole height; the bar keeps its own
		progressBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	public void run() {
		// message 0 carries the percent done, 1 tells the file is complete, 2 that it failed
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			int length = connection.getContentLength();
			InputStream in = connection.getInputStream();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int done = 0;
			for (int n; !cancelled && (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
				done += n;
				if (length > 0) {
					handler.obtainMessage(0, done * 100 / length, 0).sendToTarget();
				}
			}
			out.close();
			in.close();
			connection.disconnect();
			handler.sendEmptyMessage(cancelled ? 2 : 1);
		} catch (IOException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			progressBar.setProgress(msg.arg1);
			break;
		case 1:
			dialog.dismiss();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
			break;
		default:
			file.delete();
			if (!cancelled) {
				dialog.dismiss();
				AppUtils.showToast(activity, AppUtils.getStringResource(activity,
						R.string.setting_fragment_download_failed));
			}
			break;
		}
		return true;
	}

	/**
	 * The cancel button: the download stops at its next read.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		cancelled = true;
		dialog.dismiss();
	}
}
