/*
 * Collects a user name and password, checks that neither is empty, and sends a login request to
 * the server built from StoragePaths.serverUrl. onCreateView wires the two edit fields and both
 * buttons to listener objects that are given this fragment. The static helpers take the fragment
 * as a parameter, reach the activity through it, and store each dialog they show in messageDialog.
 * Both request builders turn a JSON string into a percent-encoded query parameter and attach a
 * response callback that holds the fragment. The lifecycle overrides log timestamps and report
 * page pauses and resumes to Baidu Mobile Stats.
 */
package com.garmetia.personalstat.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.os.Bundle;

import com.a.a.a_2;
import com.a.a.b.b.b_2;
import com.baidu.mobstat.StatService;
import com.garmetia.personalstat.R;
import com.garmetia.personalstat.activity.MainActivity;
import com.garmetia.personalstat.dialog.CustomDialog;
import com.garmetia.personalstat.dialog.LoadingDialog;
import com.garmetia.personalstat.model.TextHolder;
import com.garmetia.personalstat.stats.AchievementUtil;
import com.garmetia.personalstat.stats.ConfigStore;
import com.garmetia.personalstat.stats.DialogFactory;
import com.garmetia.personalstat.stats.LoadingDialogFactory;
import com.garmetia.personalstat.stats.UserJson;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.util.NetworkUtil;
import com.garmetia.personalstat.util.StoragePaths;
import com.garmetia.personalstat.util.StringEncoder;
import com.garmetia.personalstat.listener.MaxLengthTextWatcher;

import java.net.URLEncoder;

public class UserLoginFragment extends Fragment {

	private final String logTag="UserLoginFragment";
	/**
	 * Static, so one loading dialog is shared by every instance; each call to login that gets past
	 * both empty checks replaces it.
	 */
	static LoadingDialog loadingDialog;
	EditText userNameEdit,passwordEdit;
	/**
	 * Holds only the latest message dialog; each helper overwrites it before calling show.
	 */
	CustomDialog messageDialog;
	
	/**
	 * Builds a fragment with no arguments bundle; the result is null only if the constructor
	 * throws.
	 */
	public static UserLoginFragment newInstance() {
		UserLoginFragment fragment = null;

		try {
			fragment = new UserLoginFragment();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return fragment;
	}

	/**
	 * When there is no network, shows the dialog whose title comes from entry 0 of the
	 * AchievementUtil table and sends nothing. Otherwise it sends a request carrying only the user
	 * name, and WrongTimesResponseCallback keeps the fragment.
	 */
	static void queryWrongTimes(UserLoginFragment fragment, Context context, String userName) {
		try {
			// lets the catch below compile
			if (false) {
				throw (com.a.a.a.b) null;
			}
			if (!NetworkUtil.isNetworkAvailable(context)) {
				fragment.messageDialog = DialogFactory.createDialog(fragment.getActivity(),
						AchievementUtil.getTitleFromTable(fragment.getActivity(), 0), null, null, 0);
				fragment.messageDialog.show();
			} else {
				// URLEncoder with UTF-8 turns a body such as {"n":"a b"} into
				// %7B%22n%22%3A%22a+b%22%7D, so quotes and spaces survive the query string.
				String json = UserJson.buildNameRequest(userName);
				try {
					a_2 http = new a_2();
					http.a();
					// percent-encode the JSON for the query string
					String url = StoragePaths.serverUrl + "personalstat/query_user_wrong_times.php?json="
							+ URLEncoder.encode(json, "UTF-8");
					http.a(b_2.GET, url, new WrongTimesResponseCallback(fragment));
				} catch (Exception e) {
					// Encoding or dispatch errors are only printed, so the user sees no dialog for
					// them.
					e.printStackTrace();
				}
			}
		} catch (com.a.a.a.b e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks the title (user name) before the subtitle (password), so when both are empty only the
	 * user-name message appears. Both validation dialogs ignore outside touches, so the user has
	 * to dismiss them explicitly.
	 */
	static void login(UserLoginFragment fragment, TextHolder loginInfo) {
		if (AppUtils.isEmptyString(loginInfo.getTitle())) {
			fragment.messageDialog = DialogFactory.createDialog(fragment.getActivity(),
					AppUtils.getStringResource(fragment.getActivity(), R.string.user_login_fragment_user_name_cannot_empty),
					null, null, 3);
			fragment.messageDialog.setCanceledOnTouchOutside(false);
			fragment.messageDialog.show();
		} else if (AppUtils.isEmptyString(loginInfo.getSubtitle())) {
			fragment.messageDialog = DialogFactory.createDialog(fragment.getActivity(),
					AppUtils.getStringResource(fragment.getActivity(), R.string.user_login_fragment_password_cannot_empty),
					null, null, 3);
			fragment.messageDialog.setCanceledOnTouchOutside(false);
			fragment.messageDialog.show();
		} else {
			// The activity is read once and used both for the network check and to build the
			// request JSON.
			FragmentActivity activity = fragment.getActivity();
			try {
				// lets the catch below compile
				if (false) {
					throw (com.a.a.a.b) null;
				}
				if (!NetworkUtil.isNetworkAvailable(activity)) {
					fragment.messageDialog = DialogFactory.createDialog(fragment.getActivity(),
							AchievementUtil.getTitleFromTable(fragment.getActivity(), 0), null, null, 0);
					fragment.messageDialog.show();
				} else {
					String json = UserJson.buildLoginRequest(activity, loginInfo);
					// The user name is passed to the callback separately so it can be saved if the
					// login succeeds.
					String userName = loginInfo.getTitle();
					try {
						a_2 http = new a_2();
						http.a();
						// percent-encode the JSON for the query string
						String url = StoragePaths.serverUrl + "personalstat/query_login.php?json="
								+ URLEncoder.encode(json, "UTF-8");
						http.a(b_2.GET, url, new LoginResponseCallback(fragment, userName));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (com.a.a.a.b e) {
				e.printStackTrace();
			}
			// Runs after the network branch, so the loading dialog is created whether or not a
			// request was sent.
			loadingDialog = LoadingDialogFactory.create(fragment.getActivity(),
					AppUtils.getStringResource(fragment.getActivity(), R.string.user_login_fragment_login_loading));
			loadingDialog.show();
		}
	}

	/**
	 * Compares for the exact, case-sensitive text "Not Found"; any other text, including "not
	 * found", gets the unknown-error message. The error must be non-null because equals is called
	 * on it.
	 */
	static void showRequestError(UserLoginFragment fragment, String error) {
		if (error.equals("Not Found")) {
			fragment.messageDialog = DialogFactory.createDialog(fragment.getActivity(),
					AppUtils.getStringResource(fragment.getActivity(), R.string.custom_dialog_web_not_found),
					null, null, 4);
			fragment.messageDialog.setCanceledOnTouchOutside(false);
		} else {
			fragment.messageDialog = DialogFactory.createDialog(fragment.getActivity(),
					AppUtils.getStringResource(fragment.getActivity(), R.string.user_find_passwd_fragment_unknow_error),
					null, null, 4);
			fragment.messageDialog.setCanceledOnTouchOutside(false);
		}
		fragment.messageDialog.show();
	}

	/**
	 * Saves the user name under key 60 and the encoded mobile id from the response under key 61
	 * before MainActivity starts. The new screen gets login_mode 1 and the parsed nick name.
	 */
	static void onLoginSuccess(UserLoginFragment fragment, String response, String userName) {
		AppUtils.showToast(fragment.getActivity(),
				AppUtils.getStringResource(fragment.getActivity(), R.string.user_login_fragment_login_success));
		ConfigStore.saveEntry(fragment.getActivity(), 60, userName);
		ConfigStore.saveEntry(fragment.getActivity(), 61,
				new StringEncoder().encode(UserJson.parseMobileId(response)));
		Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
		intent.putExtra("login_mode", 1);
		intent.putExtra("nick_name", UserJson.parseNickName(response));
		fragment.startActivity(intent);
		// Finishing the host activity means Back from MainActivity does not return to this login
		// screen.
		fragment.getActivity().finish();
	}

	static void handleWrongTimesResult(String response) {
		UserJson.isRetryLimitReached(response);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View userLoginFragmentView = inflater.inflate(R.layout.fragment_user_login, container, false);
		
		userNameEdit = (EditText)userLoginFragmentView.findViewById(R.id.fragment_user_login_user_name_edittext);
		passwordEdit = (EditText)userLoginFragmentView.findViewById(R.id.fragment_user_login_password_edittext);
		// The focus listener receives both the fragment and the field it watches.
		userNameEdit.setOnFocusChangeListener(new UserNameFocusListener(this,userNameEdit));
		Button loginButton = (Button)userLoginFragmentView.findViewById(R.id.fragment_user_login_button);
		Button registerButton = (Button)userLoginFragmentView.findViewById(R.id.fragment_user_immediately_register_button);
		loginButton.setOnClickListener(new LoginClickListener(this));
		registerButton.setOnClickListener(new RegisterClickListener(this));
		
		// The user name field gets a watcher with limit 32 and the password field one with limit
		// 16.
		this.userNameEdit.addTextChangedListener(new MaxLengthTextWatcher(getActivity(), 32, this.userNameEdit));
 		this.passwordEdit.addTextChangedListener(new MaxLengthTextWatcher(getActivity(), 16, this.passwordEdit));
 		
		return userLoginFragmentView;
	}
	
	@Override
	public void onDestroy() {
		// Logs at error level with a formatted timestamp so lifecycle steps show up in the log
		// even when lower levels are filtered out.
		Log.e(logTag, "---------------- fragment ---------------- onDestroy : "+DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		Log.e(logTag, "---------------- fragment ---------------- onDestroyView : "+DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		Log.e(logTag, "---------------- fragment ---------------- onDetach : "+DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
		// super.onPause runs before the stats call, and any exception from StatService is printed
		// so it cannot break the lifecycle.
		try {
			StatService.onPause(this);
			Log.e(logTag, "---------------- fragment ---------------- onPause : "+DateUtils2.formatTime(System.currentTimeMillis()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		// The stats resume is reported before super.onResume, which mirrors the order used in
		// onPause.
		try {
			StatService.onResume(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.e(logTag, "---------------- fragment ---------------- onStop : "+DateUtils2.formatTime(System.currentTimeMillis()));
	}
	
	
}
