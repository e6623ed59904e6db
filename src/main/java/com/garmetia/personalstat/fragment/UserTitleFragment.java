/*
 * Builds the title bar for the user screens; its back area and optional extra button act according
 * to a view mode passed in through the arguments of newInstance. onCreate reads the title and mode
 * back. onCreateView adds a forgot-password, login or setting button for modes 1, 2 and 5.
 * onBackClicked and onExtraButtonClicked decide between finishing the activity, starting another
 * one, or asking through a dialog. They also write the public static exitState, which every
 * instance shares.
 */
package com.garmetia.personalstat.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.activity.MainActivity;
import com.garmetia.personalstat.activity.SettingActivity;
import com.garmetia.personalstat.activity.UserFindPasswdActivity;
import com.garmetia.personalstat.activity.UserLoginActivity;
import com.garmetia.personalstat.dialog.CustomDialogBuilder;
import com.garmetia.personalstat.stats.AppInfoHelper;
import com.garmetia.personalstat.stats.ConfigStore;
import com.garmetia.personalstat.stats.FeatureCheck;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;

public class UserTitleFragment extends Fragment{

	// 界面模式：1 显示忘记密码按钮，2 显示登录按钮，5 显示设置按钮
	int viewMode = 0;
	// 返回标识：初始为-1，点击返回后为0，跳转登录界面时为1
	public static int exitState = -1;
	private String title = "";
	private TextView titleText;
	private RelativeLayout backLayout;
	private Button backButton;
	
	/**
	 * Both title layouts share this one touch listener, and dialogListener answers every button of
	 * the exit dialog.
	 */
	private View.OnTouchListener touchListener = new UserTitleTouchListener(this);
	
	private DialogInterface.OnClickListener dialogListener = new TitleDialogListener(this);
	
	/**
	 * 初始化 UserTitleFragment
	 * @param title
	 * @param viewMode
	 * @return
	 */
	public static UserTitleFragment newInstance(String title, int viewMode){
		// Title and mode are kept in the arguments Bundle so they survive the system recreating
		// the fragment; onCreate reads them back under the same two keys.
		UserTitleFragment fragment = null;
		try{
			fragment = new UserTitleFragment();
			Bundle args = new Bundle();
			args.putString("fragment_user_login_title_text", title);
			args.putInt("view_mode", viewMode);
			fragment.setArguments(args);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return fragment;
	}
	
	private void showExitDialog(Context context, String message){
		// Built like the register fragment's message dialog, but with type 0; the positive,
		// negative and neutral buttons all go to TitleDialogListener.
		CustomDialogBuilder builder = new CustomDialogBuilder(context);
        builder.setDefaultTitle();
        builder.setData(AppInfoHelper.newAppInfo(message, null, null, 0));
        builder.setPositiveButton(dialogListener);
        builder.setNegativeButton(dialogListener);
        builder.setNeutralButton(dialogListener);
        builder.create().show();
	}

	/**
	 * 回退按钮旁的布局被点击
	 */
	void onBackClicked() {
		// Set before the mode is checked, so it reads 0 even for mode 5, where nothing else
		// happens.
		exitState = 0;
		try {
			switch (viewMode) {
			case 1:
				// Mode 1: when config entry 62 exists and its title is "1", MainActivity is
				// started and the entry reset to "0", and this activity is not finished. In every
				// other case the activity is finished.
				if (ConfigStore.getEntry(62, getActivity()) != null) {
					if (ConfigStore.getEntry(62, getActivity()).getTitle().equals("1")) {
						startActivity(new Intent(getActivity(), MainActivity.class));
						ConfigStore.saveEntry(getActivity(), 62, "0");
						break;
					}
					getActivity().finish();
					break;
				}
				getActivity().finish();
				break;
			case 2:
				// Mode 2 finishes right away when the feature check fails; otherwise the user has
				// to confirm through the exit dialog.
				if (!FeatureCheck.isFeatureEnabled(getActivity())) {
					getActivity().finish();
					break;
				}
				showExitDialog(getActivity(), AppUtils.getStringResource(getActivity(), R.string.dialog_user_register_activity_exit_register_message));
				break;
			case 5:
				break;
			default:
				getActivity().finish();
				break;
			}
		} catch (Exception e) {
			// Any exception thrown during the click is printed, and the click has no further
			// effect.
			e.printStackTrace();
		}
	}

	/**
	 * 额外增加的按钮布局被点击
	 * @param mode 界面模式
	 */
	void onExtraButtonClicked(int mode) {
		// The mode comes in as a parameter, not from viewMode. Mode 1 replaces this activity with
		// the password recovery screen, and mode 5 opens settings on top of it without finishing.
		switch (mode) {
		case 1:
			startActivity(new Intent(getActivity(), UserFindPasswdActivity.class));
			getActivity().finish();
			break;
		case 2:
			// Set before the feature check, so it is 1 whether the login screen opens now or the
			// dialog is shown.
			exitState = 1;
			if (!FeatureCheck.isFeatureEnabled(getActivity())) {
				startActivity(new Intent(getActivity(), UserLoginActivity.class));
				getActivity().finish();
				break;
			}
			showExitDialog(getActivity(), AppUtils.getStringResource(getActivity(), R.string.dialog_user_register_activity_exit_register_message));
			break;
		case 5:
			startActivity(new Intent(getActivity(), SettingActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
		// getArguments is null when the fragment was not created through newInstance, and the next
		// line then throws; a missing key leaves title null and viewMode 0.
		Bundle args = getArguments();
		// 标题
		title =  args.getString("fragment_user_login_title_text");
		viewMode = args.getInt("view_mode");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user_login_title_layout, container, false);
		titleText = (TextView)  view.findViewById(R.id.fragment_user_register_title_back_textview);
		// 额外增加的视图布局
		RelativeLayout addedViewLayout = (RelativeLayout) view.findViewById(R.id.fragment_user_view_title_relativelayout);
		backButton = (Button) view.findViewById(R.id.fragment_user_register_title_back_button);
		backLayout = (RelativeLayout) view.findViewById(R.id.fragment_user_register_title_back_relativelayout);
		
		// Modes 0, 3, 4 and unlisted values add nothing; modes 1, 2 and 5 each add one transparent
		// text button with a fixed id.
		switch(viewMode){
		case 0:
			break;
		case 1:
			// 忘记密码按钮
			Button forgetPasswordButton = new Button(getActivity());
			forgetPasswordButton.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			String forgetPasswordText = AppUtils.getStringResource(getActivity(), R.string.user_title_fragment_forget_password);
			forgetPasswordButton.setText(forgetPasswordText);
			forgetPasswordButton.setTextColor(getActivity().getResources().getColor(R.color.fragment_title_text_color));
			forgetPasswordButton.setId(1193040);
			forgetPasswordButton.setBackgroundResource(R.color.full_transparent_color);
			// 暂时不可点击
			forgetPasswordButton.setClickable(false);
			// A button that is not clickable does not take the tap, so taps fall through to
			// addedViewLayout, whose click listener is set below.
			addedViewLayout.addView(forgetPasswordButton);
			break;
		case 2:
			// 登录按钮
			Button linkToLoginButton = new Button(getActivity());
			linkToLoginButton.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			String linkToLoginText = AppUtils.getStringResource(getActivity(), R.string.user_title_fragment_login);
			linkToLoginButton.setText(linkToLoginText);
			linkToLoginButton.setTextColor(getActivity().getResources().getColor(R.color.fragment_title_text_color));
			linkToLoginButton.setId(1193041);
			linkToLoginButton.setBackgroundResource(R.color.full_transparent_color);
			// 暂时不可点击
			linkToLoginButton.setClickable(false);
			addedViewLayout.addView(linkToLoginButton);
			break;
		case 3:
			break;
		case 4:
			break;
		case 5:
			// Hides the back button and replaces the back area's layout params with a fixed 30 by
			// 20 pixel size, which also drops any layout rules it had.
			backButton.setVisibility(View.GONE);
			backLayout.setLayoutParams(new RelativeLayout.LayoutParams(30, 20));
			// 附加按钮
			Button settingButton = new Button(getActivity());
			settingButton.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			String settingText = AppUtils.getStringResource(getActivity(), R.string.user_title_fragment_setting);
			settingButton.setText(settingText);
			settingButton.setTextColor(getActivity().getResources().getColor(R.color.fragment_title_text_color));
			settingButton.setId(1193042);
			settingButton.setBackgroundResource(R.color.full_transparent_color);
			// 暂时不可点击
			settingButton.setClickable(false);
			addedViewLayout.addView(settingButton);
			break;
		}
		// The views looked up again below are the same ones fetched above with the same ids; the
		// local backLayout hides the field of that name.
		titleText.setText(title);
		// 回退按钮旁的布局
		RelativeLayout backLayout = (RelativeLayout) view.findViewById(R.id.fragment_user_register_title_back_relativelayout);
		// 额外增加的视图布局
		RelativeLayout addedViewRelativeLayout = (RelativeLayout) view.findViewById(R.id.fragment_user_view_title_relativelayout);
		// 添加点击时改变背景的监听器
		backLayout.setOnTouchListener(touchListener);
		// 回退按钮旁的布局响应事件
		backLayout.setOnClickListener(new TitleLogoutClickListener(this));
		addedViewRelativeLayout.setOnTouchListener(touchListener);
		// Both click listener classes are in this package and receive this fragment, so they can
		// reach the package-private onBackClicked and onExtraButtonClicked.
		addedViewRelativeLayout.setOnClickListener(new TitleSecondClickListener(this));
		return view;
	}
	
	@Override
    public void onDestroy() {
        // This and the lifecycle overrides below only log the event and a formatted time at error
        // level, next to the superclass call.
        Log.e("UserTitleFragment", "---------------- fragment ---------------- onDestroy : "+ DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.e("UserTitleFragment", "---------------- fragment ---------------- onDestroyView : "+ DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Log.e("UserTitleFragment", "---------------- fragment ---------------- onDetach : "+ DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDetach();
    }

	@Override
	public void onStop() {
		super.onStop();
		Log.e("UserTitleFragment", "---------------- fragment ---------------- onStop : "+ DateUtils2.formatTime(System.currentTimeMillis()));
	}
}
