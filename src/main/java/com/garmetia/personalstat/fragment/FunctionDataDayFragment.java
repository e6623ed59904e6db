/*
 * Builds one day's statistics table for the function type passed in the "function" argument, shows
 * it in a two- or three-column table layout, and keeps it refreshed on a timer. onCreate reads the
 * type. onCreateView picks the builder for that type and stores its TableModel in statData. It
 * then sets layout visibility and header images, fills the cells through updateViews, and
 * schedules a DayRefreshTask that holds this fragment and the view. onDestroyView cancels that
 * timer, so the refresh runs only while the view exists.
 */
package com.garmetia.personalstat.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.common.DelayConfig;
import com.garmetia.personalstat.model.DayStatTable;
import com.garmetia.personalstat.model.TableModel;
import com.garmetia.personalstat.stats.AppRunTableBuilder;
import com.garmetia.personalstat.stats.AppUsageSummary;
import com.garmetia.personalstat.stats.ChargeStats;
import com.garmetia.personalstat.stats.DailyStatBuilder;
import com.garmetia.personalstat.stats.StatCalculator;
import com.garmetia.personalstat.stats.StatTableBuilder;
import com.garmetia.personalstat.stats.TrafficReportBuilder;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.Timer;
import java.util.TimerTask;

public class FunctionDataDayFragment extends Fragment{
	/**
	 * Read from the "function" argument in onCreate. An int field starts at 0, so without
	 * arguments the screen-state case is built.
	 */
	int functionType;
	Handler handler;
	/**
	 * Null until onCreateView builds it, so updateViews must run only after a table has been
	 * assigned.
	 */
	TableModel statData;
	private final String logTag = "FunctionDataDayFragment";	
	/**
	 * Created lazily in onCreateView and cleared in onDestroyView, so each new view gets a fresh
	 * timer and task.
	 */
	private Timer refreshTimer = null;
	private TimerTask refreshTask = null;
	public FunctionDataDayFragment(){
		super();
		statData = null;
		refreshTimer = null;
		refreshTask = null;
		handler = new DayDataHandler(this);
	}	

	/**
	 * Stores the type under "function", the key onCreate reads back. Returns null only if
	 * construction throws.
	 */
	public static FunctionDataDayFragment newInstance(int function) {
		FunctionDataDayFragment f = null;
		try {
			f = new FunctionDataDayFragment();

			Bundle args = new Bundle();
			args.putInt("function", function);
			f.setArguments(args);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return f;
	}
	/**
	 * Copies statData into the row and cell views. Only 2 and 3 columns have id tables; any other
	 * count leaves rowIds and columnIds null. For 3 columns and 2 rows, rows 0 and 1 become
	 * visible, row 2 stays invisible, rows 3 and 4 are gone, and each visible row fills 4 cells:
	 * its label, then three values.
	 */
	final void updateViews(View view){
		int columnCount = statData.getColumnCount();
		int rowCount = statData.getRowCount();
		int[] rowIds = null;
		int[] columnIds = null;
		if(columnCount == 2){
			rowIds = TableModel.rowIds2;
			columnIds = TableModel.columnIds2;
		}else if(columnCount == 3){
			rowIds = TableModel.rowIds3;
			columnIds = TableModel.columnIds3;
		}
		// reset rows: the first three keep their space, the rest collapse
		for(int i = 0; i < 5; i++){
			View row_i = view.findViewById(rowIds[i]);
			row_i.setVisibility(i < 3 ? View.INVISIBLE : View.GONE);
		}
		for(int i = 0; i < rowCount; i++){
			View row_i = view.findViewById(rowIds[i]);
			row_i.setVisibility(View.VISIBLE);
			// j runs up to columnCount inclusive because column 0 holds the row label. columnIds
			// therefore needs columnCount + 1 entries, and cell j shows getCells()[i][j-1].
			for(int j = 0; j <= columnCount; j++){
				View cellview = row_i.findViewById(columnIds[j]);
				TextView text = (TextView)cellview.findViewById(R.id.fragment_function_data_day_unit_textView);
				if(j == 0){
					text.setText(statData.getRowLabels()[i]);
				}else{
					text.setText(statData.getCells()[i][j-1]);
				}
			}
		}		
	}
	private static void setTableLayout2Visible(View view,boolean isVisible){
		TableLayout table = (TableLayout)view.findViewById(R.id.fragment_function_data_day_tablelayout_2);
		table.setVisibility( isVisible ? View.VISIBLE : View.GONE); 		
	}
	private static void setTableLayout3Visible(View view,boolean isVisible){
		TableLayout table = (TableLayout)view.findViewById(R.id.fragment_function_data_day_tablelayout_3);
		table.setVisibility( isVisible ? View.VISIBLE : View.GONE); 		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			functionType = getArguments().getInt("function");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.fragment_function_data_day, container, false);
		try {
			// Each case wraps one builder's result in a TableModel, and its column count alone
			// decides the layout below.
			switch(functionType){
			case 0: // screen state
				statData = TableModel.create(StatTableBuilder.buildScreenStateTable(getActivity()));
				break;
				
			case 1: //APP USAGE TOP ON DAY
				final DayStatTable usageTable;				
				FragmentActivity context = getActivity();
				// The table is handed to buildUsageRows before fillCells, so that builder sees the
				// titles and column ids set here.
				usageTable = new DayStatTable(3,3);
				usageTable.setTitles(new String[]{
				AppUtils.getStringResource(context, R.string.function_stat_list_fragment_app_name),
				AppUtils.getStringResource(context, R.string.stat_apprun_day_mbll_total_times),
				AppUtils.getStringResource(context, R.string.stat_apprun_day_mbll_total_seconds)});
				usageTable.setColumnIds(new int[]{R.drawable.app_run_top_1,R.drawable.app_run_top_2,R.drawable.app_run_top_3});
				usageTable.fillCells(AppUsageSummary.buildUsageRows(usageTable,context));
				
				statData = TableModel.create(usageTable);
				break;
				
			case 2: //充电使用
				statData = TableModel.create(ChargeStats.buildChargingTable(getActivity()));
				break;
				
			case 3: 
				statData = TableModel.create(StatCalculator.buildChartData(getActivity()));
				
				break;			
				
			case 4: //流量使用
				statData = TableModel.create(TrafficReportBuilder.buildTodayTable(getActivity()));
				break;
				
			case 5: //CPU / 内存使用
				statData = TableModel.create(DailyStatBuilder.buildDailyTable(getActivity()));
				break;
				
			case 6:
				statData = TableModel.create(AppRunTableBuilder.buildAppRunTable(getActivity()));
				break;
				
			// Any other type shows the same charging table as case 2.
			default:
				statData = TableModel.create(ChargeStats.buildChargingTable(getActivity()));
			}
			int columnCount = statData.getColumnCount();
			// Exactly one of the two layouts is shown; with another column count neither
			// visibility changes.
			if(columnCount == 2){
				setTableLayout2Visible(v,true);
				setTableLayout3Visible(v,false);
			}else if(columnCount == 3){
				setTableLayout2Visible(v,false);
				setTableLayout3Visible(v,true);
			}
			columnCount = statData.getColumnCount();
			int[] columnImages = null;
			if(columnCount == 2){
				columnImages = TableModel.titleImageIds2;
			}else if(columnCount == 3){
				columnImages = TableModel.titleImageIds3;
			}
			// Each entry of getColumnWidths() is used as the drawable id for header image i.
			for(int i = 0;i < columnCount; i++){
					ImageView image = (ImageView)v.findViewById(columnImages[i]);
					image.setImageResource(statData.getColumnWidths()[i]);
			}
			updateViews(v);
			// A TimerTask can be scheduled only once, and a cancelled Timer takes no new tasks, so
			// both are rebuilt only after onDestroyView clears them. Delay 0 runs the task at
			// once, then repeats it every DelayConfig.getDefaultDelay() milliseconds.
			if(refreshTimer == null ) refreshTimer = new Timer();
			if(refreshTask == null) refreshTask = new DayRefreshTask(this,v);
			refreshTimer.schedule(refreshTask, 0, DelayConfig.getDefaultDelay());			
			
		} catch (Exception e) {
			// Any failure is printed, and the inflated view is returned as it stands, possibly
			// with no data and no running timer.
			e.printStackTrace();
		}	
		return v;
	}
	@Override
	public void onDestroy() {
		// Lifecycle events are logged at error level with the formatted current time.
		Log.e(logTag, "---------------- fragment ---------------- onDestroy : " + DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroy();
	}
	@Override
	public void onDestroyView() {
		// The refresh timer lives as long as the view it fills.
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
			refreshTask = null;
		}
		Log.e(logTag, "---------------- fragment ---------------- onDestroyView : " + DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroyView();
	}
	@Override
	public void onDetach() {
		Log.e(logTag, "---------------- fragment ---------------- onDetach : " + DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDetach();
	}		
	@Override
	public void onStop() {
		super.onStop();
		// Only logs; the refresh timer keeps running until onDestroyView.
		Log.e(logTag, "---------------- fragment ---------------- onStop : " + DateUtils2.formatTime(System.currentTimeMillis()));
	}
}
