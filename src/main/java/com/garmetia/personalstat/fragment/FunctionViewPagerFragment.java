/*
 * Builds a two-tab pager for one function, with two text tabs and a line view sized to half the
 * screen width. newInstance stores the function id, and onCreate reads it, falling back to 2 when
 * the key is absent. onCreateView first resets the shared FunctionActivity.selectedIndex to 0. It
 * then gives the adapter the activity, the function and a reset index, and opens the first page.
 * Finally it hands this fragment and both tabs to the page-change and click listeners.
 */
package com.garmetia.personalstat.fragment;

import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.activity.FunctionActivity;
import com.garmetia.personalstat.adapter.FunctionViewPagerFragmentAdapter;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;

public class FunctionViewPagerFragment extends Fragment
{
	
	private final String TAG = "FunctionViewPagerFragment";
	
	/**
	 * The function this instance's onCreate read; its pages show that function.
	 */
	private int selectedFunction;
	
	/**
	 * Page the pager opens on when it is first set up.
	 */
	private final int initialPage = 0;
	
	ViewPager viewPager = null;
	
	private int moveOffset = 0;
	int lineOffset = 0;
	/**
	 * Half the screen width, matching the width given to the line view in onCreateView.
	 */
	int lineWidth = 0;
	View moveLineView = null;
	
	
	public static FunctionViewPagerFragment newInstance(int function)
	{
		
		FunctionViewPagerFragment fragment = null;

		try
		{
	        fragment = new FunctionViewPagerFragment();
	        
	        Bundle args = new Bundle();
	        args.putInt("function", function);
	        
	        fragment.setArguments(args);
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
		Bundle args = null;
		super.onCreate(savedInstanceState);
		
		try
		{
			args = getArguments();
			// The default 2 applies only when the arguments lack the key; with no arguments at all
			// the exception is caught and selectedFunction stays 0.
			selectedFunction = args.getInt("function", 2);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = null;
		
		rootView = inflater.inflate(R.layout.fragment_function_viewpager, container, false);
		
		// Resets the static index shared with FunctionActivity, which
		// FunctionTitleFragment.showHelpDialog reads to pick a help URL, so each new pager view
		// starts on the unshifted pages.
		FunctionActivity.selectedIndex = 0;
		
		try
		{
			viewPager = (ViewPager) rootView.findViewById(R.id.fragment_function_viewpager);
			
			TextView collectTextView = (TextView) rootView.findViewById(R.id.fragment_function_viewpager_collect_textView);
			TextView statisticsTextView = (TextView) rootView.findViewById(R.id.fragment_function_viewpager_statistics_textView);

			
			
			moveLineView = rootView.findViewById(R.id.fragment_function_viewpager_move_line_view);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils.getScreenWidth(getActivity()) / 2, (int)getResources().getDimension(R.dimen.selected_view));
			moveLineView.setLayoutParams(params);
			
			
			// The adapter is backed by the activity's fragment manager; its type is set and its
			// index reset before it is attached to the pager.
			FunctionViewPagerFragmentAdapter adapter = new FunctionViewPagerFragmentAdapter(getActivity().getSupportFragmentManager());
			adapter.setContext(getActivity());
			adapter.setFragmentType(selectedFunction);
			adapter.resetIndex();
			
			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(initialPage);
			
			this.lineWidth = AppUtils.getScreenWidth(getActivity()) / 2;
			
				// With equal operands this always works out to 0; for example, lineWidth 540 gives
				// (540 - 540) / 2 = 0.
				moveOffset = ((lineWidth) - lineWidth) / 2;
			Matrix matrix = new Matrix();
		    matrix.postTranslate(moveOffset, 0);
			
			// The listeners receive this fragment, through which they can reach the
			// package-private viewPager, moveLineView and line fields.
			viewPager.setOnPageChangeListener(new ViewPagerPageChangeListener(this, collectTextView, statisticsTextView));
			collectTextView.setOnClickListener(new CollectClickListener(this));
			statisticsTextView.setOnClickListener(new StatisticsClickListener(this));
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return rootView;
		
	}
	
	@Override
	public void onDestroy()
	{
		Log.e(TAG, "---------------- fragment ---------------- onDestroy : " + DateUtils2.format(System.currentTimeMillis()));
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView()
	{
		Log.e(TAG, "---------------- fragment ---------------- onDestroyView : " + DateUtils2.format(System.currentTimeMillis()));
		super.onDestroyView();
	}
	
	@Override
	public void onDetach()
	{
		Log.e(TAG, "---------------- fragment ---------------- onDetach : " + DateUtils2.format(System.currentTimeMillis()));
		super.onDetach();
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		Log.e(TAG, "---------------- fragment ---------------- onStop : " + DateUtils2.format(System.currentTimeMillis()));
	}
	
	
}
