/*
 * Lets the user request a password reset by entering a user name and a mailbox. checkEmail sends a
 * verify-code request as a GET to query_check_email.php, with the JSON URL-encoded in the query
 * string. handleCheckEmailResult and showRequestError each first dismiss the shared loadingDialog
 * and then show one of four dialogs. The static helpers take the fragment as an argument, so the
 * click listener and callback objects built here can reach its fields.
 */
package com.garmetia.personalstat.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.a.a.a_2;
import com.a.a.b.b.b_2;
import com.baidu.mobstat.StatService;
import com.garmetia.personalstat.R;
import com.garmetia.personalstat.dialog.CustomDialog;
import com.garmetia.personalstat.dialog.CustomDialogBuilder;
import com.garmetia.personalstat.dialog.LoadingDialog;
import com.garmetia.personalstat.stats.AppInfoHelper;
import com.garmetia.personalstat.stats.DialogFactory;
import com.garmetia.personalstat.stats.VerifyJson;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.util.StoragePaths;
import com.garmetia.personalstat.listener.MaxLengthTextWatcher;

import java.net.URLEncoder;

public class UserFindPasswdFragment extends Fragment {
	EditText userNameEdit;
	EditText mailboxEdit;
	/**
	 * Static, so one instance is shared by every fragment of this class. It is not created here,
	 * yet both reply handlers call dismiss on it, so it must be assigned before a reply arrives.
	 */
	static LoadingDialog loadingDialog;
	/**
	 * Built with this fragment at construction time and attached to all three buttons of the
	 * success dialog.
	 */
	DialogInterface.OnClickListener dialogClickListener = new FindPasswdDialogClickListener(this);
	CustomDialog dialog;

	/**
	 * Returns null rather than throwing if construction fails.
	 */
	public static UserFindPasswdFragment newInstance() {
		try {
			UserFindPasswdFragment fragment = new UserFindPasswdFragment();
			return fragment;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Only the exact reply "Not Found" gets the not-found text; every other reply shows this
	 * fragment's own unknown-error string.
	 */
	static void showRequestError(UserFindPasswdFragment fragment, String result) {
		loadingDialog.dismiss();
		if (result.equals("Not Found")) {
			fragment.dialog = DialogFactory.createDialog(fragment.getActivity(),
					AppUtils.getStringResource(fragment.getActivity(), R.string.custom_dialog_web_not_found),
					null, null, 4);
			fragment.dialog.setCanceledOnTouchOutside(false);
		} else {
			fragment.dialog = DialogFactory.createDialog(fragment.getActivity(),
					AppUtils.getStringResource(fragment.getActivity(),
							R.string.user_find_passwd_fragment_unknow_error), null, null, 4);
			fragment.dialog.setCanceledOnTouchOutside(false);
		}
		fragment.dialog.show();
	}

	/**
	 * Unlike the reply handlers, this method neither shows nor dismisses loadingDialog. The JSON
	 * is built from the activity, user name and mailbox and URL-encoded as UTF-8. The callback
	 * keeps the user name so the reply can be checked against it. Encoding or request failures are
	 * printed, and no dialog appears.
	 */
	static void checkEmail(UserFindPasswdFragment fragment, String userName, String mailbox) {
		try {
			// declares the checked exception handled by the catch below
			if (false) {
				throw (com.a.a.a.b) null;
			}
			String json = VerifyJson.buildVerifyCodeRequest(fragment.getActivity(), userName, mailbox);
			a_2 http = new a_2();
			http.a();
			String url = StoragePaths.serverUrl + "personalstat/query_check_email.php?json="
					+ URLEncoder.encode(json, "UTF-8");
			http.a(b_2.GET, url, new CheckEmailCallback(fragment, userName));
		} catch (com.a.a.a.b | java.io.UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Three outcomes are checked in order. A reply verified for this user name shows the success
	 * dialog. Otherwise, a code of -1 from parseIntCode shows the mailbox error, and anything else
	 * shows the unknown error.
	 */
	static void handleCheckEmailResult(UserFindPasswdFragment fragment, String result, String userName) {
		loadingDialog.dismiss();
		if (VerifyJson.verifySignedResult(userName, result)) {
			FragmentActivity activity = fragment.getActivity();
			String message = AppUtils.getStringResource(fragment.getActivity(),
					R.string.user_find_passwd_fragment_request_success)
					+ fragment.mailboxEdit.getText().toString()
					+ AppUtils.getStringResource(fragment.getActivity(),
					R.string.user_find_passwd_fragment_to_reset);
			CustomDialogBuilder builder = new CustomDialogBuilder(activity);
			builder.setDefaultTitle();
			builder.setData(AppInfoHelper.newAppInfo(message, null, null, 13));
			// All three buttons share the one listener, so a click on any of them reaches the same
			// object.
			builder.setPositiveButton(fragment.dialogClickListener);
			builder.setNegativeButton(fragment.dialogClickListener);
			builder.setNeutralButton(fragment.dialogClickListener);
			CustomDialog created = builder.create();
			created.setCanceledOnTouchOutside(false);
			fragment.dialog = created;
			fragment.dialog.setCanceledOnTouchOutside(false);
			fragment.dialog.show();
		} else if (VerifyJson.parseIntCode(result) == -1) {
			fragment.dialog = DialogFactory.createDialog(fragment.getActivity(),
					AppUtils.getStringResource(fragment.getActivity(),
							R.string.user_find_passwd_fragment_mailbox_error), null, null, 11);
			fragment.dialog.setCanceledOnTouchOutside(false);
			fragment.dialog.show();
		} else {
			fragment.dialog = DialogFactory.createDialog(fragment.getActivity(),
					AppUtils.getStringResource(fragment.getActivity(),
							R.string.user_find_passwd_fragment_unknow_error), null, null, 11);
			fragment.dialog.setCanceledOnTouchOutside(false);
			fragment.dialog.show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_user_find_passwd, container, false);

		userNameEdit = (EditText) rootView
				.findViewById(R.id.fragment_user_find_passwd_user_name_edittext);
		// Focus starts in the user name field; both inputs below are capped at 32 through their
		// watchers.
		userNameEdit.requestFocus();
		mailboxEdit = (EditText) rootView
				.findViewById(R.id.fragment_user_find_passwd_mailbox_address_edittext);
		Button button = (Button) rootView
				.findViewById(R.id.fragment_user_find_passwd_button);
		button.setOnClickListener(new FindPasswdClickListener(this));

		userNameEdit.addTextChangedListener(new MaxLengthTextWatcher(
				getActivity(), 32, userNameEdit));
		mailboxEdit.addTextChangedListener(new MaxLengthTextWatcher(
				getActivity(), 32, mailboxEdit));

		return rootView;
	}


	@Override
	public void onDestroy() {
		// These lifecycle callbacks only log with a timestamp; none of them clears loadingDialog
		// or dialog.
		Log.e("UserFindPasswdFragment", "---------------- fragment ---------------- " + "onDestroy : " + DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		Log.e("UserFindPasswdFragment", "---------------- fragment ---------------- " + "onDestroyView : " + DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		Log.e("UserFindPasswdFragment", "---------------- fragment ---------------- " + "onDetach : " + DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics failures are printed, not thrown. The resume call runs before super.onResume,
		// and the pause call runs after super.onPause.
		try {
			StatService.onPause(this);
			Log.e("UserFindPasswdFragment", "---------------- fragment ---------------- " + "onPause : " + DateUtils2.formatTime(System.currentTimeMillis()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		try {
			StatService.onResume(this);
		} catch (Exception e){
			e.printStackTrace();
		}

		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.e("UserFindPasswdFragment", "---------------- fragment ---------------- " + "onStop : " + DateUtils2.formatTime(System.currentTimeMillis()));
	}
}
