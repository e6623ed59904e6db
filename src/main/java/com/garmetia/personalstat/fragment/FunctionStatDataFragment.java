/*
 * Turns a function id and a list of selected dates into one or two titled tables of statistics,
 * then binds them into a fixed layout. newInstance packs the id, the dates and a flag into the
 * arguments, and onCreate reads them back and selects the first tab. onCreateView then either
 * builds the model on the calling thread or, when DelayConfig is enabled, hands the fragment and
 * its root view to a background task. buildModel fills a FunctionStatSection with titles, row
 * titles, column icons and text cells. It computes them here for the screen, charging and
 * temperature ids and takes them from other builders for the rest. initTitles and bindData then
 * read the shared statModel and tabIndex, turning titles into clickable tabs and writing the
 * current tab's table into the two- or three-column table views.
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
import com.garmetia.personalstat.model.FunctionStatSection;
import com.garmetia.personalstat.model.FunctionStatTable;
import com.garmetia.personalstat.model.MetricRecord;
import com.garmetia.personalstat.model.StatRecord;
import com.garmetia.personalstat.stats.ChargeStats;
import com.garmetia.personalstat.stats.StatCalculator;
import com.garmetia.personalstat.stats.StatChartBuilder;
import com.garmetia.personalstat.stats.StatTableBuilder;
import com.garmetia.personalstat.stats.TrafficReportBuilder;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.util.DurationFormatter;

import java.util.ArrayList;
import java.util.List;

public class FunctionStatDataFragment extends Fragment {

	/**
	 * Log tag used by the lifecycle logging below.
	 */
	private final String tag = "FunctionStatDataFragment";
	/**
	 * Current tab. It stays -1 until onCreate sets it to 0. bindData uses it both to pick title
	 * colours and hook icons and to index statModel.getTables(), so it must stay below the model's
	 * table count.
	 */
	int tabIndex = -1;
	int functionId = -1;
	/**
	 * Selected dates from the arguments. buildModel reads their count to choose week or month
	 * titles and passes the list on to the stat loaders.
	 */
	private ArrayList selectDates = null;
	boolean isInit = false;
	/**
	 * Assigned by buildModel and read by initTitles and bindData, so it must be set before either
	 * of them runs. Like handler, it is package-private and reachable from other classes in the
	 * package.
	 */
	FunctionStatSection statModel = null;
	/**
	 * Created with a reference to this fragment when the fragment itself is constructed.
	 */
	Handler handler = new DataMessageHandler(this);

	public static FunctionStatDataFragment newInstance(int functionId, ArrayList selectDates, boolean isInit) {

		FunctionStatDataFragment newFragment = null;

		try {
			newFragment = new FunctionStatDataFragment();

			Bundle bundle = new Bundle();
			// putSerializable boxes the id as an Integer, which the getInt call in onCreate reads
			// back.
			bundle.putSerializable("functionId", functionId);
			bundle.putSerializable("selectDates", selectDates);
			bundle.putBoolean("isInit", isInit);

			newFragment.setArguments(bundle);

		} catch (Exception ex) {
			// An exception is only printed, so the caller can receive a null fragment or one
			// without arguments.
			ex.printStackTrace();
		}

		return newFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			// Arguments are read before super.onCreate. If they are missing, the exception is
			// printed and the fields keep their defaults of -1, null and false.
			Bundle bundle = getArguments();
			functionId = bundle.getInt("functionId");
			selectDates = (ArrayList) bundle.getSerializable("selectDates");
			isInit = bundle.getBoolean("isInit");
			// Every new instance starts on the first tab.
			tabIndex = 0;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = null;

		rootView = inflater.inflate(R.layout.fragment_function_stat_data, container, false);

		// With delaying enabled, the fragment and root view go to a new thread and no model is
		// built here, so the view is returned before statModel exists. Otherwise the order
		// matters: the model must exist before initTitles and bindData read it.
		if (DelayConfig.enabled) {
			Thread thread = new Thread(new DataLoadTask(this, rootView));
			thread.start();
		} else {
			statModel = buildModel(functionId);
			setWaitRemarkVisibility(rootView, false);
			initTitles(rootView);
			bindData(rootView);
		}

		return rootView;
	}

	/**
	 * Ids 0, 2 and 3 are computed here from the selected dates, and 4 and 5 are delegated to other
	 * builders. Any other id, including 1, returns null. getActivity supplies the string
	 * resources, so the fragment must be attached when this runs.
	 */
	final FunctionStatSection buildModel(int functionId) {

		FunctionStatSection model = null;

		switch (functionId) {
		case 0:
			FragmentActivity context = getActivity();
			List datetime = selectDates;
			
			// A single table whose size matches the two row titles and three column icons set
			// below.
			model = new FunctionStatSection(1, new int[] { 2 }, new int[] { 3 });

			// Exactly seven dates set the week title and more than seven the month title. With
			// fewer than seven dates, no title is set here.
			if (datetime.size() == 7) {
				
			    model.setTitles(new String[] { AppUtils.getStringResource(context, R.string.stat_screen_state_mbll_week_record) });
				
			} else if (datetime.size() > 7) {
				
				model.setTitles(new String[] { AppUtils.getStringResource(context, R.string.stat_screen_state_mbll_month_record) });
			}

			FunctionStatTable[] tables = model.getTables();

			tables[0].setRowTitles(new String[] { AppUtils.getStringResource(context, R.string.stat_screen_state_mbll_total_times),
					AppUtils.getStringResource(context, R.string.stat_screen_state_mbll_total_seconds) });

			tables[0].setColumnIds(new int[] { R.drawable.light, R.drawable.unlock, R.drawable.lock });

			// Six cells in the order the loop fills them: screen-on, unlock and screen-off counts,
			// then the same three as durations. This matches the two row titles and the light,
			// unlock and lock column icons.
			String[] screenCells = new String[6];

			// Records for the selected dates come from StatTableBuilder, and each cell below sums
			// one field over all of them.
			List<StatRecord> list = StatTableBuilder.loadDayRecordsWithToday(context, datetime);

			for (int rowIndex = 0; rowIndex < screenCells.length; rowIndex++) {

				// Starts at zero for each cell, so an empty record list shows zero everywhere.
				double value = 0;

				for (int jndex = 0; jndex < list.size(); jndex++) {

					switch (rowIndex) {
					case 0:
						value += list.get(jndex).getScreenOnTimes();
						break;
					case 1:
						value += list.get(jndex).getUnlockTimes();
						break;
					case 2:
						value += list.get(jndex).getScreenOffTimes();
						break;
					case 3:
						value += list.get(jndex).getScreenOnSeconds();
						break;
					case 4:
						value += list.get(jndex).getUnlockSeconds();
						break;
					case 5:
						value += list.get(jndex).getScreenOffSeconds();
						break;
					}

				}

				// Indices 3 to 5 hold seconds, so the sum is formatted as a decimal string and
				// that string is then turned into duration text. Indices 0 to 2 stay plain counts.
				if (rowIndex >= 3 && rowIndex <= 5) {
					String valueString = DecimalFormatter.formatDouble(value);
					screenCells[rowIndex] = DurationFormatter.formatDuration(valueString);
				} else {
					screenCells[rowIndex] = DecimalFormatter.formatDouble(value);
				}

			}

			tables[0].fillCells(screenCells);

			break;
		case 2:

			FragmentActivity chargingContext = getActivity();
			List chargingDates = selectDates;

			// Two tables of three rows by two columns: the first holds totals and the second daily
			// averages, both under adapter and USB icons.
			model = new FunctionStatSection(2, new int[] { 3, 3 }, new int[] { 2, 2 });
			// Seven dates or fewer use the week total title, and more use the month total. The
			// second title is the same in both cases.
			if (chargingDates.size() <= 7) {
				model.setTitles(new String[] { AppUtils.getStringResource(chargingContext, R.string.stat_charging_mbll_data_week_total),
						AppUtils.getStringResource(chargingContext, R.string.stat_charging_mbll_data_average_daily) });
			} else {
				model.setTitles(new String[] { AppUtils.getStringResource(chargingContext, R.string.stat_charging_mbll_data_month_total),
						AppUtils.getStringResource(chargingContext, R.string.stat_charging_mbll_data_average_daily) });
			}

			FunctionStatTable[] chargingTables = model.getTables();

			chargingTables[0].setRowTitles(new String[] { AppUtils.getStringResource(chargingContext, R.string.stat_charging_mbll_charging_times),
					AppUtils.getStringResource(chargingContext, R.string.stat_charging_mbll_charging_seconds),
					AppUtils.getStringResource(chargingContext, R.string.stat_charging_mbll_charging_level) });
			chargingTables[0].setColumnIds(new int[] { R.drawable.adapter, R.drawable.usb });

			String[] totals = null;

			// Cells come already formatted from ChargeStats, and both tables are filled from the
			// same context and dates.
			totals = ChargeStats.getTotals(chargingContext, chargingDates);

			chargingTables[0].fillCells(totals);

			chargingTables[1].setRowTitles(new String[] { AppUtils.getStringResource(chargingContext, R.string.stat_charging_mbll_charging_times),
					AppUtils.getStringResource(chargingContext, R.string.stat_charging_mbll_charging_seconds),
					AppUtils.getStringResource(chargingContext, R.string.stat_charging_mbll_charging_level) });
			chargingTables[1].setColumnIds(new int[] { R.drawable.adapter, R.drawable.usb });

			String[] averages = null;

			averages = ChargeStats.averageStats(chargingContext, chargingDates);

			chargingTables[1].fillCells(averages);

			break;
		case 3:
			// One table of three rows (maximum, minimum, average) by three columns (adapter, USB,
			// not charging).
			model = new FunctionStatSection(1, new int[] { 3 }, new int[] { 3 });

			FragmentActivity temperatureContext = getActivity();
			List temperatureDates = selectDates;

			// Only exactly seven dates give the week title; both fewer and more use the month
			// title, unlike the screen and charging cases.
			if (temperatureDates.size() == 7) {
				model.setTitles(new String[] { AppUtils.getStringResource(temperatureContext, R.string.stat_temperature_week_record) });
			} else {
				model.setTitles(new String[] { AppUtils.getStringResource(temperatureContext, R.string.stat_temperature_month_record) });
			}

			FunctionStatTable[] temperatureTables = model.getTables();

			temperatureTables[0].setRowTitles(new String[] { AppUtils.getStringResource(temperatureContext, R.string.stat_temperature_mbll_maximum_temperature),
					AppUtils.getStringResource(temperatureContext, R.string.stat_temperature_mbll_minimum_temperature),
					AppUtils.getStringResource(temperatureContext, R.string.stat_temperature_mbll_average_temperature) });
			temperatureTables[0].setColumnIds(new int[] { R.drawable.adapter, R.drawable.usb, R.drawable.no_charge });

			// Nine cells in row order: three maxima, then three minima, then three averages, each
			// in adapter, USB, not-charging column order.
			String[] temperatureCells = new String[9];

			// Per-day metric records for the dates come from StatCalculator.
			List<MetricRecord> metrics = StatCalculator.replaceTodayStat(temperatureContext, temperatureDates);

			for (int rowIndex = 0; rowIndex < temperatureCells.length; rowIndex++) {

				// Both accumulators reset for every cell, so each cell is computed on its own.
				double counter = 0d, amount = 0d;

				// Each row sums a weight, the seconds of one charging state, repeating every three
				// indices: rowIndex % 3 gives the adapter for 0, USB for 1 and not charging for 2.
				switch (rowIndex) {
				case 0:

					for (int kndex = 0; kndex < metrics.size(); kndex++) {
						counter += metrics.get(kndex).getAdapterAvailableSeconds();
					}

					break;
				case 1:

					for (int kndex = 0; kndex < metrics.size(); kndex++) {
						counter += metrics.get(kndex).getUsbAvailableSeconds();
					}

					break;
				case 2:

					for (int kndex = 0; kndex < metrics.size(); kndex++) {
						counter += metrics.get(kndex).getNotChargingAvailableSeconds();
					}

					break;
				case 3:

					for (int kndex = 0; kndex < metrics.size(); kndex++) {
						counter += metrics.get(kndex).getAdapterAvailableSeconds();
					}

					break;
				case 4:

					for (int kndex = 0; kndex < metrics.size(); kndex++) {
						counter += metrics.get(kndex).getUsbAvailableSeconds();
					}

					break;
				case 5:

					for (int kndex = 0; kndex < metrics.size(); kndex++) {
						counter += metrics.get(kndex).getNotChargingAvailableSeconds();
					}

					break;
				case 6:

					for (int kndex = 0; kndex < metrics.size(); kndex++) {
						counter += metrics.get(kndex).getAdapterAvailableSeconds();
					}

					break;
				case 7:

					for (int kndex = 0; kndex < metrics.size(); kndex++) {
						counter += metrics.get(kndex).getUsbAvailableSeconds();
					}

					break;
				case 8:

					for (int kndex = 0; kndex < metrics.size(); kndex++) {
						counter += metrics.get(kndex).getNotChargingAvailableSeconds();
					}

					break;
				}

				// The cell is a weighted mean, amount / counter. For example, an adapter maximum of 40
				// over 2 seconds and one of 30 over 1 second give (80 + 30) / 3 = 110 / 3. A total
				// weight of zero or less shows "0" instead of dividing.
				if (counter > 0) {
					// This switch mirrors the weight switch. rowIndex / 3 picks maximum, minimum
					// or average temperature, and rowIndex % 3 picks the same charging state whose
					// seconds were summed as the weight.
					switch (rowIndex) {
					case 0:
						for (int kndex = 0; kndex < metrics.size(); kndex++) {
							amount += metrics.get(kndex).getAdapterMaxTemperature() * metrics.get(kndex).getAdapterAvailableSeconds();
						}
						break;
					case 1:
						for (int kndex = 0; kndex < metrics.size(); kndex++) {
							amount += metrics.get(kndex).getUsbMaxTemperature() * metrics.get(kndex).getUsbAvailableSeconds();
						}
						break;
					case 2:
						for (int kndex = 0; kndex < metrics.size(); kndex++) {
							amount += metrics.get(kndex).getNotChargingMaxTemperature() * metrics.get(kndex).getNotChargingAvailableSeconds();
						}
						break;
					case 3:
						for (int kndex = 0; kndex < metrics.size(); kndex++) {
							amount += metrics.get(kndex).getAdapterMinTemperature() * metrics.get(kndex).getAdapterAvailableSeconds();
						}
						break;
					case 4:
						for (int kndex = 0; kndex < metrics.size(); kndex++) {
							amount += metrics.get(kndex).getUsbMinTemperature() * metrics.get(kndex).getUsbAvailableSeconds();
						}
						break;
					case 5:
						for (int kndex = 0; kndex < metrics.size(); kndex++) {
							amount += metrics.get(kndex).getNotChargingMinTemperature() * metrics.get(kndex).getNotChargingAvailableSeconds();
						}
						break;
					case 6:
						for (int kndex = 0; kndex < metrics.size(); kndex++) {
							amount += metrics.get(kndex).getAdapterAverageTemperature() * metrics.get(kndex).getAdapterAvailableSeconds();
						}
						break;
					case 7:
						for (int kndex = 0; kndex < metrics.size(); kndex++) {
							amount += metrics.get(kndex).getUsbAverageTemperature() * metrics.get(kndex).getUsbAvailableSeconds();
						}
						break;
					case 8:
						for (int kndex = 0; kndex < metrics.size(); kndex++) {
							amount += metrics.get(kndex).getNotChargingAverageTemperature() * metrics.get(kndex).getNotChargingAvailableSeconds();
						}
						break;
					default:
						break;
					}

					temperatureCells[rowIndex] = DecimalFormatter.formatDouble(amount / counter);
				} else {
					temperatureCells[rowIndex] = "0";
				}

			}

			temperatureTables[0].fillCells(temperatureCells);

			break;
		case 4:
			// Ids 4 and 5 take a fully built section from other builders, which set their own
			// titles and tables.
			model = TrafficReportBuilder.buildSummaryTable(getActivity(), selectDates);
			break;
		case 5:
			model = StatChartBuilder.buildStatChart(getActivity(), selectDates);

			break;
		default:
			break;
		}

		return model;
	}

	/**
	 * index picks a view id from FunctionStatSection.titleTextViewIds, and the title gets the
	 * selected or not-selected colour resource.
	 */
	private void setTitleColor(View rootView, int index, boolean selected) {

		TextView titleTextView = (TextView) rootView.findViewById(FunctionStatSection.titleTextViewIds[index]);

		if (selected) {
			titleTextView.setTextColor(getResources().getColor(R.color.stat_data_title_textview_selected));
		} else {
			titleTextView.setTextColor(getResources().getColor(R.color.stat_data_title_textview_not_selected));
		}
	}

	/**
	 * INVISIBLE hides the hook icon but keeps its space. setIconAndTitleVisibility instead uses
	 * GONE and removes both icon and title from the layout.
	 */
	private static void setIconVisibility(View rootView, int index, boolean visible) {

		ImageView imageView = (ImageView) rootView.findViewById(FunctionStatSection.titleHookImageViewIds[index]);

		imageView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * GONE removes the two-column table from the layout. bindData pairs this with
	 * setTable3Visibility, so that for a column count of 2 or 3 exactly one table shows.
	 */
	static void setTable2Visibility(View rootView, boolean visible) {

		TableLayout table2 = (TableLayout) rootView.findViewById(R.id.fragment_function_stat_data_table_2);

		table2.setVisibility(visible ? View.VISIBLE : View.GONE);

	}

	private static void setIconAndTitleVisibility(View rootView, int index, boolean visible) {
		ImageView iconImageView = (ImageView) rootView.findViewById(FunctionStatSection.titleHookImageViewIds[index]);
		iconImageView.setVisibility(visible ? View.VISIBLE : View.GONE);

		TextView titleTextView = (TextView) rootView.findViewById(FunctionStatSection.titleTextViewIds[index]);
		titleTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	static void setTable3Visibility(View rootView, boolean visible) {
		TableLayout table3 = (TableLayout) rootView.findViewById(R.id.fragment_function_stat_data_table_3);
		table3.setVisibility(visible ? View.VISIBLE : View.GONE);

	}

	/**
	 * Writes each model title into its title view and attaches a DataModeClickListener built from
	 * this fragment, the title index and the root view. Requires statModel to be set, and a count
	 * of zero leaves the views untouched.
	 */
	final void initTitles(final View rootView) {

		// 初始化标题
		int titleCount = statModel.getCount();

		for (int index = 0; index < titleCount; index++) {

			TextView titleTextView = (TextView) rootView.findViewById(FunctionStatSection.titleTextViewIds[index]);
			titleTextView.setText(statModel.getTitles()[index]);
			titleTextView.setOnClickListener(new DataModeClickListener(this, index, rootView));

		}
	}

	/**
	 * Shows the waiting remark, or removes it from the layout with GONE.
	 */
	static void setWaitRemarkVisibility(View rootView, boolean visible) {
		final TextView remark = (TextView) rootView.findViewById(R.id.fragment_function_stat_data_wait_remark_textview);
		if (visible) {
			remark.setVisibility(View.VISIBLE);
		} else {
			remark.setVisibility(View.GONE);
		}
	}

	// 绑定数据
	protected final void bindData(final View rootView) {

		// Binds the current tab of statModel in three steps: title visibility, selection styling,
		// then the table. An exception is printed and stops the remaining steps, so views bound up
		// to that point keep their values.
		try {

			View tableRow = null;
			View unitTableRow = null;

			// 绑定标题相关数据
			int titleCount = statModel.getCount();

			// One title shows the first and hides the second, and two titles show both. Any other
			// count leaves the title views unchanged.
			switch (titleCount) {
			case 1:
				setIconAndTitleVisibility(rootView, 0, true);
				setIconAndTitleVisibility(rootView, 1, false);
				break;
			case 2:
				setIconAndTitleVisibility(rootView, 0, true);
				setIconAndTitleVisibility(rootView, 1, true);
				break;
			default:
				break;
			}

			// The selected tab's title gets the selected colour and its hook icon. With one title,
			// only the first icon is touched, and a tabIndex other than 0 or 1 skips styling.
			switch (tabIndex) {
			case 0:
				setTitleColor(rootView, 0, true);
				setTitleColor(rootView, 1, false);
				switch (titleCount) {
				case 1:
					setIconVisibility(rootView, 0, true);
					break;
				case 2:
					setIconVisibility(rootView, 0, true);
					setIconVisibility(rootView, 1, false);
					break;
				}
				break;
			case 1:
				setTitleColor(rootView, 0, false);
				setTitleColor(rootView, 1, true);
				switch (titleCount) {
				case 1:
					setIconVisibility(rootView, 0, false);
					break;
				case 2:
					setIconVisibility(rootView, 0, false);
					setIconVisibility(rootView, 1, true);
					break;
				}
				break;
			}

			// 绑定表格数据

			// 显示相关表格
			int index = tabIndex;
			// The current table's column count picks the visible layout table: 2 shows table_2 and
			// hides table_3, and 3 does the reverse. Other counts change neither.
			int columnCount = statModel.getTables()[index].getColumnCount();

			if (columnCount == 2) {
				setTable2Visibility(rootView, true);
				setTable3Visibility(rootView, false);
			} else if (columnCount == 3) {
				setTable2Visibility(rootView, false);
				setTable3Visibility(rootView, true);
			}

			index = tabIndex;
			FunctionStatTable[] tables = statModel.getTables();

			// 数据表格标题
			FunctionStatTable currentTable = tables[index];

			int dataColumnCount = currentTable.getColumnCount();
			int[] imageViewIds = null;

			// Header icons are one image per data column, taken in order from the table's column
			// ids.
			if (dataColumnCount == 3) {
				imageViewIds = FunctionStatSection.tableTitleImageViewIds3;
			} else if (dataColumnCount == 2) {
				imageViewIds = FunctionStatSection.tableTitleImageViewIds2;
			}

			for (int kndex = 0; kndex < dataColumnCount; kndex++) {
				ImageView imageView = (ImageView) rootView.findViewById(imageViewIds[kndex]);
				imageView.setImageResource(currentTable.getColumnIds()[kndex]);
			}

			// 数据表格
			FunctionStatTable currentTable_1 = tables[index];

			int rowCount = currentTable_1.getRowCount();
			dataColumnCount = currentTable_1.getColumnCount();

			int[] rowIds = null, columnIds = null;

			if (dataColumnCount == 3) {
				rowIds = FunctionStatSection.tableRowIds3;
				columnIds = FunctionStatSection.tableColumnIds3;
			} else if (dataColumnCount == 2) {
				rowIds = FunctionStatSection.tableRowIds2;
				columnIds = FunctionStatSection.tableColumnIds2;
			}

			// Resets all five row views first. Rows 0 to 2 become INVISIBLE and keep their height,
			// while rows 3 and 4 become GONE. A table with fewer rows than the previous tab
			// therefore leaves no earlier text showing, and the layout keeps a three-row height.
			for (int kndex = 0; kndex < 5; kndex++) {
				tableRow = rootView.findViewById(rowIds[kndex]);
				tableRow.setVisibility(kndex >= 3 ? View.GONE : View.INVISIBLE);
			}

			// Only rows below the table's row count are shown again and filled.
			for (int jndex = 0; jndex < rowCount; jndex++) {

				tableRow = rootView.findViewById(rowIds[jndex]);
				tableRow.setVisibility(View.VISIBLE);

				// Runs to dataColumnCount inclusive, because column view 0 holds the row title and
				// views 1 to n hold cells[jndex][kndex - 1]. For example, the charging table with
				// 2 data columns writes three views per row, so columnIds needs one more entry
				// than the data column count.
				for (int kndex = 0; kndex <= dataColumnCount; kndex++) {

					unitTableRow = tableRow.findViewById(columnIds[kndex]);

					TextView unitTextView = (TextView) unitTableRow.findViewById(R.id.fragment_function_stat_data_unit_textView);

					if (kndex == 0) {
						unitTextView.setText(currentTable_1.getRowTitles()[jndex]);
					} else {
						unitTextView.setText(currentTable_1.getCells()[jndex][kndex - 1]);
					}

				}
			}
		}

		catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Lifecycle steps are logged at error level together with the formatted current time.
		Log.e(tag, "---------------- stat data  fragment ---------------- onDestroy : " + DateUtils2.formatTime(System.currentTimeMillis()));
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.e(tag, "---------------- stat data  fragment ---------------- onDetach : " + DateUtils2.formatTime(System.currentTimeMillis()));
	}

	@Override
	public void onPause() {
		super.onPause();

		try {
			// StatService is told after super.onPause, while onResume notifies it before
			// super.onResume. Failures from it are only printed.
			StatService.onPause(this);
			Log.e(tag, "---------------- stat data  fragment ---------------- onPause : " + DateUtils2.formatTime(System.currentTimeMillis()));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		try {
			StatService.onResume(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		super.onResume();
	}

}
