/*
 * Caps an EditText's length. On every change it records in ConfigStore whether the box holds any
 * text, and when the text exceeds maxLength it shows a toast, cuts the text back and restores the
 * cursor.
 */
package com.garmetia.personalstat.listener;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.garmetia.personalstat.stats.ConfigStore;
import com.garmetia.personalstat.util.AppUtils;

/**
 * 输入的文件长度监听类
 * 
 */
public final class MaxLengthTextWatcher implements TextWatcher {

	/**
	 * 最大长度
	 */
	private int maxLength = 0;
	
	/**
	 * EditText
	 */
	private EditText editText = null;
	
	/**
	 * Context
	 */
	private Context context;

	public MaxLengthTextWatcher(Context context, int maxLen, EditText editText) {
		this.context = context;
		this.maxLength = maxLen;
		this.editText = editText;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the EditText's own current text rather than the s argument, so the check sees the
		// full content after the edit.
		Editable editable = this.editText.getText();
		int len = editable.length();
		// 记录输入框是否有内容
		if(len > 0) {
			ConfigStore.saveEntry(this.context, 71, "1");
		}
		else {
			ConfigStore.saveEntry(this.context, 71, "0");
		}
		if (len > this.maxLength) {
			AppUtils.showToast(this.context, "对不起，文本超出限制");
			int selEndIndex = Selection.getSelectionEnd(editable);
			String str = editable.toString();
			// 截取新字符串
			String newStr = str.substring(0, this.maxLength);
			// setText fires this watcher again; that nested call sees exactly maxLength
			// characters, so it only saves the flag again and does not truncate.
			this.editText.setText(newStr);
			editable = this.editText.getText();
			// 新字符串的长度
			int newLen = editable.length();
			// 旧光标位置超过字符串长度
			if (selEndIndex > newLen) {
				selEndIndex = editable.length();
			}
			// 设置新光标所在的位置
			Selection.setSelection(editable, selEndIndex);
		}
	}

}
