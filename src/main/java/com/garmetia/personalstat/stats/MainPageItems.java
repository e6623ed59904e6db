/*
 * Supplies data for the main page: six function menu items built from parallel resource arrays in
 * MainMenuItem, and a list of security app name and package pairs. On devices that pass the
 * isXiaomi brand check, the list holds only the system settings package. Elsewhere it starts from
 * six fixed third-party packages and keeps only those PackageChecker reports as installed.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;
import android.os.Build;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.model.MainMenuItem;
import com.garmetia.personalstat.model.NameValuePair;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.PackageChecker;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * @Title: MainPageItems.java
 * @Description: 主页上菜单的选项
 */
public final class MainPageItems {

	/**
	 * 获取主页上的六个功能菜单项
	 * 
	 * @return list
	 */
	public static ArrayList<MainMenuItem> getFunctionItems(Context context) {
		ArrayList<MainMenuItem> list = new ArrayList<MainMenuItem>();
		MainMenuItem data = null;
		// Reads indices 0 to 5 of MainMenuItem's iconIds, titleIds and labelTitleIds, so each
		// array needs at least six entries; the icon id is stored as the item's position.
		for (int index = 0; index < 6; index++) {
			data = new MainMenuItem();
			data.setPosition(MainMenuItem.iconIds[index]);
			data.setTitle(AppUtils.getStringResource(context,
					MainMenuItem.titleIds[index]));
			data.setSubtitle(AppUtils.getStringResource(context,
					MainMenuItem.labelTitleIds[index]));
			list.add(data);
		}
		return list;
	}

	/**
	 * 判断是不是小米的手机
	 * 
	 * @return 小米手机返回true，否则false
	 */
	public static boolean isXiaomi() {
		// Lower-cases Build.BRAND and matches it as a substring, so any brand containing the fixed
		// string counts, whatever its case.
		String brand = Build.BRAND;
		brand = brand.toLowerCase();
		if (brand.indexOf("xiaomi") >= 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取系统安全软件的包名列表
	 * @param 上下文context
	 */
	public static ArrayList<NameValuePair> getSafeSoftwareList(Context context) {
		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		// On a matching brand the single settings entry is returned without an install check.
		if (isXiaomi()) {
			list.add(new NameValuePair(AppUtils.getStringResource(context,
					R.string.main_fragment_mbll_safe_software_xiaomi_safe),
					"com.android.settings"));
		}
		else {
			list.add(new NameValuePair(AppUtils.getStringResource(context,
					R.string.main_fragment_mbll_safe_software_360),
					"com.qihoo360.mobilesafe"));

			list.add(new NameValuePair(AppUtils.getStringResource(context, R.string.main_fragment_mbll_safe_software_jinshan),
					"com.ijinshan.mguard"));

			list.add(new NameValuePair(
					AppUtils.getStringResource(
							context,
							R.string.main_fragment_mbll_safe_software_shoujiguanjia),
					"com.tencent.qqpimsecure"));

			list.add(new NameValuePair(AppUtils.getStringResource(context, R.string.main_fragment_mbll_safe_software_lbe),
					"com.lbe.security"));

			list.add(new NameValuePair(AppUtils.getStringResource(context, R.string.main_fragment_mbll_safe_software_baidu),
					"cn.opda.a.phonoalbumshoushou"));

			list.add(new NameValuePair(AppUtils.getStringResource(context,
					R.string.main_fragment_mbll_safe_software_gongxin),
					"cn.am321.android.am321"));

			// 移除未安装的安全软件
			Iterator<NameValuePair> iterator = list.iterator();
			NameValuePair data = null;
			while (iterator.hasNext()) {
				data = iterator.next();
				if (!PackageChecker.isPackageInstalled(data.value,
						context)) {
					iterator.remove();
					list.remove(data);
				}
			}
		}
		
		return list;
	}
}
