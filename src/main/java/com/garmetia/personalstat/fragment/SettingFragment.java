/*
 * Builds the settings screen: onCreateView finds its rows and refreshViews fills them from the
 * login state and ConfigStore entries, and refreshViews runs again in every onResume. Clicks on
 * all eleven rows go to one SettingClickListener, and dialog buttons go to one
 * UpdateDialogClickListener; both are built around this fragment. The static helpers take the
 * fragment as an argument. queryVersionUpdate sends the current request JSON to the server's
 * update query with an UpdateResponseHandler, and showVersionUpdateDialog turns a reply into a
 * version-history dialog or a toast. showPushDialog shows the page at entry 84 in a web view
 * dialog, and downloadApk starts the package download.
 */
package com.garmetia.personalstat.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.dialog.CustomDialog;
import com.garmetia.personalstat.dialog.CustomDialogBuilder;
import com.garmetia.personalstat.dialog.CustomSecondDialog;
import com.garmetia.personalstat.dialog.CustomSecondDialogBuilder;
import com.garmetia.personalstat.dialog.LoadingDialog;
import com.garmetia.personalstat.model.SyncRecord;
import com.garmetia.personalstat.model.CategoryGroup;
import com.garmetia.personalstat.model.NameValuePair;
import com.garmetia.personalstat.stats.ApkDownloader;
import com.garmetia.personalstat.stats.AppInfoHelper;
import com.garmetia.personalstat.stats.ConfigStore;
import com.garmetia.personalstat.stats.FeedbackJson;
import com.garmetia.personalstat.stats.MainPageItems;
import com.garmetia.personalstat.stats.UserJson;
import com.garmetia.personalstat.stats.VersionParser;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.util.StoragePaths;
import com.a.a.a_2;
import com.a.a.b.b.b_2;

import java.util.ArrayList;

/**
 * 设置
 * 
 */
public class SettingFragment extends Fragment {
	/**
	 * These views are assigned only in onCreateView, so refreshViews and the listener wiring must
	 * not run before it.
	 */
	private RelativeLayout guidelinesLayout;
	private RelativeLayout licenseAgreementLayout;
	private RelativeLayout findPasswordLayout;
	private RelativeLayout bindingMailboxLayout;
	private RelativeLayout shareToLayout;
	private RelativeLayout loginLayout;
	private RelativeLayout registrationLayout;
	private RelativeLayout setSoftwareCompatibilityLayout;
	/**
	 * Package-private; refreshViews looks inside it for the push badge image.
	 */
	RelativeLayout pushInterfaceLayout;
	private TextView hasLoginTextView;
	private TextView userNameTextView;

	private RelativeLayout suggestionsLayout;
	private RelativeLayout versionUpdateLayout;
	private ImageView versionUpdateNewImageView;
	private TextView versionUpdateNewTextView;
	private ImageView userFaceImageView;
	private Button userNextButton;
	private Handler handler = new Handler();
	/**
	 * Static, so it is shared by every instance; onPause dismisses it if it is showing.
	 */
	static LoadingDialog currentDialog;
	/**
	 * Replaced by each call to showPushDialog.
	 */
	CustomSecondDialog pushDialog;

	/**
	 * Returns null if the constructor throws, so callers must handle a null fragment.
	 */
	public static SettingFragment newInstance() {
		SettingFragment fragment = null;
		try {
			fragment = new SettingFragment();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fragment;
	}

	/**
	 * Shows the version history of an available update, or a message that no
	 * update is needed.
	 */
	static void showVersionUpdateDialog(SettingFragment fragment, String json) {
		// A true parse result leads to the history dialog and return; anything else falls through
		// to the toast below.
		if (VersionParser.parseResult(json)) {
			ArrayList<CategoryGroup> versions = VersionParser.parseUpdates(json);
			String text = "";
			// Each version adds a header line (version label, title, time label, subtitle) and
			// then one line per item; two versions with 1 and 2 items give 2 headers and 3 item
			// lines, 5 lines in all.
			for (int i = 0; i < versions.size(); i++) {
				text = text
						+ AppUtils.getStringResource(fragment.getActivity(),
								R.string.main_activity_get_version_update_text_version)
						+ versions.get(i).getTitle()
						+ AppUtils.getStringResource(fragment.getActivity(),
								R.string.main_activity_get_version_update_text_time)
						+ versions.get(i).getSubtitle() + "\n";
				for (int j = 0; j < versions.get(i).getItems().size(); j++) {
					// Items are cast to String, so a non-String item throws ClassCastException.
					text = text + (String) versions.get(i).getItems().get(j) + "\n";
				}
			}
			FragmentActivity activity = fragment.getActivity();
			// The update title string is placed before the accumulated history.
			String message = AppUtils.getStringResource(fragment.getActivity(),
					R.string.setting_fragment_version_update_title) + text;
			CustomDialogBuilder builder = new CustomDialogBuilder(activity);
			builder.setDefaultTitle();
			builder.setData(AppInfoHelper.newAppInfo(message, null, null, 12));
			// All three buttons share dialogClickListener, so that listener alone decides what
			// each button does.
			builder.setPositiveButton(fragment.dialogClickListener);
			builder.setNeutralButton(fragment.dialogClickListener);
			builder.setNegativeButton(fragment.dialogClickListener);
			CustomDialog dialog = builder.create();
			// Touching outside does not close the dialog; only its buttons do.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			return;
		}
		AppUtils.showToast(fragment.getActivity(), AppUtils.getStringResource(
				fragment.getActivity(),
				R.string.main_activity_get_version_update_text_unneed));
	}

	static void queryVersionUpdate(SettingFragment fragment) {
		try {
			// keeps the checked catch below valid
			if (false) {
				throw (com.a.a.a.b) null;
			}
			String json = FeedbackJson.buildCurrentRequest(fragment.getActivity());
			a_2 requester = new a_2();
			requester.a();
			// quotes and braces of the JSON are escaped for the query string
			String url = StoragePaths.serverUrl + "personalstat/query_update.php?json="
					+ json.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D");
			// The URL here carries the escaped JSON, e.g. {"v":"1"} becomes %7B%22v%22:%22v%22%7D
			// in form; UpdateResponseHandler is given the fragment so it can act on the reply.
			requester.a(b_2.GET, url, new UpdateResponseHandler(fragment));
		} catch (com.a.a.a.b e) {
			e.printStackTrace();
		}
	}

	private void refreshViews() {
		// Logged in, the screen shows the user and the mailbox-binding row; logged out, it shows
		// the login button, password-recovery and registration rows instead.
		if (UserJson.isLoggedIn(getActivity())) {
			hasLoginTextView.setText(AppUtils.getStringResource(getActivity(),
					R.string.setting_fragment_has_login));
			// The title of entry 60 is used as the user name; this line expects the entry to be
			// present whenever the user is logged in.
			userNameTextView.setText(ConfigStore.getEntry(60, getActivity())
					.getTitle());
			userFaceImageView.setVisibility(View.VISIBLE);
			userNextButton.setVisibility(View.GONE);

			bindingMailboxLayout.setVisibility(View.VISIBLE);
			findPasswordLayout.setVisibility(View.GONE);
			registrationLayout.setVisibility(View.GONE);
		} else {
			hasLoginTextView.setText(AppUtils.getStringResource(getActivity(),
					R.string.setting_fragment_to_logining));
			userNameTextView.setText("");
			userFaceImageView.setVisibility(View.GONE);
			userNextButton.setVisibility(View.VISIBLE);

			bindingMailboxLayout.setVisibility(View.GONE);
			findPasswordLayout.setVisibility(View.VISIBLE);
			registrationLayout.setVisibility(View.VISIBLE);
		}

		SyncRecord updateRecord = ConfigStore.getEntry(80, getActivity());
		View versionBtn = versionUpdateLayout
				.findViewById(R.id.fragment_setting_activity_version_update_imageview);
		// Entry 80 with title "1" flags an update; entries 82 and 83 then form "version(time)",
		// e.g. titles "3.2" and "0405" give "3.2(0405)".
		if (updateRecord != null && updateRecord.getTitle().equals("1")) {
			versionUpdateNewImageView.setVisibility(View.VISIBLE);
			SyncRecord newVersion = ConfigStore.getEntry(82, getActivity());
			SyncRecord updateTime = ConfigStore.getEntry(83, getActivity());
			// If either entry is missing, the text view keeps whatever it showed before.
			if (newVersion != null && updateTime != null) {
				versionUpdateNewTextView.setText(newVersion.getTitle() + "("
						+ updateTime.getTitle() + ")");
			}
			versionBtn.setVisibility(View.VISIBLE);
		} else {
			versionUpdateNewImageView.setVisibility(View.GONE);
			versionUpdateNewTextView.setText(AppUtils.getStringResource(
					getActivity(),
					R.string.setting_fragment_version_update_text_unneed));
			// INVISIBLE keeps the button's space in the layout, unlike GONE.
			versionBtn.setVisibility(View.INVISIBLE);
		}
		ImageView newImage = (ImageView) pushInterfaceLayout
				.findViewById(R.id.fragment_setting_activity_push_interface_new_imageview);
		// The badge follows only whether entry 84 exists; showPushDialog loads the same entry's
		// title as its URL.
		if (ConfigStore.getEntry(84, getActivity()) != null)
			newImage.setVisibility(View.VISIBLE);
		else
			newImage.setVisibility(View.GONE);

		ArrayList<NameValuePair> safeSoftwareList = MainPageItems.getSafeSoftwareList(getActivity());
		// The compatibility row shows when the safe-software list is non-empty, or failing that
		// when MainPageItems' device check returns true.
		if (safeSoftwareList != null && safeSoftwareList.size() != 0) {
			setSoftwareCompatibilityLayout.setVisibility(View.VISIBLE);
		} else {
			if (MainPageItems.isXiaomi()) {
				setSoftwareCompatibilityLayout.setVisibility(View.VISIBLE);
			} else {
				setSoftwareCompatibilityLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows the pushed page in a web view dialog.
	 */
	static void showPushDialog(SettingFragment fragment) {
		// Inflated without a parent because the view is handed to the dialog builder, not to a
		// container.
		View contentView = fragment.getActivity().getLayoutInflater()
				.inflate(R.layout.fragment_webview_content_layout, null);
		WebView webView = (WebView) contentView
				.findViewById(R.id.fragment_webview_content_webview);
		SyncRecord pushRecord = ConfigStore.getEntry(84, fragment.getActivity());
		// JavaScript is enabled and PushJsInterface is exposed as push_info before loadUrl, so the
		// page can reach it from its first load.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new PushJsInterface(fragment, webView), "push_info");
		// Uses entry 84's title as the URL; the entry must exist, as it does when the push badge
		// is visible.
		webView.loadUrl(pushRecord.getTitle());
		CustomSecondDialogBuilder builder = new CustomSecondDialogBuilder(fragment.getActivity());
		builder.setTitle(AppUtils.getStringResource(fragment.getActivity(),
				R.string.setting_fragment_message_push_title));
		builder.setMessageView(contentView);
		builder.setCloseListener(fragment.dialogClickListener);
		// Stored on the fragment so other code in the package can reach the showing dialog.
		fragment.pushDialog = builder.create();
		fragment.pushDialog.show();
	}

	static void downloadApk(SettingFragment fragment) {
		// The download URL is built from AppUtils.getBaseUrl(), while the update query uses
		// StoragePaths.serverUrl.
		new ApkDownloader(fragment.getActivity(),
				AppUtils.getBaseUrl() + "personalstat/download/personalstat.apk").start();
	}
	
	/**
	 * 点击监听器
	 */
	DialogInterface.OnClickListener dialogClickListener = new UpdateDialogClickListener(this);
	
	/**
	 * One listener serves every row registered below.
	 */
	private View.OnClickListener clickListener = new SettingClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_setting_activity_layout,
				container, false);
		guidelinesLayout = (RelativeLayout) view
				.findViewById(R.id.fragment_setting_activity_guidelines_relativeLayout);
		licenseAgreementLayout = (RelativeLayout) view
				.findViewById(R.id.fragment_setting_activity_license_agreement_relativeLayout);
		findPasswordLayout = (RelativeLayout) view
				.findViewById(R.id.fragment_setting_activity_find_password_relativeLayout);
		bindingMailboxLayout = (RelativeLayout) view
				.findViewById(R.id.fragment_setting_activity_binding_mailbox_relativeLayout);
		shareToLayout = (RelativeLayout) view
				.findViewById(R.id.fragment_setting_activity_share_to_relativeLayout);
		loginLayout = (RelativeLayout) view
				.findViewById(R.id.fragment_setting_activity_login_relativeLayout);
		registrationLayout = (RelativeLayout) view
				.findViewById(R.id.fragment_setting_activity_registration_relativeLayout);
		setSoftwareCompatibilityLayout = (RelativeLayout) view
				.findViewById(R.id.fragment_setting_activity_set_software_compatibility_relativeLayout);
		pushInterfaceLayout = (RelativeLayout) view
				.findViewById(R.id.fragment_setting_activity_push_interface_relativeLayout);
		hasLoginTextView = (TextView) view
				.findViewById(R.id.fragment_setting_activity_has_login_textview);
		userNameTextView = (TextView) view
				.findViewById(R.id.fragment_setting_activity_user_name_textview);
		suggestionsLayout = (RelativeLayout) view
				.findViewById(R.id.fragment_setting_activity_suggestions_relativeLayout);
		versionUpdateLayout = (RelativeLayout) view
				.findViewById(R.id.fragment_setting_activity_version_update_relativeLayout);
		versionUpdateNewImageView = (ImageView) view
				.findViewById(R.id.fragment_setting_activity_version_update_new_imageview);
		versionUpdateNewTextView = (TextView) view
				.findViewById(R.id.fragment_setting_activity_version_update_new_textview);
		userFaceImageView = (ImageView) view
				.findViewById(R.id.fragment_setting_activity_user_face_imageview);
		userNextButton = (Button) view
				.findViewById(R.id.fragment_setting_activity_user_next_button);
		// Visibility is set before the listeners are attached; hidden rows still get a listener.
		refreshViews();
		findPasswordLayout.setOnClickListener(clickListener);
		bindingMailboxLayout.setOnClickListener(clickListener);
		guidelinesLayout.setOnClickListener(clickListener);
		licenseAgreementLayout.setOnClickListener(clickListener);
		shareToLayout.setOnClickListener(clickListener);
		loginLayout.setOnClickListener(clickListener);
		suggestionsLayout.setOnClickListener(clickListener);
		registrationLayout.setOnClickListener(clickListener);
		versionUpdateLayout.setOnClickListener(clickListener);
		setSoftwareCompatibilityLayout.setOnClickListener(clickListener);
		pushInterfaceLayout.setOnClickListener(clickListener);
		return view;
	}

	@Override
	public void onDestroy() {
		// Lifecycle callbacks log at error level with a formatted timestamp and otherwise defer to
		// the superclass.
		Log.e("SettingFragment", "---------------- fragment ---------------- onDestroy : "
						+ DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		Log.e("SettingFragment", "---------------- fragment ---------------- onDestroyView : "
						+ DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		Log.e("SettingFragment", "---------------- fragment ---------------- onDetach : "
						+ DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Dismissing here keeps a loading dialog from staying on screen after the fragment leaves
		// the foreground.
		if (currentDialog!=null && currentDialog.isShowing()) {
			currentDialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-running refreshViews picks up changes made elsewhere, such as login state, update
		// flags or a new entry 84.
		refreshViews();
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.e("SettingFragment", "---------------- fragment ---------------- onStop : "
						+ DateUtils2.formatTime(System.currentTimeMillis()));
	}
}
