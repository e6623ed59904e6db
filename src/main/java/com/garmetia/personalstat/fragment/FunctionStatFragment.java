/*
 * Hosts the calendar for one statistic function: it keeps the function id from its arguments and,
 * when its view is created, adds a FunctionStatCalendarFragment for that id into the calendar
 * frame of its layout. The other lifecycle callbacks only log with the current time.
 */
package com.garmetia.personalstat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.util.DateUtils2;

public class FunctionStatFragment extends Fragment {

	/**
	 * The function this instance's onCreate read; its calendar shows that function.
	 */
	private int function;

	/**
	 * Returns null only if building the fragment or its arguments throws.
	 */
	public static FunctionStatFragment newInstance(int function) {
		FunctionStatFragment fragment = null;
		try {
			fragment = new FunctionStatFragment();
			Bundle args = new Bundle();
			args.putInt("function", function);
			fragment.setArguments(args);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			Bundle args = getArguments();
			// A missing "function" key yields 2; a missing bundle throws, is printed, and leaves
			// function at 0.
			function = args.getInt("function", 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_function_stat,
				container, false);
		// Any failure here is printed, and the bare layout is still returned.
		try {
			FragmentManager fragmentManager = this.getActivity()
					.getSupportFragmentManager();
			// Looks the calendar up in the activity's fragment manager, not a child manager. It
			// adds one only when the frame is empty, so recreating this view does not stack a
			// second calendar.
			Fragment fragment = fragmentManager
					.findFragmentById(R.id.fragment_function_stat_calendar_framelayout);
			if (fragment == null) {
				Fragment f = FunctionStatCalendarFragment.newInstance(function);
				// commit() schedules the transaction instead of running it at once, so the add
				// happens after this method has returned its view.
				fragmentManager
						.beginTransaction()
						.add(R.id.fragment_function_stat_calendar_framelayout, f)
						.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	@Override
	public void onDestroy() {

		Log.e("FunctionStatFragment",
				"---------------- fragment ---------------- onDestroy : "
						+ DateUtils2.formatTime(System.currentTimeMillis()));

		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		Log.e("FunctionStatFragment",
				"---------------- fragment ---------------- onDestroyView : "
						+ DateUtils2.formatTime(System.currentTimeMillis()));

		super.onDestroyView();

	}

	@Override
	public void onDetach() {
		Log.e("FunctionStatFragment",
				"---------------- fragment ---------------- onDetach : "
						+ DateUtils2.formatTime(System.currentTimeMillis()));

		super.onDetach();

	}

	@Override
	public void onPause() {

		super.onPause();

		// Like the other lifecycle callbacks here, it only logs at error level with the current
		// time.
		Log.e("FunctionStatFragment",
				"---------------- fragment ---------------- onPause : "
						+ DateUtils2.formatTime(System.currentTimeMillis()));

	}

	@Override
	public void onStop() {
		super.onStop();
		Log.e("FunctionStatFragment",
				"---------------- fragment ---------------- onStop : "
						+ DateUtils2.formatTime(System.currentTimeMillis()));

	}

}
