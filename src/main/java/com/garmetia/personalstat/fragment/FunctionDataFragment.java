/*
 * Hosts two child fragments for one function type: a FunctionDataDayFragment in the day frame and
 * a type-specific current-state fragment in the second frame. onCreate reads the type from the
 * "function" argument before onCreateView or onResume use it. onCreateView adds each child only
 * when its frame is empty. onResume then replaces both with new instances every time it runs. Both
 * methods use the activity's support fragment manager and look frames up by id.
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

public class FunctionDataFragment extends Fragment{
	
	/**
	 * The type this instance's onCreate read. It stays -1 until then.
	 */
	private int functionType = -1;
	public FunctionDataFragment(){
		super();
	}
	/**
	 * Puts the type under "function" for onCreate. Returns null only if construction throws.
	 */
	public static FunctionDataFragment newInstance(int function) {
		FunctionDataFragment f = null;
		try {
			f = new FunctionDataFragment();

			Bundle args = new Bundle();
			args.putInt("function", function);
			f.setArguments(args);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Without arguments the exception is caught and functionType stays -1. No switch case
			// below matches, and the day child receives -1 and shows its default charging table.
			functionType = getArguments().getInt("function");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
	    // The children are later placed into frames of this inflated layout by their ids.
	    final View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_function_data, container, false);
	    
		try {
			// With the activity's manager, findFragmentById searches the whole activity, so a
			// child still held from an earlier instance keeps a new one from being added.
			FragmentManager fm = getActivity().getSupportFragmentManager();				
			
			final int dataDayFrameId = R.id.fragment_function_data_current_day_framelayout;
			final int dataCurrentFrameId = R.id.fragment_function_data_current_state_framelayout;
			// Adding only into an empty frame keeps a second day fragment from being stacked on a
			// retained one.
			if(fm.findFragmentById(dataDayFrameId) == null){
				FunctionDataDayFragment f = FunctionDataDayFragment.newInstance( functionType);
				
				fm
				.beginTransaction()
				.add(dataDayFrameId, f)
				.commit();
			}
			

			// Types map to current-state fragments as follows: 0 screen state, 1 app run, 2
			// charging, 3 temperature, 4 network, 5 CPU and memory, 6 sorted app run.
			switch(functionType){
			case 0: // screen state
				
				if(fm.findFragmentById(dataCurrentFrameId) == null){
					FunctionDataScreenStateCurrentFragment f = FunctionDataScreenStateCurrentFragment.newInstance();
					
					fm
					.beginTransaction()
					.add(dataCurrentFrameId, f)
					.commit();
				}
				
				break;
				
			case 1: //APP USAGE TOP ON DAY
				
				if(fm.findFragmentById(dataCurrentFrameId) == null){
					FunctionDataAppRunCurrentFragment f = FunctionDataAppRunCurrentFragment.newInstance();
					
					fm
					.beginTransaction()
					.add(dataCurrentFrameId, f)
					.commit();
				}
				
				break;
				
			case 2: //充电使用
				
				if(fm.findFragmentById(dataCurrentFrameId) == null){
					FunctionDataChargingCurrentFragment f = FunctionDataChargingCurrentFragment.newInstance();
					
					fm
					.beginTransaction()
					.add(dataCurrentFrameId, f)
					.commit();
				}
				break;
				
			case 3: 
				if(fm.findFragmentById(dataCurrentFrameId) == null){
					FunctionDataTemperatureCurrentFragment f = FunctionDataTemperatureCurrentFragment.newInstance();					
					fm.beginTransaction().add(dataCurrentFrameId, f).commit();
				}
				
				break;			
				
			case 4: //流量使用
				if(fm.findFragmentById(dataCurrentFrameId) == null){
					FunctionDataNetworkCurrentFragment f = FunctionDataNetworkCurrentFragment.newInstance();					
					fm.beginTransaction().add(dataCurrentFrameId, f).commit();
				}
				break;
			case 5: //CPU / 内存使用
				if(fm.findFragmentById(dataCurrentFrameId) == null){
					FunctionDataCPUMemoryCurrentFragment f = FunctionDataCPUMemoryCurrentFragment.newInstance();					
					fm.beginTransaction().add(dataCurrentFrameId, f).commit();
				}
				break;
			case 6:
				if(fm.findFragmentById(dataCurrentFrameId) == null){
					FunctionDataSortAppRunCurrentFragment f = FunctionDataSortAppRunCurrentFragment.newInstance();
					
					fm
					.beginTransaction()
					.add(dataCurrentFrameId, f)
					.commit();
				}
				
				
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return v;
	}
	@Override
	public void onDestroy() {
		Log.e( "FunctionDataFragment", "---------------- data  fragment ---------------- onDestroy : " + DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroy();
	}
	@Override
	public void onDestroyView() {
		Log.e( "FunctionDataFragment", "---------------- data  fragment ---------------- onDestroyView : " + DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroyView();
	}
	@Override
	public void onDetach() {
		Log.e( "FunctionDataFragment", "---------------- data  fragment ---------------- onDetach : " + DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDetach();
	}
	@Override
	public void onPause() {
		super.onPause();
	}	
	/**
	 * Runs on every resume and swaps both frames for new children whether or not they already hold
	 * one. Each table and each child's timer is therefore rebuilt; a replaced day or network child
	 * cancels its own timer in onDestroyView.
	 */
	@Override
	public void onResume() {
		super.onResume();
		FragmentManager fm = getActivity().getSupportFragmentManager();				
		
		final int dataDayFrameId = R.id.fragment_function_data_current_day_framelayout;
		final int dataCurrentFrameId = R.id.fragment_function_data_current_state_framelayout;
		
		
		Fragment f = fm.findFragmentById(dataDayFrameId);

		// The new day child gets the same functionType, so it shows the same kind of table as the
		// one it replaces.
		f = FunctionDataDayFragment.newInstance( functionType);
		fm
		.beginTransaction()
		.replace(dataDayFrameId, f)
		.commit();					

		

		// Uses the same type-to-fragment mapping as onCreateView, but with an unconditional
		// replace instead of a guarded add.
		switch(functionType){
		case 0: // screen state
			
			f = fm.findFragmentById(dataCurrentFrameId);

			f = FunctionDataScreenStateCurrentFragment.newInstance();
			
			fm
			.beginTransaction()
			.replace(dataCurrentFrameId, f)
			.commit();	
			
			break;
			
		case 1: //APP USAGE TOP ON DAY
			f = fm.findFragmentById(dataCurrentFrameId);

			f = FunctionDataAppRunCurrentFragment.newInstance();
			
			fm
			.beginTransaction()
			.replace(dataCurrentFrameId, f)
			.commit();	

			break;
			
		case 2: //充电使用			
			f = fm.findFragmentById(dataCurrentFrameId);

			f = FunctionDataChargingCurrentFragment.newInstance();		
			fm
			.beginTransaction()
			.replace(dataCurrentFrameId, f)
			.commit();		
			break;
			
		case 3: 
			f = fm.findFragmentById(dataCurrentFrameId);

			f = FunctionDataTemperatureCurrentFragment.newInstance();		
			
			fm.beginTransaction()
			.replace(dataCurrentFrameId, f)
			.commit();		
			break;			
			
		case 4: //流量使用
			f = fm.findFragmentById(dataCurrentFrameId);
			f = FunctionDataNetworkCurrentFragment.newInstance();		
			
			fm.beginTransaction()
			.replace(dataCurrentFrameId, f)
			.commit();		
			
			break;
			
		case 5: //CPU / 内存使用
			f = fm.findFragmentById(dataCurrentFrameId);
			f = FunctionDataCPUMemoryCurrentFragment.newInstance();		
			
			fm.beginTransaction()
			.replace(dataCurrentFrameId, f)
			.commit();					
			break;
		case 6:
			f = fm.findFragmentById(dataCurrentFrameId);
			f = FunctionDataSortAppRunCurrentFragment.newInstance();
				
			fm
			.beginTransaction()
			.replace(dataCurrentFrameId, f)
			.commit();	
		}
		
		
	}	
	@Override
	public void onStop() {
		super.onStop();
		// Only logs; the children are not removed here.
		Log.e( "FunctionDataFragment", "---------------- data  fragment ---------------- onStop : " + DateUtils2.formatTime(System.currentTimeMillis()));
	}	
	
}
