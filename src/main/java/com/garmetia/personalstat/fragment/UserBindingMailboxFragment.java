/*
 * Walks the user through binding a mailbox to an account in two server round trips. The first
 * round trip checks the typed user name and password, and the second stores the mailbox address.
 * checkPassword and setEmail each put a URL-encoded JSON request into the query string of a GET.
 * The handle*Result methods judge each reply and either show an error dialog or post a message to
 * handler with the root view attached. showStep swaps the form for the progress panel and lights
 * the step-2 or step-3 indicator. The helpers are static and take the fragment as an argument, so
 * the listener and callback objects built here can reach its dialog, handler and account fields.
 */
package com.garmetia.personalstat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.a_2;
import com.a.a.b.b.b_2;
import com.baidu.mobstat.StatService;
import com.garmetia.personalstat.R;
import com.garmetia.personalstat.dialog.CustomDialog;
import com.garmetia.personalstat.model.KeyValue;
import com.garmetia.personalstat.stats.AccountJson;
import com.garmetia.personalstat.stats.AchievementUtil;
import com.garmetia.personalstat.stats.DialogFactory;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.util.NetworkUtil;
import com.garmetia.personalstat.util.StoragePaths;
import com.garmetia.personalstat.listener.MaxLengthTextWatcher;

import java.net.URLEncoder;

public class UserBindingMailboxFragment extends Fragment {

	/**
	 * Bound in onCreateView, so these stay null until the view has been inflated.
	 */
	EditText userNameEdit;
	EditText passwordEdit;
	EditText mailboxAddressEdit;

	/**
	 * Created in the constructor, so it exists before any view or request. The result handlers
	 * post their success messages here instead of changing views themselves.
	 */
	android.os.Handler handler;
	/**
	 * Holds only the most recent dialog; every error path replaces it with a new one before
	 * showing it.
	 */
	CustomDialog dialog;

	/**
	 * Filled only by handleCheckPasswordResult on success: accountName from
	 * AccountJson.parseCode(result) and accountPassword from AccountJson.parseUserId(result). Both
	 * stay null until then.
	 */
	String accountName;
	String accountPassword;

	/**
	 * Message codes that tell handler which request succeeded; the two values must stay distinct.
	 */
	final int msgCheckAccountSuccess = 291;
	final int msgSetMailboxSuccess = 292;
	
	int stepIndex = 0;
	/**
	 * Compared against the step argument of showStep; any other value only swaps the panels.
	 */
	final int stepTwo = 2;
	final int stepThree = 3;

	public UserBindingMailboxFragment() {
		handler = new BindingHandler(this);
	}

	/**
	 * Returns null instead of throwing if construction fails, so callers must check the result.
	 */
	public static UserBindingMailboxFragment newInstance() {
		try {
			UserBindingMailboxFragment fragment = new UserBindingMailboxFragment();
			return fragment;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Without a network connection it only shows a dialog titled from AchievementUtil's table
	 * entry 0 and sends nothing. Otherwise it builds the login JSON and URL-encodes it as UTF-8 so
	 * that quotes and braces survive in the query string. It then issues a GET to
	 * query_check_passwd.php, and the callback carries the user name and view for checking the
	 * reply. Any exception while building or sending is printed and swallowed, and in that case no
	 * dialog appears.
	 */
	static void checkPassword(UserBindingMailboxFragment fragment, Context context,
							  KeyValue account, View view) {
		if (!NetworkUtil.isNetworkAvailable(context)) {
			fragment.dialog = DialogFactory.createDialog(context,
					AchievementUtil.getTitleFromTable(context, 0), null, null, 0);
			fragment.dialog.show();
		} else {
			try {
				String json = AccountJson.buildLoginRequest(context, account);
				String userName = account.getKey();
				// The outer try covers building the JSON and the inner one covers the request;
				// both only print the stack trace.
				try {
					a_2 http = new a_2();
					http.a();
					String url = StoragePaths.serverUrl + "personalstat/query_check_passwd.php?json="
							+ URLEncoder.encode(json, "UTF-8");
					http.a(b_2.GET, url, new CheckPasswdCallback(fragment, userName, view));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unlike checkPassword, it does not test the network first. The request is built from the user
	 * name, mailbox and user id, encoded as UTF-8 and sent as a GET to query_set_email.php, with
	 * SetEmailCallback holding the fragment and view. Encoding or request failures are only
	 * printed.
	 */
	static void setEmail(UserBindingMailboxFragment fragment, Context context, String userName,
						 String mailbox, String userId, View view) {
		try {
			// declares the checked exception handled by the catch below
			if (false) {
				throw (com.a.a.a.b) null;
			}
			String json = AccountJson.buildEmailRequest(context, userName, mailbox, userId);
			a_2 http = new a_2();
			http.a();
			String url = StoragePaths.serverUrl + "personalstat/query_set_email.php?json="
					+ URLEncoder.encode(json, "UTF-8");
			http.a(b_2.GET, url, new SetEmailCallback(fragment, view));
		} catch (com.a.a.a.b | java.io.UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up every widget from view on each call, so view must be the fragment's root layout,
	 * and getActivity() must be non-null. Step 2 colours the step-2 icon, connector line and
	 * label, and relabels the button for binding. Step 3 colours the step-3 icon and label, shows
	 * the OK text and hides the button. Step 3 leaves the step-2 widgets alone, so calling it with
	 * 3 without a prior 2 leaves step 2 uncoloured.
	 */
	static void showStep(UserBindingMailboxFragment fragment, View view, int step) {
		LinearLayout contentLayout1 = (LinearLayout) view
				.findViewById(R.id.fragment_binding_mailbox_content1_linearLayout);
		LinearLayout contentLayout2 = (LinearLayout) view
				.findViewById(R.id.fragment_binding_mailbox_content2_linearLayout);
		ImageView step2Image = (ImageView) view
				.findViewById(R.id.fragmen_user_binding_mailbox_step2_imageview);
		ImageView step3Image = (ImageView) view
				.findViewById(R.id.fragmen_user_binding_mailbox_step3_imageview);
		View step2Line = view.findViewById(R.id.fragmen_user_binding_mailbox_step2_view);
		TextView okText = (TextView) view
				.findViewById(R.id.fragment_binding_mailbox_ok_textview);
		Button bindButton = (Button) view
				.findViewById(R.id.fragment_binding_mailbox_button);
		TextView step2Text = (TextView) view
				.findViewById(R.id.fragmen_user_binding_mailbox_step2_textview);
		TextView step3Text = (TextView) view
				.findViewById(R.id.fragmen_user_binding_mailbox_step3_textview);
		if (step == fragment.stepTwo) {
			step2Image.setImageResource(R.drawable.binding_mailbox_step2);
			step2Line.setBackgroundColor(fragment.getActivity().getResources()
					.getColor(R.color.fragment_binding_mailbox_do_background_color));
			bindButton.setText(AppUtils.getStringResource(fragment.getActivity(),
					R.string.user_binding_mailbox_fragment_binding_mailbox));
			step2Text.setTextColor(fragment.getActivity().getResources()
					.getColor(R.color.fragment_binding_mailbox_do_background_color));
		}
		if (step == fragment.stepThree) {
			step3Image.setImageResource(R.drawable.binding_mailbox_step3);
			okText.setVisibility(View.VISIBLE);
			step3Text.setTextColor(fragment.getActivity().getResources()
					.getColor(R.color.fragment_binding_mailbox_do_background_color));
			bindButton.setVisibility(View.GONE);
		}
		// Runs for every step value, so the form panel is hidden even for a step other than 2 or
		// 3.
		contentLayout1.setVisibility(View.GONE);
		contentLayout2.setVisibility(View.VISIBLE);
	}

	/**
	 * Only the exact, case-sensitive reply "Not Found" gets the not-found text. Any other text,
	 * such as "not found", falls through to the unknown-error dialog. Both dialogs ignore touches
	 * outside them.
	 */
	static void showRequestError(UserBindingMailboxFragment fragment, String result) {
		if (result.equals("Not Found")) {
			fragment.dialog = DialogFactory.createDialog(fragment.getActivity(),
					AppUtils.getStringResource(fragment.getActivity(), R.string.custom_dialog_web_not_found),
					null, null, 4);
			fragment.dialog.setCanceledOnTouchOutside(false);
		} else {
			fragment.dialog = DialogFactory.createDialog(fragment.getActivity(),
					AppUtils.getStringResource(fragment.getActivity(), R.string.custom_dialog_unknow_error),
					null, null, 4);
			fragment.dialog.setCanceledOnTouchOutside(false);
		}
		fragment.dialog.show();
	}

	/**
	 * A reply that passes AccountJson.checkSignedResult for this user name stores the parsed
	 * values and posts msgCheckAccountSuccess with the view as obj. The fields are set before
	 * sendMessage, so they are filled by the time the message is sent. A failing reply shows the
	 * check-account error dialog instead.
	 */
	static void handleCheckPasswordResult(UserBindingMailboxFragment fragment, String result,
										  String userName, View view) {
		if (AccountJson.checkSignedResult(userName, result)) {
			fragment.accountName = AccountJson.parseCode(result);
			fragment.accountPassword = AccountJson.parseUserId(result);
			Message message = new Message();
			message.what = fragment.msgCheckAccountSuccess;
			message.obj = view;
			fragment.handler.sendMessage(message);
		} else {
			fragment.dialog = DialogFactory.createDialog(fragment.getActivity(),
					AppUtils.getStringResource(fragment.getActivity(),
							R.string.custom_dialog_check_account_error), null, null, 0);
			fragment.dialog.setCanceledOnTouchOutside(false);
			fragment.dialog.show();
		}
	}

	/**
	 * Takes userName before result, the reverse of handleCheckPasswordResult, so callers must pass
	 * them in this order. Success is judged by AccountJson.checkSignedResultReversed and posts
	 * msgSetMailboxSuccess with the view. Otherwise the mailbox-setting error dialog is shown.
	 */
	static void handleSetEmailResult(UserBindingMailboxFragment fragment, String userName,
									 String result, View view) {
		if (AccountJson.checkSignedResultReversed(userName, result)) {
			Message message = new Message();
			message.what = fragment.msgSetMailboxSuccess;
			message.obj = view;
			fragment.handler.sendMessage(message);
		} else {
			fragment.dialog = DialogFactory.createDialog(fragment.getActivity(),
					AppUtils.getStringResource(fragment.getActivity(),
							R.string.custom_dialog_setting_mailbox_error), null, null, 7);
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
				R.layout.fragment_user_binding_mailbox, container, false);

		userNameEdit = (EditText) rootView
				.findViewById(R.id.fragment_binding_mailbox_user_name_edittext);
		passwordEdit = (EditText) rootView
				.findViewById(R.id.fragment_binding_mailbox_password_edittext);
		mailboxAddressEdit = (EditText) rootView
				.findViewById(R.id.fragment_binding_mailbox_address_edittext);
		Button bindButton = (Button) rootView
				.findViewById(R.id.fragment_binding_mailbox_button);
		// The listener receives the root view, which is the view later passed to the requests and
		// to showStep.
		bindButton.setOnClickListener(new BindButtonListener(this, rootView));

		// The limits handed to the watchers are 32 for the user name, 16 for the password and 32
		// for the mailbox address.
		userNameEdit.addTextChangedListener(new MaxLengthTextWatcher(
				getActivity(), 32, userNameEdit));
		passwordEdit.addTextChangedListener(new MaxLengthTextWatcher(
				getActivity(), 16, passwordEdit));
		mailboxAddressEdit.addTextChangedListener(new MaxLengthTextWatcher(
				getActivity(), 32, mailboxAddressEdit));

		return rootView;
	}


	@Override
	public void onDestroy() {
		// These lifecycle callbacks only log at error level with a formatted timestamp; they
		// change no state.
		Log.e("UserBindingMailboxFragment", "---------------- fragment ---------------- " + "onDestroy : " + DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		Log.e("UserBindingMailboxFragment", "---------------- fragment ---------------- " + "onDestroyView : " + DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		Log.e("UserBindingMailboxFragment", "---------------- fragment ---------------- " + "onDetach : " + DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
		// StatService calls are wrapped so an analytics failure is printed instead of breaking the
		// lifecycle. The resume call runs before super.onResume, and the pause call runs after
		// super.onPause.
		try {
			StatService.onPause(this);
			Log.e("UserBindingMailboxFragment", "---------------- fragment ---------------- " + "onPause : " + DateUtils2.formatTime(System.currentTimeMillis()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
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
		Log.e("UserBindingMailboxFragment", "---------------- fragment ---------------- " + "onStop : " + DateUtils2.formatTime(System.currentTimeMillis()));
	}
}
