package com.garmetia.personalstat.dialog;

import android.content.Context;

/**
 * Builds the second custom dialog (a title over a content view, closed by its close button), the
 * one that shows help and pushed pages; it is the horizontal dialog builder under the name those
 * screens use.
 */
public final class CustomSecondDialogBuilder extends HorizontalProgressDialogBuilder {

	public CustomSecondDialogBuilder(Context context) {
		super(context);
	}
}
