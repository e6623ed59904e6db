package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.dialog.LoadingDialog;

public final class LoadingDialogFactory {

	/**
	 * 返回新建的LoadingDialog
	 * @param context Context
	 * @param 显示文本strMessage
	 */
	public static LoadingDialog create(Context context, String strMessage) {
		// Returns a new LoadingDialog on every call. It is not shown here.
		return new LoadingDialog(context, strMessage);
	}
}
