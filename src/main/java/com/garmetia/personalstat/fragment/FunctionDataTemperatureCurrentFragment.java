/*
 * Shows the latest temperature from TemperatureTracker, a range description from MercuryRange and
 * a mercury image whose height scales with the reading. onCreateView fills the view once, then a
 * Timer runs a TemperatureUpdateTask, built with this fragment and the new view, at once and then
 * every DelayConfig.getDefaultDelay() milliseconds. onDestroyView cancels that timer, so the
 * refreshes stop with the view. Each instance also creates a TemperatureMessageHandler that holds
 * this fragment.
 */
package com.garmetia.personalstat.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.garmetia.personalstat.R;
import com.garmetia.personalstat.common.DecimalFormatter;
import com.garmetia.personalstat.common.DelayConfig;
import com.garmetia.personalstat.model.MercuryUnits;
import com.garmetia.personalstat.stats.TemperatureTracker;
import com.garmetia.personalstat.stats.MercuryRange;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.Timer;
import java.util.TimerTask;

/**
 *
 * 温度
 *
 */
public class FunctionDataTemperatureCurrentFragment extends Fragment {

	/**
	 * 计时器及其任务。
	 */
	private TimerTask timerTask;
	/**
	 * The timer and its task are created with each view and cancelled with it in onDestroyView.
	 */
	private Timer timer;
	
	/**
	 * 创建一个FunctionDataTemperatureCurrentFragment实例。
	 * 
	 * @return 创建得到的FunctionDataTemperatureCurrentFragment实例。
	 */
	public static FunctionDataTemperatureCurrentFragment newInstance() {
		// A failing constructor prints its trace and returns null.
		FunctionDataTemperatureCurrentFragment fragment = null;
		try {
			fragment = new FunctionDataTemperatureCurrentFragment();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fragment;
	}
	
	/**
	 * 显示温度。
	 */
	final void showTemperature(View rootView) {
		TextView temperatureTextView = 
				(TextView) rootView.findViewById(
						R.id.fragment_function_data_temperature_current_temperature_textview);
		TextView remarkTextView = 
				(TextView) rootView.findViewById(
						R.id.fragment_function_data_temperature_current_temperature_remark_textview);
		ImageView mercuryImageView = 
				(ImageView) rootView.findViewById(
						R.id.fragment_function_data_temperature_current_mercury_imageview);
		// 获取当前温度。
		double temperaure = TemperatureTracker.getLatestTemperature(getActivity());
		// Readings of 70 or above become 0, and 0 or below fails the next test, so for such
		// readings all three views keep whatever they showed before. For example, a reading of 75
		// gives no update at all.
		if(temperaure >= 70.0) {
			temperaure = 0;
		}
		if(temperaure > 0) {
			// 显示温度。
			temperatureTextView.setText(DecimalFormatter.formatDouble(temperaure) + "℃");
			// 显示温度范围描述。
			if(0.0 <= temperaure && temperaure < 10.0) {
				remarkTextView.setText(
						MercuryRange.getMercuryLabel(getActivity(), MercuryUnits.range0To10));
			}
			else if(10.0 <= temperaure && temperaure < 30.0) {
				remarkTextView.setText(
						MercuryRange.getMercuryLabel(getActivity(), MercuryUnits.range10To30));
			}
			else if(30.0 <= temperaure && temperaure < 40.0) {
				remarkTextView.setText(
						MercuryRange.getMercuryLabel(getActivity(), MercuryUnits.range30To40));
			}
			else if(40.0 <= temperaure && temperaure < 60.0) {
				remarkTextView.setText(
						MercuryRange.getMercuryLabel(getActivity(), MercuryUnits.range40To60));
			}
			else if(60.0 <= temperaure && temperaure < 70.0) {
				remarkTextView.setText(
						MercuryRange.getMercuryLabel(getActivity(), MercuryUnits.range60To70));
			}
			else {
				remarkTextView.setText(
						MercuryRange.getMercuryLabel(getActivity(), MercuryUnits.rangeOther));
			}
			// 调整水银柱高度。
			ViewGroup.LayoutParams mercuryLayoutParams = mercuryImageView.getLayoutParams();
			double minHeight = MercuryRange.getMinMercuryHeight(getActivity());
			double maxHeight = MercuryRange.getMaxMercuryHeight(getActivity());
			// Height moves linearly from minHeight at 0 ℃ toward maxHeight at scaleMax. For
			// example, with min 100, max 300 and a scaleMax of 100, 25 ℃ gives 100 + 2*25 = 150.
			mercuryLayoutParams.height = 
					(int) (minHeight + (maxHeight - minHeight)/MercuryUnits.scaleMax * temperaure);
			// Setting the params back is what requests a new layout with the changed height.
			mercuryImageView.setLayoutParams(mercuryLayoutParams);
		}
	}
	
	/**
	 * 温度界面的消息处理器。
	 */
	Handler handler = new TemperatureMessageHandler(this);
	
	/**
	 * 加载View。
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_function_data_temperature_current, 
				container, false);
		try {
			// 显示温度。
			if(view != null) {
				showTemperature(view);
			}
			// 创建计时器。
			if(timer == null) {
				timer = new Timer();
			}
			// 创建计时器任务。
			if(timerTask == null) {
				// Timer periods are in milliseconds. A delay of 0 runs the first update at once,
				// on the timer's own thread rather than the main thread.
				timerTask = new TemperatureUpdateTask(this, view);
			}
			// 按固定间隔执行计时器任务。
			timer.schedule(timerTask, 0, DelayConfig.getDefaultDelay());
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	@Override
	public void onDestroy() {
		Log.e(
				"FunctionDataTemperatureCurrentFragment", 
				"---------------- temperature fragment ---------------- onDestroy : " + 
						DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// The refresh timer lives as long as the view it fills.
		if (timer != null) {
			// cancel() stops future runs, but a run already in progress may still finish.
			timer.cancel();
			timer = null;
			timerTask = null;
		}
		Log.e(
				"FunctionDataTemperatureCurrentFragment", 
				"---------------- temperature fragment ---------------- onDestroyView : " + 
						DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		Log.e(
				"FunctionDataTemperatureCurrentFragment", 
				"---------------- temperature fragment ---------------- onDetach : " + 
						DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDetach();
	}
	
	@Override
	public void onPause() { 
		super.onPause();
		try {
			StatService.onPause(this);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onResume() {
		try {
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
				"FunctionDataTemperatureCurrentFragment", 
				"---------------- temperature fragment ---------------- onStop : " + 
						DateUtils2.formatTime(System.currentTimeMillis()));
	}

}
