/*
 * Shows a screen-state page whose layout is inflated as is, with no views bound in code. Pause and
 * resume are reported to the Baidu StatService. Each teardown callback writes an error-level log
 * line stamped with the current formatted time before handing on to the superclass.
 */
package com.garmetia.personalstat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobstat.StatService;
import com.garmetia.personalstat.R;
import com.garmetia.personalstat.util.DateUtils2;

/**
 *
 * 屏幕状态
 *
 */
public class FunctionDataScreenStateCurrentFragment extends Fragment {

	/**
	 * 创建一个FunctionDataScreenStateCurrentFragment实例。
	 * 
	 * @return 创建得到的FunctionDataScreenStateCurrentFragment实例。
	 */
	public static FunctionDataScreenStateCurrentFragment newInstance() {
		// The constructor is wrapped in try/catch, so a failure prints its trace and the method
		// returns null; callers must handle a null result.
		FunctionDataScreenStateCurrentFragment fragment = null;
		try {
			fragment = new FunctionDataScreenStateCurrentFragment();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fragment;
	}

	/**
	 * 加载View。
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false: the container only supplies layout parameters, and the fragment
		// manager adds the returned view itself.
		View view = inflater.inflate(
				R.layout.fragment_function_data_screen_state_current, 
				container, false);
		return view;
	}

	@Override
	public void onDestroy() {
		Log.e(
				"FunctionDataScreenStateCurrentFragment", 
				"---------------- screen fragment ---------------- onDestroy : " + 
						DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		Log.e(
				"FunctionDataScreenStateCurrentFragment", 
				"---------------- screen fragment ---------------- onDestroyView : " + 
						DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		Log.e(
				"FunctionDataScreenStateCurrentFragment", 
				"---------------- screen fragment ---------------- onDetach : " + 
						DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDetach();
	}
	
	@Override
	public void onPause() { 
		super.onPause();
		try {
			// The report follows super.onPause, and any exception from the stats call is printed
			// and swallowed so the lifecycle carries on.
			StatService.onPause(this);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onResume() {
		try {
			// The report comes before super.onResume, the mirror of the order in onPause.
			StatService.onResume(this);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		Log.e(
				"FunctionDataScreenStateCurrentFragment", 
				"---------------- screen fragment ---------------- onStop : " + 
						DateUtils2.formatTime(System.currentTimeMillis()));
	}
}
