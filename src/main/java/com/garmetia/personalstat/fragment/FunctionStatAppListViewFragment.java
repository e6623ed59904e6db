/*
 * Shows one list of app usage statistics for a set of dates, choosing the data source and adapter
 * from the function code. newInstance puts function, mode, dates and tag into the argument bundle,
 * and onCreate copies them into fields. onCreateView then loads the rows, returns a separate
 * empty-list view when there are none, and sizes the ListView to fit every row. The other
 * overrides only log lifecycle events with a timestamp.
 */
package com.garmetia.personalstat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.adapter.AppCategoryAdapter;
import com.garmetia.personalstat.adapter.AppUsageAdapter;
import com.garmetia.personalstat.dialog.CustomDialog;
import com.garmetia.personalstat.stats.AppUsageStats;
import com.garmetia.personalstat.stats.AppUsageSummary;
import com.garmetia.personalstat.stats.UsageQuery;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.ArrayList;

public class FunctionStatAppListViewFragment extends Fragment {
	
	int mode;
	int function;
	ArrayList selectDates = null;
	int tag;
	
	CustomDialog selectionDialog;
	
	/**
	 * If building the fragment or its bundle throws, the stack trace is printed and null is
	 * returned.
	 */
	public static FunctionStatAppListViewFragment newInstance(int function, int mode, ArrayList selectDates, int tag) {
		FunctionStatAppListViewFragment fragment = null;

		try {
			fragment = new FunctionStatAppListViewFragment();

			Bundle args = new Bundle();
			args.putInt("mode", mode);
			args.putSerializable("select_dates", selectDates);
			args.putInt("function", function);
			args.putInt("tag", tag);
			
			fragment.setArguments(args);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// getArguments is null unless setArguments ran, so this fragment must come from
		// newInstance or reading mode throws a NullPointerException.
		Bundle data = this.getArguments();
		mode = data.getInt("mode");
		selectDates = (ArrayList) data.getSerializable("select_dates");
		function = data.getInt("function");
		tag = data.getInt("tag");
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		ListView listView;
		ArrayList dataList = null;
		
		View viewGroup = inflater.inflate(R.layout.fragment_function_stat_app_listview_layout, container, false);
		View viewNoData = inflater.inflate(R.layout.view_empty_listview, container, false);
		
		listView = (ListView) viewGroup.findViewById(R.id.fragment_function_stat_app_listView);
		
		// Function 1 lists per-app usage and function 6 lists categories. Any other value leaves
		// the list without an adapter, so the height step below is skipped.
		switch (function) {
		case 1 :
			// A positive tag selects the sorted query for that tag; zero or a negative tag falls
			// back to the ranked list for the dates.
			if (tag > 0) {
				dataList = AppUsageStats.getSortedUsage(getActivity(), mode, selectDates, tag);
			} else {
				dataList = AppUsageStats.getRankedList(getActivity(), selectDates, mode);
			}

			// This check runs on the query result before filtering, so the no-data view is
			// returned only when the query itself found nothing.
			if (dataList.size() == 0) {
				return viewNoData;
			}
			
			dataList = AppUsageSummary.filterInstalledRecords(getActivity(), dataList);
			
			listView.setAdapter(new AppUsageAdapter(getActivity(), mode, dataList, selectDates));
			break;
		case 6 :
			ArrayList data = UsageQuery.buildUsageList(getActivity(), mode, selectDates);
			
			if (data.size() == 0) {
				return viewNoData;
			}

			listView.setAdapter(new AppCategoryAdapter(getActivity(), data));
			break;
		}
		
		// dynamic adjust listview height
		
		ListAdapter adapter = listView.getAdapter();	
	    // Each row is built and measured once so the list gets an explicit height that fits all
	    // rows without scrolling. One divider is counted per row plus one extra: 3 rows of 100 px
	    // with a 2 px divider give 300 + 2 × 4 = 308 px.
	    int totalHeight = 0;	 		
	    if (adapter != null) {
	        for (int i = 0; i < adapter.getCount(); i++) {
	            View listItem = adapter.getView(i, null, listView);
	            // A spec of 0 is UNSPECIFIED with size 0, so each row reports its natural height.
	            listItem.measure(0, 0);
	            totalHeight += listItem.getMeasuredHeight();
	        }
	        ViewGroup.LayoutParams params = listView.getLayoutParams();
	        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() + 1));
	        listView.setLayoutParams(params);
	    }
	   
		listView.setOnItemClickListener(new AppListItemClickListener(this, listView));
		
		return viewGroup;
	}
	
	@Override
	public void onDestroy() {
		// Logs at error level with the current time and does no other work.
		Log.e("FunctionStatAppListViewFragment"
				, "---------------- app fragment ---------------- onDestroy : "
				+ DateUtils2.formatTimestamp(System.currentTimeMillis()));
		
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
		Log.e("FunctionStatAppListViewFragment"
				, "---------------- app fragment ---------------- onDestroyView : "
				+ DateUtils2.formatTimestamp(System.currentTimeMillis()));
	
		super.onDestroyView();
	}
	
	@Override
	public void onDetach() {
		Log.e("FunctionStatAppListViewFragment"
				, "---------------- app fragment ---------------- onDetach : "
				+ DateUtils2.formatTimestamp(System.currentTimeMillis()));

		super.onDetach();
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.e("FunctionStatAppListViewFragment"
				, "---------------- app fragment ---------------- onStop : "
				+ DateUtils2.formatTimestamp(System.currentTimeMillis()));
	}
}
