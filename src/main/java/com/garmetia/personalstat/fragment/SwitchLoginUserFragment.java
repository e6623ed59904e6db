/*
 * Shows whether an account is logged in and its name, using the same login check and entry 60 as
 * the settings screen, and hands the one button to an ExitLoginClickListener built around this
 * fragment. The text is set only in onCreateView and is not refreshed on resume. onPause and
 * onResume report to StatService, catching any exception so a statistics failure never breaks the
 * lifecycle; the other lifecycle callbacks only log with a timestamp.
 */
package com.garmetia.personalstat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.garmetia.personalstat.R;
import com.garmetia.personalstat.dialog.CustomDialog;
import com.garmetia.personalstat.stats.ConfigStore;
import com.garmetia.personalstat.stats.UserJson;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;

/**
 * 选择／切换登录用户Fragment
 * 
 */
public class SwitchLoginUserFragment extends Fragment {

	/**
	 * Returns null if the constructor throws.
	 */
	public static SwitchLoginUserFragment newInstance() {
		SwitchLoginUserFragment fragment = null;
		try {
			fragment = new SwitchLoginUserFragment();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fragment;
	}

	CustomDialog dialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_exit_login_user_layout, container, false);
		Button selectAnotherUserButton = (Button) rootView
				.findViewById(R.id.fragment_exit_login_user_exit_button);
		TextView hasLoginTv = (TextView) rootView
				.findViewById(R.id.fragment_exit_login_user_has_login_textview);
		TextView user = (TextView) rootView
				.findViewById(R.id.fragment_exit_login_user_name_textview);
		
		if (UserJson.isLoggedIn(getActivity())) {
			hasLoginTv.setText(AppUtils.getStringResource(getActivity(),
					R.string.switch_login_user_fragment_had_login_account));
			// The title of entry 60 is read without a null check, so the entry must exist once the
			// user is logged in.
			user.setText(ConfigStore.getEntry(60, getActivity())
					.getTitle());
		} else {
			hasLoginTv.setText(AppUtils.getStringResource(getActivity(),
					R.string.switch_login_user_fragment_unlogin));
			// The name is cleared explicitly rather than left at the layout's default text.
			user.setText("");
		}
		selectAnotherUserButton.setOnClickListener(new ExitLoginClickListener(this));
		return rootView;
	}

	@Override
	public void onDestroy() {
		Log.e("SwitchLoginUserFragment", "---------------- fragment ---------------- onDestroy : "
						+ DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		Log.e("SwitchLoginUserFragment", "---------------- fragment ---------------- onDestroyView : "
						+ DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		Log.e("SwitchLoginUserFragment", "---------------- fragment ---------------- onDetach : "
						+ DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			// Reported after super.onPause, while onResume reports before super.onResume; errors
			// are only logged.
			StatService.onPause(this);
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
		Log.e("SwitchLoginUserFragment", "---------------- fragment ---------------- onStop : "
						+ DateUtils2.formatTime(System.currentTimeMillis()));
	}

}
