/*
 * Shows a centered loading dialog with the given message and dismisses itself as soon as its
 * window loses focus.
 */
package com.garmetia.personalstat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.garmetia.personalstat.R;

public final class LoadingDialog extends Dialog {
	
	public LoadingDialog(Context context,String strMessage) {
		super(context, R.style.CustomProgressDialog);
		setContentView(R.layout.custom_progress_dialog);
		getWindow().getAttributes().gravity = Gravity.CENTER;
		
		TextView tvMsg=((TextView)findViewById(R.id.custom_progress_dialog_loadingmsg_textview));
		
		// If the layout has no view with this id, the dialog still shows, just without the message
		// text.
		if(tvMsg!=null){
			tvMsg.setText(strMessage);
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Any focus loss, such as another window coming on top, dismisses the dialog; regaining
		// focus does nothing.
		if(!hasFocus){
			dismiss();
		}
	}
}
