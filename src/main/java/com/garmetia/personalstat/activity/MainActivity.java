package com.garmetia.personalstat.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.a.a.a_2;
import com.a.a.b.b.b_2;
import com.garmetia.personalstat.R;
import com.garmetia.personalstat.broadcast.PowerReceiverRegistrar;
import com.garmetia.personalstat.common.DeviceIdentity;
import com.garmetia.personalstat.dialog.CustomDialogBuilder;
import com.garmetia.personalstat.dialog.LoadingDialog;
import com.garmetia.personalstat.fragment.MainFragment;
import com.garmetia.personalstat.fragment.UserTitleFragment;
import com.garmetia.personalstat.model.CategoryGroup;
import com.garmetia.personalstat.model.CounterRecord;
import com.garmetia.personalstat.service.MonitorAliveService;
import com.garmetia.personalstat.service.MonitorChargingService;
import com.garmetia.personalstat.service.MonitorNetworkService;
import com.garmetia.personalstat.service.MonitorScreenService;
import com.garmetia.personalstat.service.MonitorTemperatureService;
import com.garmetia.personalstat.stats.AppInfoHelper;
import com.garmetia.personalstat.stats.ConfigStore;
import com.garmetia.personalstat.stats.DialogFactory;
import com.garmetia.personalstat.stats.FeedbackJson;
import com.garmetia.personalstat.stats.MainPageItems;
import com.garmetia.personalstat.stats.VersionParser;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.StoragePaths;

import java.util.ArrayList;

/**
 * Home screen: the user title bar over MainFragment. On a fresh start it starts the monitors and
 * the daily statistics, and offers the guide for an installed security app once.
 */
public class MainActivity extends BaseActivity {

	static LoadingDialog loadingDialog;

	public Handler handler = new MainDialogDismissHandler();

	/** What the confirm dialog is about: 0 exit, 1 the compatibility guide, 2 the security centre. */
	int phoneSafeMode = 0;

	/** Set while the security app question asked at start-up is open. */
	boolean startupPending = false;

	private DialogInterface.OnClickListener dialogListener = new MainExitDialogListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Intent intent = getIntent();
		// login_mode 1 comes from a successful login, with the user's nick name.
		CounterRecord userInfo = null;
		if (intent.getIntExtra("login_mode", 0) == 1) {
			userInfo = new CounterRecord();
			userInfo.setLabel(intent.getStringExtra("nick_name"));
		}
		getSupportFragmentManager().beginTransaction()
				.add(R.id.activity_main_content_framelayout, MainFragment.newInstance(userInfo))
				.commit();

		// Coming back from the login screen or after a login, the app is already running.
		if (intent.getBooleanExtra("is_login_back_to_main", false) || intent.hasExtra("login_mode")) {
			return;
		}
		startMonitors();
		queryVersionUpdate();
		if (MainPageItems.isXiaomi()) {
			phoneSafeMode = 2;
		} else if (!MainPageItems.getSafeSoftwareList(this).isEmpty()) {
			phoneSafeMode = 1;
		} else {
			return;
		}
		startupPending = true;
		showDialog(AppUtils.getStringResource(this, R.string.main_activity_set_phone_safe_soft_message), 14);
	}

	private void startMonitors() {
		try {
			Bundle extras = new Bundle();
			extras.putInt("start_mode", 0);
			startService(new Intent(this, MonitorAliveService.class));
			startService(new Intent(this, MonitorChargingService.class).putExtras(extras));
			startService(new Intent(this, MonitorTemperatureService.class).putExtras(extras));
			startService(new Intent(this, MonitorScreenService.class).putExtras(extras));
			startService(new Intent(this, MonitorNetworkService.class).putExtras(extras));
			PowerReceiverRegistrar.registerConnected(this);
			PowerReceiverRegistrar.registerDisconnected(this);
			new Thread(new MainStartupTask(this)).start();
			DeviceIdentity.loadOrCreateDeviceId(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Each return puts a fresh user title bar in place. */
	@Override
	protected void onResume() {
		super.onResume();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.activity_main_title_framelayout,
						UserTitleFragment.newInstance(AppUtils.getStringResource(this, R.string.app_name), 5))
				.commit();
	}

	/** Asks the server for newer versions and a pushed page; Settings shows what comes back. */
	private void queryVersionUpdate() {
		a_2 requester = new a_2();
		requester.a();
		requester.a(b_2.GET, StoragePaths.serverUrl + "personalstat/query_update.php?json="
				+ FeedbackJson.buildCurrentRequest(this), new MainResultCallback(this));
	}

	private void showDialog(String message, int index) {
		CustomDialogBuilder builder = new CustomDialogBuilder(this);
		builder.setDefaultTitle();
		builder.setData(AppInfoHelper.newAppInfo(message, null, null, index));
		builder.setPositiveButton(dialogListener);
		builder.setNegativeButton(dialogListener);
		builder.setNeutralButton(dialogListener);
		builder.create().show();
	}

	/** Back asks before leaving the app. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			phoneSafeMode = 0;
			showDialog(AppUtils.getStringResource(this, R.string.dialog_for_exit_app_message), 0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	void showRemindMessage(Context context, String message, int index) {
		DialogFactory.createDialog(context, message, null, null, index).show();
	}

	void openSecurityCenter() {
		try {
			startActivity(new Intent().setClassName("com.miui.securitycenter", "com.miui.securitycenter.MainActivity"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The exit was confirmed. */
	static void finishOnExit(MainActivity activity) {
		activity.finish();
	}

	/** The security app question is answered. */
	static void clearStartupPending(MainActivity activity) {
		activity.startupPending = false;
	}

	/** The update answer: entry 80 flags a newer version, 82 and 83 name the newest, 84 the pushed page. */
	static void saveUpdateResult(MainActivity activity, String response) {
		ArrayList<CategoryGroup> versions = VersionParser.parseUpdates(response);
		boolean newer = VersionParser.parseResult(response) && !versions.isEmpty();
		ConfigStore.saveEntry(activity, 80, newer ? "1" : "0");
		if (newer) {
			ConfigStore.saveEntry(activity, 82, versions.get(0).getTitle());
			ConfigStore.saveEntry(activity, 83, versions.get(0).getSubtitle());
		}
		String url = VersionParser.parseUrl(response);
		if (url != null) {
			ConfigStore.saveEntry(activity, 84, url);
		}
	}

	static void logLoginResult(MainActivity activity, String response, String tag) {
		Log.i("MainActivity", tag + " : " + response);
	}
}
