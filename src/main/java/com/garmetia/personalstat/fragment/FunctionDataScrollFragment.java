/*
 * Hosts a FunctionDataFragment inside the frame of its own inflated layout. onCreate reads the
 * function number from the arguments, and onCreateView, which the lifecycle calls afterwards,
 * passes it to FunctionDataFragment.newInstance. The teardown callbacks only log, under the tag
 * "FunctionDataFragment".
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

/**
 * Each instance keeps the function its own onCreate read for the views it creates.
 */
public class FunctionDataScrollFragment extends Fragment {

	/**
	 * 当前功能序号。
	 */
	private int functionType = -1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// getArguments returns null when no Bundle was set; the resulting NullPointerException
			// is caught and functionType keeps -1. A Bundle without the "function" key yields 0
			// from getInt.
			Bundle args = getArguments();
			functionType = args.getInt("function");
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载View。
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_function_data_scroll, container, false);
		try {
			// The activity's fragment manager is searched, not a child manager. A fragment already
			// in the frame, such as one the manager restored, therefore blocks a second add, so no
			// duplicate is created.
			FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
			Fragment existingFragment = fragmentManager.findFragmentById(
					R.id.fragment_function_data_framelayout);
			if(existingFragment == null) {
				// 创建一个FunctionDataFragment实例。
				FunctionDataFragment dataFragment = FunctionDataFragment.newInstance(functionType);
				// commit() is asynchronous, so the add runs after this method has returned the
				// view that holds the frame.
				fragmentManager.beginTransaction()
						.add(R.id.fragment_function_data_framelayout, dataFragment).commit();
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return view;
	}
	
	@Override
	public void onDestroy() {
		Log.e(
				"FunctionDataFragment", 
				"---------------- scroll fragment ---------------- onDestroy : " + 
						DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		Log.e(
				"FunctionDataFragment", 
				"---------------- scroll fragment ---------------- onDestroyView : " + 
						DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		Log.e(
				"FunctionDataFragment", 
				"---------------- scroll fragment ---------------- onDetach : " + 
						DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDetach();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		Log.e(
				"FunctionDataFragment", 
				"---------------- scroll fragment ---------------- onStop : " + 
						DateUtils2.formatTime(System.currentTimeMillis()));
	}
}
