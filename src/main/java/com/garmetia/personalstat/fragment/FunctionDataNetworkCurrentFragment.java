/*
 * Redraws the network panel from values that TrafficHelper and ConfigStore return. updateViews is
 * called once in onCreateView, then a NetworkRefreshTask holding this fragment and the view is
 * scheduled on a timer that onDestroyView cancels. Speeds and totals come from stored entries
 * looked up by numeric key, whose titles are parsed as doubles and formatted for display. onPause
 * and onResume also pass the fragment to Baidu's StatService.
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
import com.garmetia.personalstat.model.SyncRecord;
import com.garmetia.personalstat.stats.ConfigStore;
import com.garmetia.personalstat.stats.TrafficHelper;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the current network type, speeds, the connected seconds, and total traffic. It is
 * redrawn by a repeating timer.
 */
public class FunctionDataNetworkCurrentFragment extends Fragment{
	Handler handler;

	/**
	 * Built lazily in onCreateView and cleared in onDestroyView, so a recreated view starts a new
	 * timer.
	 */
	private Timer refreshTimer = null;
	private TimerTask refreshTask = null;	

	public FunctionDataNetworkCurrentFragment(){
		super();
		// Each instance gets its own NetworkHandler bound to it.
		handler = new NetworkHandler(this);
	}
	
	public static FunctionDataNetworkCurrentFragment newInstance() {
		FunctionDataNetworkCurrentFragment f = null;
		try {
			f = new FunctionDataNetworkCurrentFragment();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return f;
	}
	/**
	 * Each switch calls loadNetworkType again, so one pass can mix readings if the network changes
	 * partway through. A type outside 0 to 2 leaves the image and the three type-dependent texts
	 * as they were.
	 */
	final void updateViews(View view){
		ImageView dateImageView = (ImageView)view.findViewById(R.id.fragment_function_network_date_imageView);
		TextView currentUploadTextView = (TextView)view.findViewById(R.id.fragment_function_current_upload_textview);
		TextView currentDownloadTextView = (TextView)view.findViewById(R.id.fragment_function_current_download_textview);
		TextView connectSecondsTextView = (TextView)view.findViewById(R.id.fragment_function_connect_seconds_textview);
		TextView totalUploadTextView = (TextView)view.findViewById(R.id.fragment_function_total_upload_textview);
		TextView totalDownloadTextView = (TextView)view.findViewById(R.id.fragment_function_total_download_textview);

		// 0: no network, 1: mobile network, 2: wifi
		switch(TrafficHelper.loadNetworkType(getActivity())){
		case 0:
			dateImageView.setImageResource(R.drawable.no_network);
			break;
		case 1:
			dateImageView.setImageResource(R.drawable.move_network);
			break;
		case 2:
			dateImageView.setImageResource(R.drawable.wifi_network);
			break;
		}
				
		switch(TrafficHelper.loadNetworkType(getActivity())){
		case 0:
			currentUploadTextView.setText("-");
			break;
		case 1:
			// A missing entry shows "-". A title that is not a number throws
			// NumberFormatException, which this method does not catch.
			SyncRecord mobileUpload = ConfigStore.getEntry(43,getActivity());
			currentUploadTextView.setText(mobileUpload == null ? "-" : TrafficHelper.formatSpeed(Double.parseDouble(mobileUpload.getTitle())));
			break;
		case 2:
			// Type 2 reads entry 41 for upload where type 1 reads 43; downloads use 44 and 42 in
			// the same way.
			SyncRecord wifiUpload = ConfigStore.getEntry(41,getActivity());
			currentUploadTextView.setText(wifiUpload == null ? "-" : TrafficHelper.formatSpeed(Double.parseDouble(wifiUpload.getTitle())));
			break;
		}

		
		switch(TrafficHelper.loadNetworkType(getActivity())){
		case 0:
			currentDownloadTextView.setText("-");
			break;
		case 1:
			
			SyncRecord mobileDownload = ConfigStore.getEntry(44,getActivity());
			currentDownloadTextView.setText(mobileDownload == null ? "-" : TrafficHelper.formatSpeed(Double.parseDouble(mobileDownload.getTitle())));
			break;
		case 2:
			
			SyncRecord wifiDownload = ConfigStore.getEntry(42,getActivity());
			currentDownloadTextView.setText(wifiDownload == null ? "-" : TrafficHelper.formatSpeed(Double.parseDouble(wifiDownload.getTitle())));
			break;
		}

		
		switch(TrafficHelper.loadNetworkType(getActivity())){
		case 0:
			connectSecondsTextView.setText("-");
			break;
		case 1:
			// Both connected cases format the same way: the seconds go through
			// DecimalFormatter.formatDouble, then TrafficHelper.formatDuration.
			connectSecondsTextView.setText(TrafficHelper.formatDuration(DecimalFormatter.formatDouble(TrafficHelper.loadConnectedSeconds(getActivity()))));
			break;
		case 2:
			connectSecondsTextView.setText(TrafficHelper.formatDuration(DecimalFormatter.formatDouble(TrafficHelper.loadConnectedSeconds(getActivity()))));
			break;
		}

		
		// Totals read entries 45 and 46 for every network type, and a missing entry counts as 0.0.
		SyncRecord totalUpload = ConfigStore.getEntry(45,getActivity());
		totalUploadTextView.setText(TrafficHelper.formatBytes(totalUpload == null ? 0.0 : Double.parseDouble(totalUpload.getTitle())));
		
		SyncRecord totalDownload = ConfigStore.getEntry(46,getActivity());
		totalDownloadTextView.setText(TrafficHelper.formatBytes(totalDownload == null ? 0.0 : Double.parseDouble(totalDownload.getTitle())));
	}	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_function_data_network_current, container, false);
		
		// The view is filled once before the timer starts, so it is complete on first display.
		updateViews(view);
		
		if(refreshTimer == null) refreshTimer = new Timer();
		if(refreshTask == null) refreshTask = new NetworkRefreshTask(this,view);

		// Delay 0 runs the task at once, then repeats it every DelayConfig.getDefaultDelay()
		// milliseconds.
		refreshTimer.schedule(refreshTask, 0, DelayConfig.getDefaultDelay());
		
		return view;
	}

	@Override
	public void onDestroy() {
		Log.e( "FunctionDataNetworkCurrentFragment", "---------------- network current  fragment ---------------- onDestroy : " + DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroy();
	}
	@Override
	public void onDestroyView() {
		// The refresh timer lives as long as the view it fills.
		if (refreshTimer != null) {
			// Cancelling stops runs that would touch the discarded view. Nulling both fields is
			// needed because a cancelled Timer rejects new tasks.
			refreshTimer.cancel();
			refreshTimer = null;
			refreshTask = null;
		}
		Log.e( "FunctionDataNetworkCurrentFragment", "---------------- network current  fragment ---------------- onDestroyView : " + DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroyView();
	}
	@Override
	public void onDetach() {
		Log.e( "FunctionDataNetworkCurrentFragment", "---------------- network current  fragment ---------------- onDetach : " + DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDetach();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		try {
			// An exception from StatService is printed so that the pause still completes.
			StatService.onPause(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	@Override
	public void onResume() {
		try {
			// StatService is called before super.onResume, and any exception it throws is printed
			// and ignored.
			StatService.onResume(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}	
	@Override
	public void onStop() {
		super.onStop();
		// Only logs; the timer stops only in onDestroyView.
		Log.e( "FunctionDataNetworkCurrentFragment", "---------------- network current  fragment ---------------- onStop : " + DateUtils2.formatTime(System.currentTimeMillis()));
	}
}
