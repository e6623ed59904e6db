/*
 * Builds a CustomSecondDialog from an inflated layout through fluent setters that only store
 * values. create looks up the title, buttons, separators and message area, then shows or hides
 * them by which button texts are set. It attaches the Confirm, Cancel or Close click listener
 * objects only when the matching listener field is non-null. Those objects read the
 * package-private listener fields when clicked, so the fields stay shared with the builder after
 * create. Texts and the message view are applied only inside create, so they must be set before it
 * is called.
 */
package com.garmetia.personalstat.dialog;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetia.personalstat.R;

public class HorizontalProgressDialogBuilder {

	/**
	 * Context
	 */
	private Context context;

	/**
	 * 对话框内容
	 */
	private View contentView;

	/**
	 * 标题
	 */
	private String title;
	
	/**
	 * 标题Text
	 */
	private TextView titleView;

	/**
	 * 确认按钮的文字
	 */
	private String confirmText;
	
	/**
	 * 取消按钮的文字
	 */
	private String cancelText;
	
	/**
	 * 确认按钮OnClickListener
	 */
	OnClickListener confirmListener;
	
	/**
	 * 取消按钮OnClickListener
	 */
	OnClickListener cancelListener;
	
	/**
	 * 确认按钮
	 */
	private Button confirmButton;
	
	/**
	 * 取消按钮
	 */
	private Button cancelButton;
	
	/**
	 * 关闭Dismiss按钮
	 */
	private Button closeButton;
	
	/**
	 * 关闭按钮OnClickListener
	 */
	OnClickListener closeListener;
	
	/**
	 * 消息View
	 */
	private View messageView;
	
	/**
	 * 消息内容layout
	 */
	private RelativeLayout messageLayout;
	
	/**
	 * Button之间的分割线linearlayout
	 */
	private LinearLayout buttonSplitView;
	
	/**
	 * 消息和按钮之间的分割线
	 */
	private LinearLayout messageSplitLine;
	private LinearLayout bottomButtonLayout;

	public HorizontalProgressDialogBuilder(Context context) {
		this.context = context;
	}

	/**
	 * Set title
	 * 
	 * @param title
	 */
	public HorizontalProgressDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	/**
	 * Set cancelbutton
	 */
	public HorizontalProgressDialogBuilder setCancelButton(String text, OnClickListener listener) {
		// A null text hides the cancel button in create; a null listener leaves the button visible
		// but with no click handler from this builder.
		this.cancelText = text;
		this.cancelListener = listener;
		return this;
	}
	
	/**
	 * 创建Dialog
	 */
	public CustomSecondDialog create() {
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each create call makes a new dialog and inflates a fresh layout, overwriting the view
		// fields left by any earlier call.
		final CustomSecondDialog dialog = new CustomSecondDialog(context);
		// inflate and set the layout for the dialog
		// pass null as the parent view because its going in the dialog layout
		contentView = inflater.inflate(
				R.layout.dialog_custom_horizontal_progress, null);
		dialog.addContentView(contentView, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		//findViewById
		titleView = ((TextView) contentView
				.findViewById(R.id.custom_horizontal_dialog_app_run_current_unit_title_textView));
		confirmButton = ((Button) contentView
				.findViewById(R.id.dialog_horizontal_confirm_btn));
		cancelButton = ((Button) contentView
				.findViewById(R.id.dialog_horizontal_cancel_btn));
		buttonSplitView = (LinearLayout)contentView.findViewById(R.id.custom_horizontal_dialog_spit_confirm_and_cancel_view);
		messageLayout = (RelativeLayout)contentView.findViewById(R.id.custom_horizontal_dialog_message_relativeLayout);
		closeButton = (Button)contentView.findViewById(R.id.custom_horizontal_dialog_app_run_current_unit_close_button);
		this.bottomButtonLayout = (LinearLayout)contentView.findViewById(R.id.custom_horizontal_dialog_bottom_button_linearLayout);
		this.messageSplitLine = (LinearLayout)contentView.findViewById(R.id.custom_horizontal_dialog_message_spit_line_linearLayout);
		//set the title
		titleView.setText(title);
		// Draws the title with fake bold through its Paint rather than a bold typeface.
		titleView.getPaint().setFakeBoldText(true);
		
		//set the confirm button
		if(confirmText != null) {
			confirmButton.setText(confirmText);
			confirmButton.setBackgroundResource(R.drawable.custom_dialog_single_button_select);
			if (confirmListener != null) {
				confirmButton.setOnClickListener(new ConfirmClickListener(
						this, dialog));
			}
		}
		else {
			confirmButton.setVisibility(View.GONE);
			buttonSplitView.setVisibility(View.GONE);
			closeButton.setVisibility(View.GONE);
		}
		//set the cancel button
		if(cancelText != null) {
			cancelButton.setText(cancelText);
			cancelButton.setBackgroundResource(R.drawable.custom_dialog_single_button_select);
			if (cancelListener != null) {
				cancelButton.setOnClickListener(new CancelClickListener(
						this, dialog));
			}
		}
		else {
			cancelButton.setVisibility(View.GONE);
			buttonSplitView.setVisibility(View.GONE);
			closeButton.setVisibility(View.GONE);
		}
		
		// With neither text set, the close button is turned back on, the line above the buttons is
		// hidden and the message area gets its own background; for example, leaving out both texts
		// yields a dialog with only title, message and close button.
		if((cancelText == null && confirmText == null)) {
			closeButton.setVisibility(View.VISIBLE);
			messageSplitLine.setVisibility(View.GONE);
			messageLayout.setBackgroundResource(R.drawable.custom_dialog_app_message_background);
		} 
		
		// The close handler is attached whenever a listener is set, even if the close button was
		// hidden above.
		if(closeListener != null) {
			closeButton.setOnClickListener(new CloseClickListener(this, dialog));
		}
		
		//set the content message view.
		if(messageView != null) {
			messageLayout.removeAllViews();
			messageLayout.addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		dialog.setContentView(contentView);
		return dialog;
	}

	public HorizontalProgressDialogBuilder setMessageView(View messageView) {
		this.messageView = messageView;
		return this;
	}

	public HorizontalProgressDialogBuilder setCloseListener(OnClickListener closeListener) {
		this.closeListener = closeListener;
		return this;
	}

}
