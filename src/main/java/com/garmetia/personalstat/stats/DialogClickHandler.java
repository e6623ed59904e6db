/*
 * Shared click handler for DialogFactory dialogs: negative only dismisses, while positive
 * dismisses and then acts on DialogFactory.dialogType, the id passed to the most recent
 * createDialog call.
 */
package com.garmetia.personalstat.stats;

import android.content.DialogInterface;
import android.os.Message;

import com.garmetia.personalstat.application.ActivityManagerApplication;
import com.garmetia.personalstat.fragment.UserRegisterFragment;

/**
 * @Title: DialogClickHandler.java
 * @Description: 对话框的点击事件
 */
final class DialogClickHandler implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {

		switch (which) {
		case DialogInterface.BUTTON_NEGATIVE:
			dialog.dismiss();
			break;
		case DialogInterface.BUTTON_POSITIVE:
			dialog.dismiss();
			
			// Types 5 and 6 both post message 305 carrying DialogFactory.appContext to the
			// UserRegisterFragment handler; type 10 finishes all activities through the
			// application; any other type only dismisses.
			switch (DialogFactory.dialogType) {
			case 5:
				Message msg = new Message();
				msg.what = 305;
				msg.obj = DialogFactory.appContext;
				UserRegisterFragment.newInstance().handler.sendMessage(msg);
				break;
			case 6:
				Message msgs = new Message();
				msgs.what = 305;
				msgs.obj = DialogFactory.appContext;
				UserRegisterFragment.newInstance().handler.sendMessage(msgs);
				break;
			case 10:
				ActivityManagerApplication.getInstance().finishAllActivities();
				break;
			default:
				break;
			}
			break;
		// The neutral button and any other code land here and leave the dialog open.
		default:
			break;
		}
	}
}
