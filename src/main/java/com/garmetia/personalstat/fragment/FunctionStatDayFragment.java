/*
 * Builds and shows a one-day statistics table for a function id from 0 to 5 and a single selected
 * date. newInstance packs the id, the date list and a flag into the arguments, and onCreate reads
 * them back. onCreateView then either hands the fragment and its view to a DayLoadTask thread or,
 * when DelayConfig.enabled is false, builds the table at once. The built table is kept in
 * statTable, which applyTableLayout, bindIcons and bindTableText all read, so it must be set
 * before they run. The layout holds a two-column and a three-column table, and the table's column
 * count picks which one is shown and filled.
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

import com.baidu.mobstat.StatService;
import com.garmetia.personalstat.R;
import com.garmetia.personalstat.common.DecimalFormatter;
import com.garmetia.personalstat.common.DelayConfig;
import com.garmetia.personalstat.model.DayStatTable;
import com.garmetia.personalstat.model.MetricRecord;
import com.garmetia.personalstat.stats.ChargeStats;
import com.garmetia.personalstat.stats.StatCalculator;
import com.garmetia.personalstat.stats.StatChartBuilder;
import com.garmetia.personalstat.stats.StatTableBuilder;
import com.garmetia.personalstat.stats.TrafficReportBuilder;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.ArrayList;
import java.util.Date;

public class FunctionStatDayFragment extends Fragment {

	/*
	 * 显示日报表
	 */

	DayStatTable statTable = null;

	/**
	 * Stays -1 if the arguments cannot be read, and buildTable then matches no case and returns
	 * null.
	 */
	int functionId = -1;
	// 日期
	private ArrayList<Date> selectDates = null;

	boolean isInit = false;

	/**
	 * Returns null only if building the fragment or its arguments throws; the exception is
	 * printed, not rethrown.
	 */
	public static FunctionStatDayFragment newInstance(int functionId,
			ArrayList<Date> selectDates, boolean isInit) {
		FunctionStatDayFragment fragment = null;
		try {
			fragment = new FunctionStatDayFragment();
			Bundle args = new Bundle();
			args.putSerializable("functionId", functionId);
			args.putSerializable("selectDates", selectDates);
			args.putBoolean("isInit", isInit);
			fragment.setArguments(args);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Any failure reading the arguments, such as a missing bundle, is printed and leaves the
		// fields at their defaults.
		try {
			Bundle args = getArguments();
			this.functionId = args.getInt("functionId");
			this.selectDates = (ArrayList<Date>) args
					.getSerializable("selectDates");
			this.isInit = args.getBoolean("isInit");
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_function_stat_day,
				container, false);

		DayStatTable table = null;

		// With DelayConfig.enabled, the work is left to a DayLoadTask on a new thread, given this
		// fragment and the freshly inflated view, and the view is returned without waiting for it.
		if (DelayConfig.enabled) {
			(new Thread(new DayLoadTask(this, view))).start();
		} else {

			// The steps below expect a table here and dereference statTable; buildTable returns
			// null unless exactly one date is selected and the id is 0 to 5.
			table = buildTable(functionId);
			statTable = table;

			// Hides the wait remark, since on this path the data is already in place.
			setWaitRemarkVisibility(view,false);
			applyTableLayout(view);
			bindIcons(view);
			bindTableText(view);

		}

		return view;
	}

	/**
	 * Every case needs exactly one selected date, so a range of dates or an unknown id leaves the
	 * table null. Ids 1 and 4 both take their table from TrafficReportBuilder.buildRecordTable.
	 * The other ids build a DayStatTable whose first argument matches the number of titles, or
	 * rows, and whose second matches the number of column icons.
	 */
	final DayStatTable buildTable(int functionID) {
		DayStatTable table = null;

		switch (functionID) {
		case 0:

			if (1 == selectDates.size()) {
				FragmentActivity activity = getActivity();
				// Two title rows by three icon columns; the cell strings come from
				// StatTableBuilder.buildStateTable.
				table = new DayStatTable(2, 3);
				table.setTitles(new String[] {
						AppUtils.getStringResource(activity,
								R.string.stat_screen_state_mbll_total_times),
						AppUtils.getStringResource(activity,
								R.string.stat_screen_state_mbll_total_seconds) });
				table.setColumnIds(new int[] { R.drawable.light,
						R.drawable.unlock, R.drawable.lock });
				table.fillCells(StatTableBuilder.buildStateTable(table, activity,
						selectDates));
			}

			break;

		case 1:
			if (1 == selectDates.size()) {
				table = TrafficReportBuilder.buildRecordTable(getActivity(), selectDates);
			}
			break;

		case 2:

			if (1 == selectDates.size()) {
				FragmentActivity activity = getActivity();
				// Three title rows, and two columns for the adapter and usb icons.
				table = new DayStatTable(3, 2);
				table.setTitles(new String[] {
						AppUtils.getStringResource(activity,
								R.string.stat_charging_mbll_charging_times),
						AppUtils.getStringResource(activity,
								R.string.stat_charging_mbll_charging_seconds),
						AppUtils.getStringResource(activity,
								R.string.stat_charging_mbll_charging_level) });
				table.setColumnIds(new int[] { R.drawable.adapter,
						R.drawable.usb });
				table.fillCells(ChargeStats.getDetailRows(table, activity,
						selectDates));
			}
			break;

		case 3:

			if (1 == selectDates.size()) {
				FragmentActivity activity = getActivity();
				table = new DayStatTable(3, 3);
				table.setTitles(new String[] {
						AppUtils.getStringResource(activity,
								R.string.stat_temperature_mbll_maximum_temperature),
						AppUtils.getStringResource(activity,
								R.string.stat_temperature_mbll_minimum_temperature),
						AppUtils.getStringResource(activity,
								R.string.stat_temperature_mbll_average_temperature) });
				table.setColumnIds(new int[] { R.drawable.adapter,
						R.drawable.usb, R.drawable.no_charge });
				// A flat array of rows times columns values, 9 for this 3 by 3 table, filled in
				// index order by StatCalculator.getValue.
				String[] cells = new String[table.getRowCount()
						* table.getColumnCount()];
				ArrayList records = (ArrayList) StatCalculator
						.getDayRecords(activity, selectDates);
				// With any record count other than one, cells stays an array of nine nulls, and
				// fillCells still receives it.
				if (records.size() == 1) {
					// for the current day, use the live record instead of the stored one
					if (DateUtils.isToday(selectDates.get(0))) {
						records.set(0,
								StatCalculator.getCurrentRecord(activity, 0));
					}
					// Cell i gets value i of the single record, formatted by DecimalFormatter.
					for (int i = 0; i < cells.length; i++) {
						cells[i] = DecimalFormatter.formatDouble(StatCalculator
								.getValue((MetricRecord) records.get(0), i));
					}
				}
				table.fillCells(cells);

			}
			break;

		case 4:

			if (1 == selectDates.size()) {
				table = TrafficReportBuilder.buildRecordTable(getActivity(),
						selectDates);
			}
			break;
		case 5:

			if (1 == selectDates.size()) {
				FragmentActivity activity = getActivity();
				table = new DayStatTable(3, 2);
				table.setTitles(new String[] {
						AppUtils.getStringResource(activity,
								R.string.stat_cpu_memory_day_mbll_table_row_free_time),
						AppUtils.getStringResource(activity,
								R.string.stat_cpu_memory_day_mbll_table_row_normal_time),
						AppUtils.getStringResource(activity,
								R.string.stat_cpu_memory_day_mbll_table_row_full_time) });
				table.setColumnIds(new int[] { R.drawable.cpu_title,
						R.drawable.memory_title });
				table.fillCells(StatChartBuilder.buildRowsForIds(activity,
						DateUtils2.convertDates(selectDates)));
			}

			break;
		}

		return table;
	}

	/**
	 * A column count of 2 shows tablelayout_2 and removes tablelayout_3. A count of 3 removes
	 * tablelayout_2 (visible false with inVisible true gives GONE) and shows tablelayout_3. Any
	 * other count leaves both as inflated.
	 */
	final void applyTableLayout(View view) {

		int columnCount = this.statTable.getColumnCount();
		if (columnCount == 2) {
			setTableVisibility(view, true, true);
			setThirdTableVisibility(view, false);
		} else if (columnCount == 3) {
			setTableVisibility(view, false, true);
			setThirdTableVisibility(view, true);
		}
	}

	/**
	 * visible true gives VISIBLE. visible false gives GONE when inVisible is true, and INVISIBLE
	 * otherwise.
	 */
	static void setTableVisibility(View view, boolean visible, boolean inVisible) {
		int visibility = View.INVISIBLE;
		if (visible)
			visibility = View.VISIBLE;
		else {
			if (inVisible)
				visibility = View.GONE;
		}

		TableLayout tableLayout = (TableLayout) view
				.findViewById(R.id.fragment_function_stat_day_tablelayout_2);

		tableLayout.setVisibility(visibility);
	}
	
	/**
	 * Takes only the inflated view and reads no fragment state, so it can run before any table
	 * exists.
	 */
	static void setWaitRemarkVisibility(View view, boolean visible) {
		int visibility = View.GONE;
		if (visible)
			visibility = View.VISIBLE;
		else 
			visibility = View.GONE;

		TextView remarkTextView = (TextView) view.findViewById(R.id.fragment_function_stat_day_wait_remark_textview);

		remarkTextView.setVisibility(visibility);
	}

	/**
	 * Controls only tablelayout_3: true gives VISIBLE, and false gives GONE.
	 */
	static void setThirdTableVisibility(View view, boolean visible) {
		int visibility = View.GONE;
		if (visible)
			visibility = View.VISIBLE;

		TableLayout tableLayout = (TableLayout) view
				.findViewById(R.id.fragment_function_stat_day_tablelayout_3);

		tableLayout.setVisibility(visibility);
	}

	/**
	 * Sets one title icon per column from statTable.getColumnIds(), in column order. The column
	 * count must be 2 or 3, since any other positive count leaves imageViewIds null, and
	 * getColumnIds must hold at least that many ids.
	 */
	final void bindIcons(View view) {
		int columnCount = this.statTable.getColumnCount();
		int imageViewIds[] = null;
		if (columnCount == 2) {
			imageViewIds = DayStatTable.titleImageViewIds2;
		} else if (columnCount == 3) {
			imageViewIds = DayStatTable.titleImageViewIds3;
		}

		for (int i = 0; i < columnCount; i++) {
			ImageView imageView = (ImageView) view
					.findViewById(imageViewIds[i]);
			int id = this.statTable.getColumnIds()[i];
			imageView.setImageResource(id);
		}

	}

	final void bindTableText(View view) {
		int columnCount = this.statTable.getColumnCount();
		int rowCount = this.statTable.getRowCount();
		int tableRowIds[] = null;
		int tableColumnIds[] = null;
		if (columnCount == 2) {
			tableRowIds = DayStatTable.tableRowIds2;
			tableColumnIds = DayStatTable.tableColumnIds2;
		} else if (columnCount == 3) {
			tableRowIds = DayStatTable.tableRowIds3;
			tableColumnIds = DayStatTable.tableColumnIds3;
		}

		// Resets all five row slots first: rows 0 to 2 become INVISIBLE and keep their space,
		// while rows 3 and 4 become GONE, so tableRowIds must have at least five entries.
		for (int i = 0; i < 5; i++) {

			int visibility = View.INVISIBLE;
			if (i >= 3)
				visibility = View.GONE;

			View rowView = view.findViewById(tableRowIds[i]);
			rowView.setVisibility(visibility);
		}

		// Each of the table's rows is then made visible again. For the 2 by 3 table of function 0,
		// rows 0 and 1 show, row 2 stays an empty INVISIBLE slot, and rows 3 and 4 stay gone.
		for (int i = 0; i < rowCount; i++) {
			View rowView = view.findViewById(tableRowIds[i]);
			rowView.setVisibility(View.VISIBLE);

			// j runs to columnCount inclusive because column 0 holds the row title and each later
			// column j holds getCells()[i][j - 1]. So tableColumnIds needs columnCount + 1 ids,
			// and a 3 by 2 table fills three text views per row.
			for (int j = 0; j <= columnCount; j++) {
				View columnView = rowView.findViewById(tableColumnIds[j]);
				TextView unitView = (TextView) columnView
						.findViewById(R.id.fragment_function_stat_day_unit_textView);
				if (j == 0) {
					unitView.setText(this.statTable.getTitles()[i]);
					
				} else {
					unitView.setText(this.statTable.getCells()[i][j - 1]);
				}
			}
		}
	}

	@Override
	public void onDestroy() {

		// The lifecycle callbacks below only log at error level with the formatted current time,
		// then defer to the superclass.
		Log.e("FunctionStatDayFragment",
				"---------------- stat day  fragment ---------------- onDestroy : "
						+ DateUtils2.formatTime(System.currentTimeMillis()));

		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		Log.e("FunctionStatDayFragment",
				"---------------- stat day  fragment ---------------- onDestroyView : "
						+ DateUtils2.formatTime(System.currentTimeMillis()));

		super.onDestroyView();

	}

	@Override
	public void onDetach() {
		Log.e("FunctionStatDayFragment",
				"---------------- stat day  fragment ---------------- onDetach : "
						+ DateUtils2.formatTime(System.currentTimeMillis()));

		super.onDetach();

	}

	@Override
	public void onPause() {

		super.onPause();
		try {
			// StatService is paused after super.onPause and resumed before super.onResume; its
			// exceptions are printed, so they cannot break the lifecycle.
			StatService.onPause(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {

		try {
			StatService.onResume(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.e("FunctionStatDayFragment",
				"---------------- stat day  fragment ---------------- onStop : "
						+ DateUtils2.formatTime(System.currentTimeMillis()));
	}

	/**
	 * Created with each instance of this fragment and given a reference to it.
	 */
	Handler handler = new DayMessageHandler(this);
     


}
