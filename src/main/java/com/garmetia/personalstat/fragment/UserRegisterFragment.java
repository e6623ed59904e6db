/*
 * Shows a registration form with user name, nickname, password and confirmation fields plus an
 * agreement toggle, checks the input locally, and sends it as a GET request with a JSON body in
 * the query string. Button clicks, toggle changes and handler messages go to separate listener and
 * handler objects, each built with a reference to this fragment. This is why register,
 * showRegisterResult, showRequestError and refreshRegisterButton are package-private.
 * showRegisterResult and showRequestError turn a server result code or error text into a dialog.
 * The form is emptied on every pause, and onResume records whether any field holds text.
 */
package com.garmetia.personalstat.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.a.a.a_2;
import com.a.a.b.b.b_2;
import com.baidu.mobstat.StatService;
import com.garmetia.personalstat.R;
import com.garmetia.personalstat.activity.UserRegisterActivity;
import com.garmetia.personalstat.dialog.CustomDialog;
import com.garmetia.personalstat.dialog.CustomDialogBuilder;
import com.garmetia.personalstat.dialog.LoadingDialog;
import com.garmetia.personalstat.model.RegisterInfo;
import com.garmetia.personalstat.stats.AchievementUtil;
import com.garmetia.personalstat.stats.AppInfoHelper;
import com.garmetia.personalstat.stats.ConfigStore;
import com.garmetia.personalstat.stats.DialogFactory;
import com.garmetia.personalstat.stats.LoadingDialogFactory;
import com.garmetia.personalstat.stats.ResultJson;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.util.NetworkUtil;
import com.garmetia.personalstat.util.StoragePaths;
import com.garmetia.personalstat.listener.MaxLengthTextWatcher;

public class UserRegisterFragment extends Fragment {
	
	private final String tag ="UserRegisterFragment";
	/**
	 * Static, so one loading dialog reference is shared by every instance of this fragment;
	 * register creates and shows it once a request has been sent.
	 */
	static LoadingDialog loadingDialog;
	CustomDialog dialog;
	Button registerButton;
	EditText userNameEdit, nickNameEdit, passwordEdit, confirmPasswordEdit;
	ToggleButton agreeToggle;
	private TextView agreementText;
	/**
	 * Message codes that refreshRegisterButton posts to handler, which is a UserRegisterHandler,
	 * so their effect is decided there.
	 */
	private final int enableButtonMessage = 297;
	private final int disableButtonMessage = 304;
	/**
	 * Starts at 5 and is set by showRegisterResult to the dialog type of the last success result
	 * shown, 5 or 6.
	 */
	int resultCode = 5;
	
	/**
	 * Each listener and the handler are built with this fragment as their argument; onCreateView
	 * attaches the listeners to the toggle, the button and the agreement text.
	 */
	private CompoundButton.OnCheckedChangeListener checkedListener = new UserRegisterCheckListener(this);
	
	private View.OnClickListener clickListener = new UserRegisterClickListener(this);
	
	public Handler handler = new UserRegisterHandler(this);
	
    /**
     * 对话框按钮监听器
     */
    private DialogInterface.OnClickListener dialogListener = new UserRegisterDialogListener(this);

	
	/**
	 * 初始化 UserRegisterFragment
	 */
	public static UserRegisterFragment newInstance(){
		// Any exception from the no-argument constructor is printed and null is returned, so
		// callers get either a new fragment with no arguments Bundle or null.
		UserRegisterFragment fragment = null;
		try {
			fragment = new UserRegisterFragment();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fragment;
	}
	
	/**
	 * 弹出提示对话框
	 * @param context
	 * @param message
	 * @param type
	 */
    final void showMessageDialog(Context context, String message, int type) {
        // All three dialog buttons go to the same dialogListener, so that listener has to tell
        // them apart; type is passed unchanged into the app info model.
        CustomDialogBuilder builder = new CustomDialogBuilder(context);
        builder.setDefaultTitle();
        builder.setData(AppInfoHelper.newAppInfo(message, null , null, type));
        builder.setPositiveButton(dialogListener);
        builder.setNegativeButton(dialogListener);
        builder.setNeutralButton(dialogListener);
        builder.create().show();
    }
	
	/**
	 * 刷新按钮状态
	 * @param button
	 */
	final void refreshRegisterButton(Button button){
		// Posts a message instead of changing the button directly, so the work runs later on the
		// handler's looper. The choice depends only on the button's current clickable flag.
		if(button.isClickable()){
			handler.sendEmptyMessage(enableButtonMessage);
        }else{
        	handler.sendEmptyMessage(disableButtonMessage);
        }
	}

	/**
	 * 弹出不可点外部取消的提示对话框
	 * @param messageId 提示文字资源
	 */
	private void showTipDialog(int messageId) {
		// Dialog type 4 is used for every plain tip here and in showRequestError, and tapping
		// outside cannot dismiss it.
		dialog = DialogFactory.createDialog(getActivity(), AppUtils.getStringResource(getActivity(), messageId), null, null, 4);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 根据服务器返回的结果码提示用户
	 * @param code
	 * @param userName
	 * @param nickName
	 */
	void showRegisterResult(int code, String userName, String nickName) {
		// Codes -1 and 5 to 9 show a fixed tip, 14 and 15 show a greeting built from both names,
		// and any other code shows nothing. For code 15 with nickName N and userName U, the text
		// is congratulations1 + N + congratulations2 + U + the mailbox explanation, shown with
		// type 6.
		switch (code) {
		case -1:
			showTipDialog(R.string.user_register_fragment_unkown_error);
			break;
		case 5:
			showTipDialog(R.string.user_register_fragment_user_is_exist);
			break;
		case 6:
			showTipDialog(R.string.user_register_fragment_nick_is_exist);
			break;
		case 7:
			showTipDialog(R.string.user_register_fragment_unkown_exception);
			break;
		case 8:
			showTipDialog(R.string.user_register_fragment_username_contains_illegal_characters);
			break;
		case 9:
			showTipDialog(R.string.user_register_fragment_nickname_contains_illegal_characters);
			break;
		case 14:
			showMessageDialog(getActivity(),
					AppUtils.getStringResource(getActivity(), R.string.user_register_fragment_congratulations1) + nickName
					+ AppUtils.getStringResource(getActivity(), R.string.user_register_fragment_congratulations2) + userName
					+ AppUtils.getStringResource(getActivity(), R.string.user_register_fragment_congratulations3), 5);
			// resultCode takes the same value as the type just given to the dialog.
			resultCode = 5;
			break;
		case 15:
			showMessageDialog(getActivity(),
					AppUtils.getStringResource(getActivity(), R.string.user_register_fragment_congratulations1) + nickName
					+ AppUtils.getStringResource(getActivity(), R.string.user_register_fragment_congratulations2) + userName
					+ AppUtils.getStringResource(getActivity(), R.string.user_register_fragment_safe_mailbox_explain), 6);
			resultCode = 6;
			break;
		default:
			break;
		}
	}

	/**
	 * 请求失败时提示用户
	 * @param error
	 */
	void showRequestError(String error) {
		// Only the exact text Not Found gets its own message; any other text, including an empty
		// one, falls back to the unknown error. A null error throws here because equals is called
		// on it.
		if (error.equals("Not Found")) {
			dialog = DialogFactory.createDialog(getActivity(), AppUtils.getStringResource(getActivity(), R.string.custom_dialog_web_not_found), null, null, 4);
			dialog.setCanceledOnTouchOutside(false);
		} else {
			dialog = DialogFactory.createDialog(getActivity(), AppUtils.getStringResource(getActivity(), R.string.custom_dialog_unknow_error), null, null, 4);
			dialog.setCanceledOnTouchOutside(false);
		}
		dialog.show();
	}

	/**
	 * 校验输入并提交注册
	 */
	void register() {
		// Checks run in a fixed order: the agreement toggle first, then the network, then the
		// fields, and only the first failure is reported.
		if (agreeToggle.isChecked()) {
			if (!NetworkUtil.isNetworkAvailable(getActivity())) {
				// This uses dialog type 0, and its text comes from
				// AchievementUtil.getTitleFromTable with index 0 rather than from a string
				// resource.
				dialog = DialogFactory.createDialog(getActivity(), AchievementUtil.getTitleFromTable(getActivity(), 0), null, null, 0);
				dialog.show();
			} else {
				String userName = userNameEdit.getText().toString();
				String nickName = nickNameEdit.getText().toString();
				String password = passwordEdit.getText().toString();
				String confirmPassword = confirmPasswordEdit.getText().toString();
				// 校验结果：0 表示通过，其余为对应的错误
				int checkResult;
				if (userName.equals("")) {
					checkResult = 1;
				} else if (nickName.equals("")) {
					checkResult = 2;
				} else if (password.equals("") || confirmPassword.equals("")) {
					checkResult = 3;
				} else if (!password.equals(confirmPassword)) {
					checkResult = 4;
				} else if (!AppUtils.isValidUsernameLength(userName)) {
					checkResult = 12;
				} else if (!AppUtils.isValidEmail(userName)) {
					checkResult = 8;
				} else if (!AppUtils.isValidPasswordLength(nickName)) {
					checkResult = 13;
				} else if (!AppUtils.isValidEmail(nickName)) {
					checkResult = 9;
				} else if (!AppUtils.isValidPasswordLength(password)) {
					checkResult = 10;
				} else {
					checkResult = 0;
				}
				switch (checkResult) {
				case 0:
					RegisterInfo registerInfo = ResultJson.createAccount(userName, nickName, password, confirmPassword);
					// A null from createAccount does nothing at all: no request is sent and no
					// loading dialog appears.
					if (registerInfo != null) {
						try {
							sendRegisterRequest(registerInfo);
						} catch (com.a.a.a.b e) {
							e.printStackTrace();
						}
						// The loading dialog is created after sendRegisterRequest returns or after
						// its exception is printed, so it is shown in both cases.
						loadingDialog = LoadingDialogFactory.create(getActivity(), AppUtils.getStringResource(getActivity(), R.string.dialog_register_loading_message));
						loadingDialog.show();
					}
					break;
				case 1:
					showTipDialog(R.string.user_login_fragment_user_name_cannot_empty);
					break;
				case 2:
					showTipDialog(R.string.user_register_fragment_nick_name_empty);
					break;
				case 3:
					showTipDialog(R.string.user_login_fragment_password_cannot_empty);
					break;
				case 4:
					showTipDialog(R.string.user_register_fragment_password_not_same);
					break;
				case 8:
					showTipDialog(R.string.user_register_fragment_username_contains_illegal_characters);
					break;
				case 9:
					showTipDialog(R.string.user_register_fragment_nickname_contains_illegal_characters);
					break;
				case 10:
					showTipDialog(R.string.user_register_fragment_password_illegal);
					break;
				case 12:
					showTipDialog(R.string.user_register_fragment_username_length_illegal);
					break;
				case 13:
					showTipDialog(R.string.user_register_fragment_nickname_length_illegal);
					break;
				default:
					break;
				}
			}
		} else {
			showTipDialog(R.string.user_register_fragment_agree_user_agreement);
		}
	}

	/**
	 * 向服务器发送注册请求
	 * @param registerInfo
	 */
	private void sendRegisterRequest(RegisterInfo registerInfo) throws com.a.a.a.b {
		// userName and nickName come from registerInfo, not from the edit fields, and are handed
		// to the callback together with the JSON.
		String json = ResultJson.buildCreateAccountRequest(registerInfo);
		String userName = registerInfo.getUserName();
		String nickName = registerInfo.getNickName();
		try {
			a_2 httpClient = new a_2();
			httpClient.a();
			// Only double quotes and braces are percent-encoded; other characters go into the
			// query unchanged. For example {"a":"b"} becomes %7B%22a%22:%22b%22%7D.
			String url = StoragePaths.serverUrl + "personalstat/query_register.php?json="
					+ json.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D");
			// The reply goes to UserRegisterRequestCallback, which also receives this fragment;
			// any exception while building or sending is printed here and does not reach register.
			httpClient.a(b_2.GET, url, new UserRegisterRequestCallback(this, json, userName, nickName));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user_register, container, false);
		// 注册按钮
		registerButton =(Button) view.findViewById(R.id.fragment_user_register_button);
		// 同意用户协议开关按钮
		agreeToggle =(ToggleButton) view.findViewById(R.id.fragment_user_register_toggle_button);
		// 用户名文本框
		userNameEdit =(EditText) view.findViewById(R.id.fragment_user_register_user_name_edittext);
		// 昵称文本框
		nickNameEdit =(EditText) view.findViewById(R.id.fragment_user_register_nike_name_edittext);
		// 密码文本框
		passwordEdit =(EditText) view.findViewById(R.id.fragment_user_register_password_edittext);
		// 确认密码文本框
		confirmPasswordEdit =(EditText) view.findViewById(R.id.fragment_user_register_confirm_password_edittext);
		// 阅读协议按钮 
		agreementText =(TextView) view.findViewById(R.id.fragment_user_register_agreement_textview2);
		
		// Runs after every view is found, so the handler gets its first enable or disable message
		// as soon as the view is built.
		refreshRegisterButton(registerButton);
		
		// 注册按钮监听器
		registerButton.setOnClickListener(clickListener);
		// One click listener serves both the register button and the agreement text, so it has to
		// tell them apart by view.
		agreementText.setOnClickListener(clickListener);
		agreeToggle.setOnCheckedChangeListener(checkedListener);
		// 设置输入文本长度不能超过一定值
		userNameEdit.addTextChangedListener(new MaxLengthTextWatcher(getActivity(), 32, userNameEdit));
		nickNameEdit.addTextChangedListener(new MaxLengthTextWatcher(getActivity(), 16, nickNameEdit));
		passwordEdit.addTextChangedListener(new MaxLengthTextWatcher(getActivity(), 16, passwordEdit));
		confirmPasswordEdit.addTextChangedListener(new MaxLengthTextWatcher(getActivity(), 16, confirmPasswordEdit));
		return view;
	}
	
	@Override
    public void onDestroy() {
        // This and the lifecycle overrides below only log the event with a formatted time at error
        // level, next to the superclass call.
        Log.e(tag, "---------------- fragment ---------------- onDestroy : "+ DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.e(tag, "---------------- fragment ---------------- onDestroyView : "+ DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Log.e(tag, "---------------- fragment ---------------- onDetach : "+ DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDetach();
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	// Runs after super.onPause. The pause is reported to StatService and all four fields are
    	// cleared; any exception is printed and ignored.
    	try{
    		
    		StatService.onPause(this);
    		
    		Log.e(tag, "---------------- fragment ---------------- onPause : "+ DateUtils2.formatTime(System.currentTimeMillis()));
    		// 注册界面暂停时，清空输入
    		userNameEdit.setText("");
    		nickNameEdit.setText("");
    		passwordEdit.setText("");
    		confirmPasswordEdit.setText("");
            
    	}catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    @Override
    public void onResume() {
    	try{
    		
    		// The emptiness result is stored twice: as the static
    		// UserRegisterActivity.registerMode flag, true when all four fields are empty, and as
    		// config entry 71, "0" when empty and "1" otherwise.
    		StatService.onResume(this);
    		// 记录用户是否输入了信息
    		String userName = userNameEdit.getText().toString();
    		String nickName = nickNameEdit.getText().toString();
    		String password = passwordEdit.getText().toString();
    		String confirmPasword = confirmPasswordEdit.getText().toString();
            if(AppUtils.isEmptyString(userName) && AppUtils.isEmptyString(nickName) && AppUtils.isEmptyString(password) && AppUtils.isEmptyString(confirmPasword)){
            	// 未输入时
            	UserRegisterActivity.registerMode = true;
                ConfigStore.saveEntry(getActivity(), 71, "0");
            }else{
            	// 用户输入时
            	UserRegisterActivity.registerMode = false;
                ConfigStore.saveEntry(getActivity(), 71, "1");
            }
    		Log.e(tag, "---------------- fragment ---------------- onResume : "+ DateUtils2.formatTime(System.currentTimeMillis()));
    	}catch (Exception e) {
    		e.printStackTrace();
    	}
    	// Runs after the flag and the entry are saved, and also when the try block failed.
    	super.onResume();
    }
    
    @Override
    public void onStop() {
        super.onStop();
        Log.e(tag, "---------------- fragment ---------------- onStop : "+ DateUtils2.formatTime(System.currentTimeMillis()));
    }
}
