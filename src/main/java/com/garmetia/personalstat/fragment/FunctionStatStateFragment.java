/*
 * Hosts up to three child stat panels (day, data and line chart) for one function and date
 * selection, and shows only those that fit its display mode. newInstance packs the mode, function,
 * dates and an init flag into arguments, and onCreate unpacks them into fields. onCreateView then
 * adds or replaces the children and sets which containers are visible. When the init flag is set,
 * a child is added only to an empty container; otherwise the existing child is replaced. The same
 * flag is handed down to each child it builds.
 */
package com.garmetia.personalstat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.ArrayList;

public class FunctionStatStateFragment extends Fragment
{

	/**
	 * Display mode: 0 shows the day panel, and 1 and 2 both show the data and line chart panels.
	 * Any other value adds no child and leaves visibility as the layout defines it.
	 */
	private int displayWhat;
	private int function;
    /**
     * Selected dates, passed unchanged to every child panel; it travels through the Bundle as a
     * Serializable, which ArrayList is.
     */
    private ArrayList selectDates = null;
	/**
	 * True asks for add-if-absent and false for replace; read in onCreateView and forwarded to
	 * each child as its own init argument.
	 */
	private boolean initFlag;

    
	/**
	 * If building the fragment or its arguments throws, the trace is printed and null is returned,
	 * so callers can receive null.
	 */
	public static FunctionStatStateFragment newInstance(int displayWhat, int function, ArrayList selectDates, boolean isInit)
	{
		
		FunctionStatStateFragment fragment = null;

		try
		{
	        fragment = new FunctionStatStateFragment();
	        
	        Bundle args = new Bundle();
	        args.putInt("display_what", displayWhat);
	        args.putInt("function", function);
            args.putSerializable("select_dates", selectDates);
	        args.putBoolean("isInit", isInit);
	        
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
		super.onCreate(savedInstanceState);
		
		// Relies on the arguments newInstance set; a fragment built another way has none, so
		// getArguments gives null and the next line throws.
		Bundle args = getArguments();
		this.displayWhat = args.getInt("display_what");
		this.function = args.getInt("function");
        this.selectDates = (ArrayList)args.getSerializable("select_dates");
		this.initFlag = args.getBoolean("isInit");
		
	}

	/**
	 * Puts a fresh chart child, built with init false, in place of whatever the chart container
	 * holds, so the chart is rebuilt for the current function and dates.
	 */
	private void replaceLineChartFragment(FragmentManager fragmentManager)
	{
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        FunctionStatLineChartFragment fragment = FunctionStatLineChartFragment.newInstance(this.function, this.selectDates, false);
        transaction.replace(R.id.fragment_function_stat_line_chart_framelayout, fragment);
        transaction.commit();
	}
	private void addLineChartFragment(FragmentManager fragmentManager)
	{
        // Checking the container first keeps a second chart from being stacked on one the manager
        // already holds, such as one it restored itself.
        Fragment fromFragment = fragmentManager.findFragmentById(R.id.fragment_function_stat_line_chart_framelayout);
        if (fromFragment == null)
        {
            FunctionStatLineChartFragment fragment = FunctionStatLineChartFragment.newInstance(this.function, this.selectDates, true);
            fragmentManager.beginTransaction().add(R.id.fragment_function_stat_line_chart_framelayout, fragment).commit();
        }
	}
    /**
     * The container and its blank spacer view are always shown or hidden together, so the spacer
     * never appears without its panel.
     */
    private static void setLineChartVisibility(View rootView, boolean isShowChartView)
    {
        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.fragment_function_stat_line_chart_framelayout);
        frameLayout.setVisibility(isShowChartView ? View.VISIBLE : View.GONE);
        
        View blankView = rootView.findViewById(R.id.fragment_function_stat_line_chart_blank_view);
        blankView.setVisibility(isShowChartView ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Same pattern as the chart replace, but for the data container and FunctionStatDataFragment.
     */
    private void replaceDataFragment(FragmentManager fragmentManager)
    {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        FunctionStatDataFragment fragment = FunctionStatDataFragment.newInstance(this.function, this.selectDates, false);
        transaction.replace(R.id.fragment_function_stat_data_framelayout, fragment);
        transaction.commit();
        
    }
    /**
     * Adds a data child only when the data container is empty, mirroring addLineChartFragment.
     */
    private void addDataFragment(FragmentManager fragmentManager)
    {
        Fragment fromFragment = fragmentManager.findFragmentById(R.id.fragment_function_stat_data_framelayout);
        if (fromFragment == null)
        {
            FunctionStatDataFragment fragment = FunctionStatDataFragment.newInstance(this.function, this.selectDates, true);
            fragmentManager.beginTransaction().add(R.id.fragment_function_stat_data_framelayout, fragment).commit();
        }
    }
    private static void setDataVisibility(View rootView, boolean isShowDataView)
    {
        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.fragment_function_stat_data_framelayout);
        frameLayout.setVisibility(isShowDataView ? View.VISIBLE : View.GONE);
        
        View blankView = rootView.findViewById(R.id.fragment_function_stat_data_blank_view);
        blankView.setVisibility(isShowDataView ? View.VISIBLE : View.GONE);
    }

    
    /**
     * Toggles the day container and its spacer as a pair; the day child's own transaction is done
     * inline in onCreateView.
     */
    private static void setDayVisibility(View rootView, boolean isShowDayView)
    {
        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.fragment_function_stat_day_framelayout);
        frameLayout.setVisibility(isShowDayView ? View.VISIBLE : View.GONE);
        
        View blankView = rootView.findViewById(R.id.fragment_function_stat_day_blank_view);
        blankView.setVisibility(isShowDayView ? View.VISIBLE : View.GONE);
    }


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		
		View rootView = inflater.inflate(R.layout.fragment_function_stat_state_framelayout, container, false);
        boolean initFlag = this.initFlag;

        // Transactions use the activity's support fragment manager, not a child manager, so the
        // container ids must resolve in the activity's view tree. commit only schedules each
        // transaction, so it runs after this view has been returned and attached.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		
    	switch (this.displayWhat)
    	{
    	// Mode 0: a single day child, added only to an empty container when initFlag is set,
    	// otherwise replaced unconditionally.
    	case 0:
            if (initFlag)
            {
                Fragment fromFragment = fragmentManager.findFragmentById(R.id.fragment_function_stat_day_framelayout);
                if (fromFragment == null)
                {
                    FunctionStatDayFragment fragment = FunctionStatDayFragment.newInstance(this.function, this.selectDates, true);
                    fragmentManager.beginTransaction().add(R.id.fragment_function_stat_day_framelayout, fragment).commit();
                }
            }
            else
            {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                FunctionStatDayFragment fragment = FunctionStatDayFragment.newInstance(this.function, this.selectDates, false);
                transaction.replace(R.id.fragment_function_stat_day_framelayout, fragment);
                transaction.commit();

            }
    		
    		break;
    	// Modes 1 and 2 run identical steps: the data child first, then the chart, each added or
    	// replaced according to initFlag.
    	case 1:
            if (initFlag)
            {
                addDataFragment(fragmentManager);
                addLineChartFragment(fragmentManager);
            }
            else
            {
                replaceDataFragment(fragmentManager);
                replaceLineChartFragment(fragmentManager);
            }
            
    		break;
    	case 2:

            if (initFlag)
            {
                addDataFragment(fragmentManager);
                addLineChartFragment(fragmentManager);
            }
            else
            {
                replaceDataFragment(fragmentManager);
                replaceLineChartFragment(fragmentManager);
            }
            
    		break;
    		
    	}
		
    	// Visibility follows the same split as the transactions above: for modes 0 to 2, either
    	// the day panel or the data and chart pair is shown, never both.
    	switch (this.displayWhat)
    	{
    	case 0:
    		
    		setDataVisibility(rootView, false);
    		setDayVisibility(rootView, true);
    		setLineChartVisibility(rootView, false);
    		break;
    	case 1:
    		
    		setDataVisibility(rootView, true);
    		setDayVisibility(rootView, false);
    		setLineChartVisibility(rootView, true);
    		break;
    	case 2:
    		
    		setDataVisibility(rootView, true);
    		setDayVisibility(rootView, false);
    		setLineChartVisibility(rootView, true);
    		break;
    		
    	}
		
		return rootView;
		
	}
	
	
	/**
	 * These lifecycle overrides only log the event with a formatted timestamp at error level,
	 * around the call to super.
	 */
	@Override
	public void onDestroy()
	{
		Log.e("FunctionStatStateFragment", "---------------- fragment ---------------- onDestroy : " + DateUtils2.format(System.currentTimeMillis()));
		super.onDestroy();
	}
	@Override
	public void onDestroyView()
	{
		Log.e("FunctionStatStateFragment", "---------------- fragment ---------------- onDestroyView : " + DateUtils2.format(System.currentTimeMillis()));
		super.onDestroyView();
	}
	@Override
	public void onDetach()
	{
		Log.e("FunctionStatStateFragment", "---------------- fragment ---------------- onDetach : " + DateUtils2.format(System.currentTimeMillis()));
		super.onDetach();
	}
	@Override
	public void onStop()
	{
		
		super.onStop();
		Log.e("FunctionStatStateFragment", "---------------- fragment ---------------- onStop : " + DateUtils2.format(System.currentTimeMillis()));
		
	}
	
	
}
