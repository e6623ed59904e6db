/*
 * Builds CustomDialogs from app info and routes every button of every dialog to one shared
 * DialogClickHandler. createDialog stores the context and dialog id in static fields that the
 * handler reads when a button is pressed. Each call overwrites them, so clicks on an older dialog
 * act on the type of the last one created.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;
import android.content.DialogInterface;

import com.garmetia.personalstat.dialog.CustomDialog;
import com.garmetia.personalstat.dialog.CustomDialogBuilder;
import com.garmetia.personalstat.model.CountSummary;
import com.garmetia.personalstat.model.SectionGroup;

/**
 * @Title: DialogFactory.java
 * @Desription: DialogFactory工厂类
 */
public final class DialogFactory {

	/**
	 * 静态Context对象
	 */
	static Context appContext;
	
	/**
	 * 静态int类型变量用来区分多态Dialog不同类型情况
	 */
	static int dialogType;

	/**
	 * DialogClickHandler实例化对象
	 */
	private static DialogInterface.OnClickListener clickListener = new DialogClickHandler();

	/**
	 * 根据不同的参数创建Dialog
	 * @param context Context
	 * @param packageName 应用程序包名
	 * @param countSummary CountSummary
	 * @param sectionGroup SectionGroup
	 * @param dialogId DialogId
	 * @return 返回不同的Dialog
	 */
	public static CustomDialog createDialog(Context context,
			String packageName, CountSummary countSummary,
			SectionGroup sectionGroup, int dialogId) {
		// These must be set before any click on the new dialog, since the handler has no other way
		// to learn the context or dialog type.
		appContext = context;
		dialogType = dialogId;
		CustomDialogBuilder builder = new CustomDialogBuilder(context);
		builder.setDefaultTitle();
		//根据不同的dialogType和packageName来获取不同的内容
		builder.setData(AppInfoHelper.newAppInfo(packageName, countSummary,
				sectionGroup, dialogId));
		// All three buttons share one listener, which tells them apart by the which argument.
		builder.setPositiveButton(clickListener);
		builder.setNegativeButton(clickListener);
		builder.setNeutralButton(clickListener);
		return builder.create();
	}
}
