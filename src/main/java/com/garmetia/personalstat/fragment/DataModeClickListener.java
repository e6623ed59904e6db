/*
 * Switches a data stat fragment to another tab. It stores the fixed tab index this listener was
 * built with, then rebinds the data into the view it holds. Exceptions from binding are printed
 * and swallowed.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;

final class DataModeClickListener implements View.OnClickListener {
	final FunctionStatDataFragment fragment;
	
	private final int modeIndex;
	private final View view;

	DataModeClickListener(final FunctionStatDataFragment fragment, final int modeIndex, final View view) {
		super();
		this.fragment = fragment;
		this.modeIndex = modeIndex;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		try{
			fragment.tabIndex = modeIndex;
			fragment.bindData(view);
		} catch (Exception e){
			e.printStackTrace();
		}
	}
};
