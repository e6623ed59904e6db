/*
 * Draws a month grid of up to six weeks, keeps a list of selected dates, and shows a statistics
 * fragment for those dates in a shared frame layout. onCreateView draws the title, fills the day
 * cells, marks the selection, wires the three header buttons, and then adds a state or list
 * fragment depending on function. Day cells carry their Date as a view tag, and the week columns
 * and the month button carry 0 or 1 as checked flags. markSelectedDates and refreshCalendar read
 * those tags, so updateDayCells must run first. Package-level static helpers change month,
 * selection and mode on a given instance and redraw through refreshCalendar and
 * updateStatFragment.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils;
import com.garmetia.personalstat.util.DateUtils2;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public class FunctionStatCalendarFragment extends Fragment {

	/**
	 * One id per week row; updateDayCells hides rows that no returned day reaches.
	 */
	static final int tableRowIds[] = { R.id.fragment_function_stat_calendar_table_row1, 
							R.id.fragment_function_stat_calendar_table_row2, 
							R.id.fragment_function_stat_calendar_table_row3,
							R.id.fragment_function_stat_calendar_table_row4,
							R.id.fragment_function_stat_calendar_table_row5, 
							R.id.fragment_function_stat_calendar_table_row6 };

	/**
	 * Indices 0 to 6 are day cells. The last id is the week selector, which every loop reaches as
	 * tableColumnIds.length - 1.
	 */
	static final int tableColumnIds[] = { R.id.fragment_function_stat_calendar_table_column0,
							R.id.fragment_function_stat_calendar_table_column1, 
							R.id.fragment_function_stat_calendar_table_column2,
							R.id.fragment_function_stat_calendar_table_column3,
							R.id.fragment_function_stat_calendar_table_column4,
							R.id.fragment_function_stat_calendar_table_column5,
							R.id.fragment_function_stat_calendar_table_column6,
							R.id.fragment_function_stat_calendar_table_column7 };

	int year = -1;
	/**
	 * Holds a 1-based month (1 to 12), which is why Date.getMonth values get 1 added before
	 * comparison. nextMonth and previousMonth keep it in that range.
	 */
	int month = -1;
	ArrayList selectedDates = null;
	/**
	 * Starts at -1; updateTitle shows it plus one when seven dates are selected.
	 */
	int weekOfMonth = -1;
	int function;
	private int displayWhat;
	/**
	 * 0 means single selection and 1 means multi-selection; only styleDayCell reads it.
	 */
	int selectionMode = 0;
	
	/**
	 * Starts on the current year and month with today as the only selected date, so the first draw
	 * has a selection.
	 */
	public FunctionStatCalendarFragment()
	{
		Calendar cal = Calendar.getInstance();
		year = cal.get(Calendar.YEAR);
		month = DateUtils.getCurrentMonth();
		selectedDates = new ArrayList();
		selectedDates.add(DateUtils2.currentDate());
	}

	/**
	 * display_what is stored as an Integer 0, which getInt in onCreate reads back as 0. On an
	 * exception null is returned.
	 */
	public static FunctionStatCalendarFragment newInstance(int function) {
		FunctionStatCalendarFragment fragment = null;

		try {
			fragment = new FunctionStatCalendarFragment();

			Bundle args = new Bundle();
			args.putSerializable("display_what", 0);
			args.putInt("function", function);
			
			fragment.setArguments(args);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the arguments are missing, the exception is printed and displayWhat and function stay
		// 0, so onCreateView adds a state fragment.
		try {
			Bundle data = this.getArguments();
			displayWhat = data.getInt("display_what");
			function = data.getInt("function");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View viewGroup = inflater.inflate(R.layout.fragment_function_stat_calendar, container, false);
		
		try {
			// update calendar
			updateTitle(viewGroup);
			// updateDayCells sets each cell's Date tag, and markSelectedDates reads those tags, so
			// this order must be kept.
			updateDayCells(viewGroup);
			markSelectedDates(viewGroup);
			
			// Each new view starts in single-selection mode, although the cells above were styled
			// with whatever mode the fragment held before.
			selectionMode = 0;
	
			// set up click listeners
			Button button = (Button) viewGroup.findViewById(R.id.fragment_function_stat_calendar_month_button);
			// This tag is the month button's checked flag, read by refreshCalendar; 0 starts it
			// unchecked.
			button.setTag(0);
			button.setOnClickListener(new CalendarModeClickListener(this, button, viewGroup));
	
			((Button) viewGroup.findViewById(R.id.fragment_function_stat_calendar_lastmonth_button))
					.setOnClickListener(new CalendarResetClickListener(this, button, viewGroup));
	
			((Button) viewGroup.findViewById(R.id.fragment_function_stat_calendar_nextmonth_button))
					.setOnClickListener(new CalendarCountClickListener(this, button, viewGroup));
			
			// Uses the activity's fragment manager, so the statistics fragment goes into the
			// activity's frame layout rather than being a child of this fragment.
			FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
			
			// Functions 1 and 6 get a list fragment and 0, 2, 3, 4 and 5 get a state fragment; any
			// other value adds nothing. updateStatFragment follows the same mapping.
			switch (function) {
			case 0:
				addStateFragment(fragmentManager);
				break;
			case 1:
				addListFragment(fragmentManager);
				break;
			case 2:
				addStateFragment(fragmentManager);
				break;
			case 3:
				addStateFragment(fragmentManager);
				break;
			case 4:
				addStateFragment(fragmentManager);
				break;
			case 5:
				addStateFragment(fragmentManager);
				break;
			case 6:
				addListFragment(fragmentManager);
				break;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return viewGroup;
	}
	
	private void addStateFragment(FragmentManager fragmentManager) {
		Fragment statFragment;
		
		// Adds only when the frame layout is empty, so recreating this view does not stack a
		// second fragment on one already there.
		statFragment = fragmentManager.findFragmentById(R.id.fragment_function_stat_framelayout);
		if (statFragment == null) {
			statFragment = FunctionStatStateFragment.newInstance(displayWhat, function, selectedDates, true);
			fragmentManager.beginTransaction()
			.add(R.id.fragment_function_stat_framelayout, statFragment)
			.commit();
		}
	}

	private void addListFragment(FragmentManager fragmentManager) {
		Fragment listFragment;	

		listFragment = fragmentManager.findFragmentById(R.id.fragment_function_stat_framelayout);
		if (listFragment == null) {
			listFragment = FunctionStatListFragment.newInstance(function, selectedDates, true);
			fragmentManager.beginTransaction()
			.add(R.id.fragment_function_stat_framelayout, listFragment)
			.commit();
		}
	}
	
	private void updateDayCells(View viewGroup) {
		// Cells are filled seven per row in list order, so cell (row, column) shows listDays[row*7
		// + column]; row 2, column 3 shows index 17.
		ArrayList listDays = (ArrayList) DateUtils.getCalendarDays(year, month);
		int daysCount = listDays.size();
		
		for (int tableRowRows = 0; tableRowRows < tableRowIds.length; tableRowRows++) {
			View tableRow = viewGroup.findViewById(tableRowIds[tableRowRows]);
			// A row is shown only if some day index falls in it. With 35 days, rows 0 to 4 are
			// shown (35 > 28) and row 5 is hidden (35 > 35 is false).
			if(daysCount > tableRowRows*7) {
				tableRow.setVisibility(View.VISIBLE);
				for (int tableColumn = 0; tableColumn < tableColumnIds.length - 1; tableColumn++) {
					
					View tableColumnView = tableRow.findViewById(tableColumnIds[tableColumn]);
					TextView dayTextView = (TextView) tableColumnView.findViewById(R.id.fragment_function_stat_calendar_table_unit_textView);
					
					Date today = (Date) listDays.get(tableRowRows*7 + tableColumn);
					tableColumnView.setTag(today);
					// Clears any earlier selection marker; in multi-selection mode it shows the
					// unselected marker instead.
					styleDayCell(tableColumnView, true, false);
					if (daysCount > tableRowRows*7 + tableColumn) {
						// 一般顏色，週六日顏色不同，非當月顏色不同
						dayTextView.setTextColor(getResources().getColor(R.color.calendar_normal));
						
						// Days from the neighbouring months get their own color, and only in-month
						// days in the first and last columns get the weekend color.
						if (today.getMonth() + 1 != month) {
							dayTextView.setTextColor(getResources().getColor(R.color.calendar_not_this_month));
						} else if ((tableColumn + 1) == 1 || (tableColumn + 1) == 7) {
							dayTextView.setTextColor(getResources().getColor(R.color.calendar_weekend));
						}
					} else {
						break;
					}
					
					int day = today.getDate();
					String s = String.valueOf(day);

					dayTextView.setText(s);
					tableColumnView.setOnClickListener(new CalendarDayClickListener(this, tableColumnView, viewGroup));
				}
				
				// need last column as week
				View tableCoulmnWeekView = tableRow.findViewById(tableColumnIds[tableColumnIds.length - 1]);
				// Each rebuild resets the tags of shown rows to unchecked. Only shown rows get a
				// tag and a listener, and the listener receives listDays and the row index.
				tableCoulmnWeekView.setTag(0); // unchecked by default
				tableCoulmnWeekView.setOnClickListener(new CalendarWeekClickListener(this, listDays, tableRowRows, viewGroup, tableCoulmnWeekView));
			} else {
				tableRow.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Marks every week column as checked or unchecked
	 */
	static void setWeekTags(View viewGroup, boolean checked) {
		// Sets all six week tags, hidden rows included; the checkbox images change only when
		// refreshCalendar runs.
		for (int tableRowRows = 0; tableRowRows < tableRowIds.length; tableRowRows++) {
			View tableCoulmnWeekView = viewGroup.findViewById(tableRowIds[tableRowRows])
					.findViewById(tableColumnIds[tableColumnIds.length - 1]);
			if (checked) {
				tableCoulmnWeekView.setTag(1);
			} else {
				tableCoulmnWeekView.setTag(0);
			}
		}
	}
	
	/**
	 * The marker is visible only for selected cells, except when day is true in multi-selection
	 * mode. Then it is always visible and switches between date_selected for selected and
	 * date_selected2 for unselected.
	 */
	private void styleDayCell(View view, boolean day, boolean seleted) {
		ImageView imageView = (ImageView) view.findViewById(R.id.fragment_function_stat_calendar_table_unit_imageView);
		
		if (seleted) {
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.INVISIBLE);
		}
		
		imageView.setImageResource(R.drawable.date_selected);
		
		if (day && selectionMode == 1) {
			imageView.setVisibility(View.VISIBLE);
			if (seleted) {
				imageView.setImageResource(R.drawable.date_selected);
			} else {
				imageView.setImageResource(R.drawable.date_selected2);
			}
		}
	}
	
	/**
	 * Shows the statistic fragment matching the current function
	 */
	static void updateStatFragment(FunctionStatCalendarFragment fragment, int selectState) {
		switch (fragment.function) {
		case 0:
			fragment.selectDisplay(selectState);
			break;
		case 1:
			fragment.replaceListFragment();
			break;
		case 2:
			fragment.selectDisplay(selectState);
			break;
		case 3:
			fragment.selectDisplay(selectState);
			break;
		case 4:
			fragment.selectDisplay(selectState);
			break;
		case 5:
			fragment.selectDisplay(selectState);
			break;
		case 6:
			fragment.replaceListFragment();
			break;
		}
	}
	
	/**
	 * Redraws title, day cells, week checkboxes and month button
	 */
	static void refreshCalendar(FunctionStatCalendarFragment fragment, View viewGroup, boolean rebuildDays) {
		// Pass rebuildDays as true whenever year or month changed, because otherwise the cell tags
		// still hold the old month's dates when marking.
		fragment.updateTitle(viewGroup);
		if (rebuildDays) {
			fragment.updateDayCells(viewGroup);
		}
		fragment.markSelectedDates(viewGroup);
		
		for (int tableRowRows = 0; tableRowRows < tableRowIds.length; tableRowRows++) {
			View tableCoulmnWeekView = viewGroup.findViewById(tableRowIds[tableRowRows])
					.findViewById(tableColumnIds[tableColumnIds.length - 1]);
			// Stops at the first week column with no tag, since a null tag cannot be cast to
			// Integer.
			if (tableCoulmnWeekView.getTag() == null) {
				break;
			}
			
			boolean checked = 1 == ((Integer) tableCoulmnWeekView.getTag()).intValue();
			ImageView checkboxView = (ImageView) tableCoulmnWeekView.findViewById(R.id.fragment_function_stat_calendar_table_checkbox_imageView);
			if (checked) {
				checkboxView.setImageResource(R.drawable.week_checked);
			} else {
				checkboxView.setImageResource(R.drawable.week_unchecked);
			}
		}
		
		Button monthButton = (Button) viewGroup.findViewById(R.id.fragment_function_stat_calendar_month_button);
		if (1 == ((Integer) monthButton.getTag()).intValue()) {
			monthButton.setBackgroundResource(R.drawable.month_click);
		} else {
			monthButton.setBackgroundResource(R.drawable.month_normal);
		}
	}
	
	static boolean isCurrentMonth(FunctionStatCalendarFragment fragment) {
		// True only when both the shown year and the shown month equal the current ones.
		return fragment.year == Calendar.getInstance().get(Calendar.YEAR) && fragment.month == DateUtils.getCurrentMonth();
	}
	
	final void replaceListFragment() {
		FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
		// Replaces whatever is in the frame layout with a new list fragment built from the current
		// selectedDates, passing false where the first add passes true.
		fragmentTransaction.replace(R.id.fragment_function_stat_framelayout, FunctionStatListFragment.newInstance(function, selectedDates, false));
		fragmentTransaction.commit();
	}
	
	// 選擇顯示方式
	private void selectDisplay(int selectState) {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		// The state is stored before replacing so replaceStateFragment builds the fragment with
		// it. Values other than 0, 1 and 2 are stored, but nothing is replaced.
		displayWhat = selectState;
		
		switch (selectState) 
		{
		case 0: 
			replaceStateFragment(fm); 
			break;
		case 1: 
			replaceStateFragment(fm);
			break;
		case 2: 
			replaceStateFragment(fm);
			break;
		}
	}
	
	private void updateTitle(View viewGroup) {
		// update title
		TextView yearTextView = (TextView) viewGroup.findViewById(R.id.fragment_function_stat_calendar_date_textView);

		// With no selected dates, the title keeps its previous text.
		if (selectedDates.size() == 0) {
			return;
		}
		
		// A single date shows its own month and day, so a getMonth of 2 with date 5 gives "3",
		// month label, "5", date label. Seven dates show month, th label and weekOfMonth + 1; any
		// other count shows the month only.
		if (selectedDates.size() == 1) {
			Date fromDate = (Date) selectedDates.get(0);
			// months begin with 0
			yearTextView.setText(new StringBuilder()
	        .append(fromDate.getMonth() + 1).append(AppUtils.getStringResource(getActivity(), R.string.fragment_function_stat_calendar_month_label_textview))
	        .append(fromDate.getDate()).append(AppUtils.getStringResource(getActivity(), R.string.fragment_function_stat_calendar_date_label_textview))
	        .toString());
		} else if (selectedDates.size() == 7) {
			yearTextView.setText(new StringBuilder()
	        .append(month).append(AppUtils.getStringResource(getActivity(), R.string.fragment_function_stat_calendar_month_label_textview))
	        .append(AppUtils.getStringResource(getActivity(), R.string.fragment_function_stat_calendar_th_label_textview))
	        .append(weekOfMonth + 1).append(AppUtils.getStringResource(getActivity(), R.string.fragment_function_stat_calendar_week_label_textview))
	        .toString());
		} else {
			yearTextView.setText(new StringBuilder()
	        .append(month).append(AppUtils.getStringResource(getActivity(), R.string.fragment_function_stat_calendar_month_label_textview))
	        .toString());
		}
		
	}
	
	static void nextMonth(FunctionStatCalendarFragment fragment) {
		fragment.month++;
		// Month 12 wraps to 1 of the next year; previousMonth mirrors this, going from 1 to 12 of
		// the year before.
		if (13 == fragment.month) {
			fragment.month = 1;
			fragment.year++;
		}
	}
	
	// 將field資訊丟給 fragment, 並做 replace 置換
	private void replaceStateFragment(FragmentManager fm) {
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		// Each replace builds a fresh state fragment from displayWhat, function and selectedDates
		// as they are now.
		FunctionStatStateFragment statFarmen = FunctionStatStateFragment.newInstance(displayWhat, function, selectedDates, false);
		
		fragmentTransaction.replace(R.id.fragment_function_stat_framelayout, statFarmen);
		fragmentTransaction.commit();
	}
		
	/**
	 * To Show Selected Dates 
	 */
	private void markSelectedDates(View viewGroup) {
		// Walks all 42 day cells, hidden rows included, and compares each cell's Date tag with
		// every selected date.
		for (int tableRowRows = 0; tableRowRows < tableRowIds.length; tableRowRows++) {
			View tableRow = viewGroup.findViewById(tableRowIds[tableRowRows]);
			for (int tableColumn = 0; tableColumn < tableColumnIds.length - 1; tableColumn++) {
				
				View tableColumnView = tableRow.findViewById(tableColumnIds[tableColumn]);;
				
				boolean isSeleted = false;
				// today only decides the day flag, which makes styleDayCell always show a marker
				// for today's cell in multi-selection mode.
				Date today = DateUtils2.currentDate();
				Date firstDate = (Date) tableColumnView.getTag();

				for (Iterator<Date> iterator = selectedDates.iterator(); iterator
						.hasNext();) 
				{
					Date selectedDate = iterator.next();
					
					if (DateUtils2.isSameDay(firstDate, selectedDate)) {
						isSeleted = true;
						break;
					} 
				}

				if (DateUtils2.isSameDay(firstDate, today)) {
					styleDayCell(tableColumnView, true, isSeleted);
				} else {
					styleDayCell(tableColumnView, false, isSeleted);
				}
			}
		}
	}
	
	static void previousMonth(FunctionStatCalendarFragment fragment) {
		fragment.month--;
		if (fragment.month == 0) {
			fragment.month = 12;
			fragment.year--;
		}
	}
	
	/**
	 * Selects every day of the shown month
	 */
	static void selectWholeMonth(FunctionStatCalendarFragment fragment) {
		// Replaces the selection with the in-month days only, skipping the neighbouring-month days
		// that the grid list also holds.
		fragment.selectedDates.clear();
		ArrayList listDays = (ArrayList) DateUtils.getCalendarDays(fragment.year, fragment.month);
		int daysCount = listDays.size();
		
		for (int i = 0; i < daysCount; i++) {
			if (((Date) listDays.get(i)).getMonth() + 1 == fragment.month) {
				fragment.selectedDates.add((Date) listDays.get(i));
			}
		}
	}
	
	static void enableMultiSelection(FunctionStatCalendarFragment fragment) {
		// Only styleDayCell reads this value, so it shows from the next redraw on.
		fragment.selectionMode = 1;
	}
	
	/**
	 * select the first day of the shown month
	 */
	public final void  selectMonth() {
		// Replaces the selection with just the first day of the shown month, so updateTitle then
		// uses its single-date form.
		this.selectedDates.clear();
		// The month is not zero-padded; month 3 gives year-3-01. SimpleDateFormat still parses the
		// one-digit month because dashes separate the fields.
		String fromDate = new StringBuilder()
        .append(year).append("-").append(month)
        .append("-01").toString();

		Date date = new SimpleDateFormat("yyyy-MM-dd")
					.parse(fromDate, new ParsePosition(0));
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Zeroes the time fields so the stored value is midnight of that day.
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.MILLISECOND, 0);
		this.selectedDates.add(cal.getTime());
	}
	
	@Override
	public void onDestroy() {
		// Logs at error level with the current time; the other lifecycle overrides below do the
		// same around their super call.
		Log.e("FunctionStatCalendarFragment"
				, "---------------- calendar fragment ---------------- OnDestroy : "
				+ DateUtils2.formatTimestamp(System.currentTimeMillis()));
		
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
		Log.e("FunctionStatCalendarFragment"
				, "---------------- calendar fragment ---------------- onDestroyView : "
				+ DateUtils2.formatTimestamp(System.currentTimeMillis()));
	
		super.onDestroyView();
	}
	
	@Override
	public void onDetach() {
		Log.e("FunctionStatCalendarFragment"
				, "---------------- calendar fragment ---------------- onDetach : "
				+ DateUtils2.formatTimestamp(System.currentTimeMillis()));

		super.onDetach();
	}

	@Override
	public void onPause() {
		Log.e("FunctionStatCalendarFragment"
				, "---------------- calendar fragment ---------------- onPause : "
				+ DateUtils2.formatTimestamp(System.currentTimeMillis()));
		
		super.onPause();
	}
	
	@Override
	public void onStop() {
		Log.e("FunctionStatCalendarFragment"
				, "---------------- calendar fragment ---------------- onStop : "
				+ DateUtils2.formatTimestamp(System.currentTimeMillis()));
		super.onStop();
	}
}
