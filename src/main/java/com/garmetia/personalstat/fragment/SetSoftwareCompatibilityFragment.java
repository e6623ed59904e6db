/*
 * Lists software entries from MainPageItems.getSafeSoftwareList and calls the Baidu StatService
 * around the time the screen is visible. onCreate loads the list once, and onCreateView binds it
 * through SoftwareCompatibilityAdapter. It also attaches an item click listener that gets this
 * fragment and the list view. onResume and onPause bracket the visible time with StatService
 * calls.
 */
package com.garmetia.personalstat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.garmetia.personalstat.R;
import com.garmetia.personalstat.adapter.SoftwareCompatibilityAdapter;
import com.garmetia.personalstat.stats.MainPageItems;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.ArrayList;

public class SetSoftwareCompatibilityFragment extends Fragment
{

	/**
	 * Loaded in onCreate, so it is ready before onCreateView builds the adapter; loading it needs
	 * an attached activity.
	 */
	private ArrayList softwareList;

	
	/**
	 * Takes no arguments and returns null only if construction throws.
	 */
	public static SetSoftwareCompatibilityFragment
			newInstance()
	{
		
		SetSoftwareCompatibilityFragment fragment = null;

		try
		{
	        fragment = new SetSoftwareCompatibilityFragment();
	        
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
        return fragment;
        
    }
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		softwareList = MainPageItems.getSafeSoftwareList(getActivity());
		
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		
		View rootView = inflater.inflate(R.layout.fragment_set_compatibility_software, container, false);
		ListView softwareListView = (ListView) rootView.findViewById(R.id.fragment_set_compatibility_software_listview);
		SoftwareCompatibilityAdapter softwareCompatibilityAdapter = new SoftwareCompatibilityAdapter(getActivity(), softwareList);
		softwareListView.setAdapter(softwareCompatibilityAdapter);
		
		softwareListView.setOnItemClickListener(new SoftwareItemClickListener(this, softwareListView));
		
		return rootView;
		
	}
	
	
	@Override
	public void onDestroy()
	{
		
		Log.e("SetSoftwareCompatibilityFragment", "---------------- fragment ---------------- onDestroy : " + DateUtils2.format(System.currentTimeMillis()));
		super.onDestroy();
		
	}
	@Override
	public void onDestroyView()
	{
		Log.e("SetSoftwareCompatibilityFragment", "---------------- fragment ---------------- onDestroyView : " + DateUtils2.format(System.currentTimeMillis()));
		super.onDestroyView();
	}
	@Override
	public void onDetach()
	{
		Log.e("SetSoftwareCompatibilityFragment", "---------------- fragment ---------------- onDetach : " + DateUtils2.format(System.currentTimeMillis()));
		super.onDetach();
	}
	@Override
	public void onPause()
	{
		super.onPause();
		
		try
		{
			
			// Any StatService failure is caught and printed, so it cannot break the lifecycle;
			// here it runs after super.onPause.
			StatService.onPause(this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}
	@Override
	public void onResume()
	{
		
		try
		{
			
			// Runs before super.onResume, the reverse of the order in onPause; failures are caught
			// as there.
			StatService.onResume(this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		super.onResume();
	}
	@Override
	public void onStop()
	{
		super.onStop();
		Log.e("SetSoftwareCompatibilityFragment", "---------------- fragment ---------------- onStop : " + DateUtils2.format(System.currentTimeMillis()));
	}
	
	
}
