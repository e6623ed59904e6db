/*
 * A fragment that turns daily statistics for one selected feature into a line chart with up to
 * five tabs. The caller supplies the feature id and the list of selected dates through
 * newInstance. onCreate reads those arguments back, and onCreateView builds a LineChartStat for
 * that id. That object holds one LineChartSeries per tab, with the labels, line colours, legend
 * icons and values for each. The selectedChart field holds the shared tab index: the tab titles,
 * hook icons, axis-unit text, legend images and the drawn chart all follow it. After updating
 * selectedChart, showChart must be called again to redraw.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.garmetia.personalstat.R;
import com.garmetia.personalstat.common.DelayConfig;
import com.garmetia.personalstat.model.LineChartSeries;
import com.garmetia.personalstat.model.LineChartStat;
import com.garmetia.personalstat.model.MetricRecord;
import com.garmetia.personalstat.model.ReportSettings;
import com.garmetia.personalstat.model.StatRecord;
import com.garmetia.personalstat.stats.ChargeStats;
import com.garmetia.personalstat.stats.ChartSeriesBuilder;
import com.garmetia.personalstat.stats.DailyStatBuilder;
import com.garmetia.personalstat.stats.LineChartFactory;
import com.garmetia.personalstat.stats.StatCalculator;
import com.garmetia.personalstat.stats.StatTableBuilder;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.ArrayList;

/**
 * The fragment's state is three fields taken from its arguments plus chartData, which is derived
 * from them. All view updates go through the root view passed in as a parameter rather than
 * through a stored reference.
 */
public class FunctionStatLineChartFragment extends Fragment {
	/**
	 * Index of the tab whose series is drawn. onCreate resets it to 0. It must stay below
	 * chartData.getCount(), or showChart and updateLegend index past the end of the series array
	 * and their exceptions are caught and printed.
	 */
	int selectedChart;
	
	/**
	 * Stays null until onCreateView runs buildChartData. It also stays null when functionId
	 * matches none of the cases 0, 2, 3, 4 or 5.
	 */
	LineChartStat chartData = null; 
	
	/**
	 * Keeps -1 when the arguments cannot be read in onCreate. With -1, buildChartData takes its
	 * default branch and returns null.
	 */
	private int functionId = -1;
	/**
	 * The number of entries here sets the number of points on every line and the size of each
	 * value block in buildChartData.
	 */
	private ArrayList selectDates = null;
	boolean isInit = false;
	Handler handler;
	
	public FunctionStatLineChartFragment() {
		// The handler is created with a reference to this fragment while the fragment is being
		// constructed, so it exists before any lifecycle callback runs.
		handler = new LineChartMessageHandler(this);
	}
	
	/**
	 * Factory that stores the inputs as fragment arguments instead of passing them to a
	 * constructor, so that onCreate can read them back from getArguments().
	 */
	public static FunctionStatLineChartFragment newInstance(int functionId, ArrayList selectDates, boolean isInit) {
		
		FunctionStatLineChartFragment functionStatLineChartFragment = null;
		try{
			functionStatLineChartFragment = new FunctionStatLineChartFragment();
			Bundle bundle = new Bundle();
			// The int is boxed to an Integer when it is stored as a Serializable. onCreate reads
			// it back with getInt.
			bundle.putSerializable("functionId", functionId);
			bundle.putSerializable("selectDates", selectDates);
			bundle.putBoolean("isInit", isInit);
			functionStatLineChartFragment.setArguments(bundle);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// If an exception is thrown while building the bundle, the trace is printed and the value
		// returned may be the fragment without arguments, or null if construction itself failed.
		return functionStatLineChartFragment;
	}
	
	/**
	 * Copies the three arguments into fields before super.onCreate. If the bundle is null, the
	 * exception is caught and the fields keep their defaults (-1, null, false).
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try{
			Bundle bundle = getArguments();

			this.functionId = bundle.getInt("functionId");
			this.selectDates = (ArrayList) bundle.getSerializable("selectDates");
			this.isInit = bundle.getBoolean("isInit");
			// Each new instance starts on the first tab.
			this.selectedChart = 0;
		}catch(Exception e){
			e.printStackTrace();
		}
		super.onCreate(savedInstanceState);
	}

	// 开始构造统计图表数据
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		// The layout is inflated without attaching it to the container (false), because the
		// fragment manager adds the returned view itself.
		View view = inflater.inflate(R.layout.fragment_function_stat_line_chart, container, false);

		// 根据函数运行的实际情况，获得真正的图表数据
		this.chartData = buildChartData(this.functionId);
		
		// Tabs are shown or hidden from the tab count of the fresh chartData before any title text
		// is written. When chartData is null, this call does nothing, and the getCount call below
		// throws into the catch.
		updateTabVisibility(view);
		try{
			// 设置显示的文字内容
			int count = chartData.getCount();
			// Tab i gets the i-th label of chartData. For example, the charging data (id 2) fills
			// the first three title views and leaves indices 3 and 4 hidden.
			for (int i = 0; i < count; i++) {
				TextView tv = (TextView)view.findViewById(LineChartStat.titleTextViewIds[i]);
				tv.setText(chartData.getLabels()[i]);
			}
			
			bindTabClicks(view);
			updateTabSelection(view);
			updateLegend(view, this.selectedChart);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// With delayed loading, the remaining work goes to a background thread that receives this
		// fragment and the inflated view. Otherwise the same steps run inline before the view is
		// returned.
		if(DelayConfig.enabled){
			new Thread(new LineChartUpdateTask(this, view)).start();
		}else{
			// 根据函数运行的实际情况，获得真正的图表数据
			this.chartData = buildChartData(this.functionId);
			updateTabVisibility(view);
			// 隐藏“请稍后”
			hideWaitRemark(view);
			try{
				// 设置显示的文字内容
				int count = chartData.getCount();
				for (int i = 0; i < count; i++) {
					TextView tv = (TextView)view.findViewById(LineChartStat.titleTextViewIds[i]);
					tv.setText(chartData.getLabels()[i]);
				}
				
				bindTabClicks(view);
				// showChart redraws the tab selection and the legend and adds the chart view for
				// the current tab.
				showChart(view);
				return view;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		return view;
	}
	

	/**
	 * Draws the series for selectedChart. It first refreshes the tab highlight and the legend, so
	 * every tab switch only needs to update selectedChart and call this method.
	 */
	protected final void showChart(View view){
		try{
			updateTabSelection(view);
			updateLegend(view, this.selectedChart);
			
			// 显示当前图形
			int index = this.selectedChart;
			LineChartSeries lineChartSeries = chartData.getSeries()[index];
			RelativeLayout chartLayout = (RelativeLayout)view.findViewById(R.id.fragment_function_stat_line_chart_relativeLayout);
			// Removing the old children first keeps exactly one chart in the container after each
			// tab switch.
			chartLayout.removeAllViews();
			chartLayout.addView(LineChartFactory.createChart(getActivity(), lineChartSeries));
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the chart model for one feature id. Each case creates a LineChartStat whose arguments
	 * are the tab count, the point count per tab and, third, a count per tab that equals the
	 * number of line labels set below (for example 3, 2, 2 for the network case). Each series is
	 * then given labels, colours, legend drawables and one flat value array. Any id not handled
	 * returns null.
	 */
	private LineChartStat buildChartData(int functionId){

		LineChartStat chartData = null;

		switch (functionId) {

		case 2:
			// 充电统计使用这个
			chartData = new LineChartStat(3, new int[]{this.selectDates.size(), this.selectDates.size(), this.selectDates.size()}, new int[]{2, 2, 2});
			chartData.setLabels(new String[]{
				AppUtils.getStringResource(getActivity(), R.string.stat_charging_mbll_charging_times),
				AppUtils.getStringResource(getActivity(), R.string.stat_charging_mbll_charging_seconds),
				AppUtils.getStringResource(getActivity(), R.string.stat_charging_mbll_charging_level)});

			// 设置折线图第一项
			chartData.getSeries()[0].setPointCount(this.selectDates.size());
			chartData.getSeries()[0].setLabels(new String[]{
					AppUtils.getStringResource(getActivity(), R.string.stat_charging_mbll_charging_adapter),
					AppUtils.getStringResource(getActivity(), R.string.stat_charging_mbll_charging_usb)});
			// The colour ids are resolved to ARGB values here, while the legend ids in the next
			// call stay as drawable resource ids.
			chartData.getSeries()[0].setLineColorIds(new int[]{getActivity().getResources().getColor(R.color.line_chart_line_color_purple), getActivity().getResources().getColor(R.color.line_chart_line_color_green)});
			chartData.getSeries()[0].setLegendIds(new int[]{R.drawable.adapter_color, R.drawable.usb_color});

			double[] data = {};
			// The values are stored line by line: first every day for the first line, then every
			// day for the next. The array is sized from the tab count of three. With 7 dates it
			// has 21 slots; the two loops below fill indices 0 to 13 and indices 14 to 20 stay
			// 0.0.
			data = new double[this.selectDates.size() * chartData.getSeries().length + 0];
			
			int index = 0;
			
			ArrayList<ReportSettings> dailyStats = null;
			// The loops below walk over this list, not over selectDates. The layout therefore
			// expects one loaded entry per selected date, in the same order.
			dailyStats = ChargeStats.loadDailyStats(getActivity(), this.selectDates);
			for (int i = 0; i < dailyStats.size(); i++) {
				ReportSettings reportSettings = dailyStats.get(i);
				// Counts arrive as numeric objects and are reduced to int before being widened to
				// double.
				data[index++] = reportSettings.getAdapterChargingTimes().intValue();
			}
		
			// index is not reset here, so the USB values go directly after the adapter block. With
			// 7 dates they take indices 7 to 13.
			for (int i = 0; i < dailyStats.size(); i++) {
				ReportSettings reportSettings = dailyStats.get(i);
				data[index++] = reportSettings.getUsbChargingTimes().intValue();
			}
			
			chartData.getSeries()[0].fillValues(data, 5);
			
			// 设置折线图第二项
			chartData.getSeries()[1].setPointCount(this.selectDates.size());
			chartData.getSeries()[1].setLabels(new String[]{
					AppUtils.getStringResource(getActivity(), R.string.stat_charging_mbll_charging_adapter),
					AppUtils.getStringResource(getActivity(), R.string.stat_charging_mbll_charging_usb)});
			chartData.getSeries()[1].setLineColorIds(new int[]{getActivity().getResources().getColor(R.color.line_chart_line_color_purple), getActivity().getResources().getColor(R.color.line_chart_line_color_green)});
			chartData.getSeries()[1].setLegendIds(new int[]{R.drawable.adapter_color, R.drawable.usb_color});
			// Each tab reloads the daily stats and allocates a fresh array, with index reset to 0,
			// so no values carry over between tabs.
			dailyStats = ChargeStats.loadDailyStats(getActivity(), this.selectDates);
			data = new double[this.selectDates.size() * chartData.getSeries().length + 0];
			index = 0;
			
			for (int i = 0; i < dailyStats.size(); i++) {
				ReportSettings reportSettings = dailyStats.get(i);
				data[index++] = reportSettings.getAdapterChargingSeconds().intValue();
			}

			for (int i = 0; i < dailyStats.size(); i++) {
				ReportSettings reportSettings = dailyStats.get(i);
				data[index++] = reportSettings.getUsbChargingSeconds().intValue();
			}
			
			chartData.getSeries()[1].fillValues(data, 1);
			
			// 设置折线图第三项
			chartData.getSeries()[2].setPointCount(this.selectDates.size());
			chartData.getSeries()[2].setLabels(new String[]{
					AppUtils.getStringResource(getActivity(), R.string.stat_charging_mbll_charging_adapter),
					AppUtils.getStringResource(getActivity(), R.string.stat_charging_mbll_charging_usb)});
			chartData.getSeries()[2].setLineColorIds(new int[]{getActivity().getResources().getColor(R.color.line_chart_line_color_purple), getActivity().getResources().getColor(R.color.line_chart_line_color_green)});
			chartData.getSeries()[2].setLegendIds(new int[]{R.drawable.adapter_color, R.drawable.usb_color});
			dailyStats = ChargeStats.loadDailyStats(getActivity(), this.selectDates);
			data = new double[this.selectDates.size() * chartData.getSeries().length + 0];
			index = 0;
			
			for (int i = 0; i < dailyStats.size(); i++) {
				ReportSettings reportSettings = dailyStats.get(i);
				data[index++] = reportSettings.getAdapterChargingLevel().intValue();
			}

			for (int i = 0; i < dailyStats.size(); i++) {
				ReportSettings reportSettings = dailyStats.get(i);
				data[index++] = reportSettings.getUsbChargingLevel().intValue();
			}
			
			chartData.getSeries()[2].fillValues(data, 6);
			
			break;

		case 4:
			// 联网统计使用这个
			chartData = new LineChartStat(3, new int[]{this.selectDates.size(), this.selectDates.size(), this.selectDates.size()}, new int[]{3, 2, 2});
			chartData.setLabels(new String[]{
				AppUtils.getStringResource(getActivity(), R.string.stat_network_day_mbll_connect_seconds),
				AppUtils.getStringResource(getActivity(), R.string.stat_network_day_mbll_upload_flow),
				AppUtils.getStringResource(getActivity(), R.string.stat_network_day_mbll_download_flow)});

			// 设置折线图第一项
			chartData.getSeries()[0].setPointCount(this.selectDates.size());
			chartData.getSeries()[0].setLabels(new String[]{
					AppUtils.getStringResource(getActivity(), R.string.stat_network_day_mbll_network_type_wifi),
					AppUtils.getStringResource(getActivity(), R.string.stat_network_day_mbll_network_type_monet),
					AppUtils.getStringResource(getActivity(), R.string.stat_network_day_mbll_network_type_disconnect)});
			chartData.getSeries()[0].setLineColorIds(new int[]{getActivity().getResources().getColor(R.color.line_chart_line_color_purple), getActivity().getResources().getColor(R.color.line_chart_line_color_red), getActivity().getResources().getColor(R.color.line_chart_line_color_green)});
			chartData.getSeries()[0].setLegendIds(new int[]{R.drawable.wifi_color, R.drawable.monet_color, R.drawable.disconnect_color});
			
			// For this feature the helper builders return the complete flat value array, so no
			// per-day loops are needed here.
			chartData.getSeries()[0].fillValues(ChartSeriesBuilder.buildConnectedSecondsSeries(getActivity(), this.selectDates), 1);
			
			// 设置折线图第二项
			chartData.getSeries()[1].setPointCount(this.selectDates.size());
			chartData.getSeries()[1].setLabels(new String[]{
					AppUtils.getStringResource(getActivity(), R.string.stat_network_day_mbll_network_type_wifi),
					AppUtils.getStringResource(getActivity(), R.string.stat_network_day_mbll_network_type_monet)});
			chartData.getSeries()[1].setLineColorIds(new int[]{getActivity().getResources().getColor(R.color.line_chart_line_color_purple), getActivity().getResources().getColor(R.color.line_chart_line_color_red)});
			chartData.getSeries()[1].setLegendIds(new int[]{R.drawable.wifi_color, R.drawable.monet_color});
			chartData.getSeries()[1].fillValues(ChartSeriesBuilder.buildUploadSeries(getActivity(), this.selectDates), 12);

			// 设置折线图第三项
			chartData.getSeries()[2].setPointCount(this.selectDates.size());
			chartData.getSeries()[2].setLabels(new String[]{
					AppUtils.getStringResource(getActivity(), R.string.stat_network_day_mbll_network_type_wifi),
					AppUtils.getStringResource(getActivity(), R.string.stat_network_day_mbll_network_type_monet)});
			chartData.getSeries()[2].setLineColorIds(new int[]{getActivity().getResources().getColor(R.color.line_chart_line_color_purple), getActivity().getResources().getColor(R.color.line_chart_line_color_red)});
			chartData.getSeries()[2].setLegendIds(new int[]{R.drawable.wifi_color, R.drawable.monet_color});
			chartData.getSeries()[2].fillValues(ChartSeriesBuilder.buildDownloadSeries(getActivity(), this.selectDates), 12);
			
			break;

		case 0:
			// 待机与唤醒统计用这个
			chartData = new LineChartStat(2, new int[]{this.selectDates.size(), this.selectDates.size()}, new int[]{3, 3});
			chartData.setLabels(new String[]{
				AppUtils.getStringResource(getActivity(), R.string.stat_screen_state_mbll_total_times),
				AppUtils.getStringResource(getActivity(), R.string.stat_screen_state_mbll_total_seconds)});

			// 设置折线图第一项
			chartData.getSeries()[0].setPointCount(this.selectDates.size());
			chartData.getSeries()[0].setLabels(new String[]{
					AppUtils.getStringResource(getActivity(), R.string.stat_screen_state_mbll_screen_on),
					AppUtils.getStringResource(getActivity(), R.string.stat_screen_state_mbll_screen_unlock),
					AppUtils.getStringResource(getActivity(), R.string.stat_screen_state_mbll_screen_off)});
			chartData.getSeries()[0].setLineColorIds(new int[]{getActivity().getResources().getColor(R.color.line_chart_line_color_purple), getActivity().getResources().getColor(R.color.line_chart_line_color_green), getActivity().getResources().getColor(R.color.line_chart_line_color_red)});
			chartData.getSeries()[0].setLegendIds(new int[]{R.drawable.light_color, R.drawable.unlock_color, R.drawable.lock_color});

			// data and index are the locals declared in the charging case. All cases of a switch
			// share one scope, and both are assigned in this case before use.
			ArrayList<StatRecord> statRecords = null;
			statRecords = StatTableBuilder.loadDayRecordsWithToday(getActivity(), this.selectDates);

			// Three lines times the number of dates. With 5 dates the array has 15 slots, filled
			// by three loops of 5 each.
			data = new double[this.selectDates.size() * 3];

			index =0;
			for (int i = 0; i < statRecords.size(); i++) {
				StatRecord statRecord  = statRecords.get(i);
				data[index++] = statRecord.getScreenOnTimes().intValue() ;
			}
			
			for (int i = 0; i < statRecords.size(); i++) {
				StatRecord statRecord  = statRecords.get(i);
				data[index++] = statRecord.getUnlockTimes().intValue() ;
			}

			for (int i = 0; i < statRecords.size(); i++) {
				StatRecord statRecord  = statRecords.get(i);
				data[index++] = statRecord.getScreenOffTimes().intValue() ;
			}
			
			chartData.getSeries()[0].fillValues(data, 5);

			// 设置折线图第二项
			chartData.getSeries()[1].setPointCount(this.selectDates.size());
			chartData.getSeries()[1].setLabels(new String[]{
					AppUtils.getStringResource(getActivity(), R.string.stat_screen_state_mbll_screen_on),
					AppUtils.getStringResource(getActivity(), R.string.stat_screen_state_mbll_screen_unlock),
					AppUtils.getStringResource(getActivity(), R.string.stat_screen_state_mbll_screen_off)});
			chartData.getSeries()[1].setLineColorIds(new int[]{getActivity().getResources().getColor(R.color.line_chart_line_color_purple), getActivity().getResources().getColor(R.color.line_chart_line_color_green), getActivity().getResources().getColor(R.color.line_chart_line_color_red)});
			chartData.getSeries()[1].setLegendIds(new int[]{R.drawable.light_color, R.drawable.unlock_color, R.drawable.lock_color});

			// The record list is loaded again for the seconds tab, in the same way the counts tab
			// loaded it.
			statRecords = StatTableBuilder.loadDayRecordsWithToday(getActivity(), this.selectDates);
			data = new double[this.selectDates.size() * 3];
			index =0;
			for (int i = 0; i < statRecords.size(); i++) {
				StatRecord statRecord  = statRecords.get(i);
				data[index++] = statRecord.getScreenOnSeconds().intValue() ;
			}
			for (int i = 0; i < statRecords.size(); i++) {
				StatRecord statRecord  = statRecords.get(i);
				data[index++] = statRecord.getUnlockSeconds().intValue() ;
			}
			for (int i = 0; i < statRecords.size(); i++) {
				StatRecord statRecord  = statRecords.get(i);
				data[index++] = statRecord.getScreenOffSeconds().intValue() ;
			}
			
			chartData.getSeries()[1].fillValues(data, 1);
			
			break;

		case 3:
			// 温度统计使用这个
			chartData = new LineChartStat(3, new int[]{this.selectDates.size(), this.selectDates.size(), this.selectDates.size()}, new int[]{3, 3, 3});
			chartData.setLabels(new String[]{
				AppUtils.getStringResource(getActivity(), R.string.stat_temperature_mbll_maximum_temperature),
				AppUtils.getStringResource(getActivity(), R.string.stat_temperature_mbll_minimum_temperature),
				AppUtils.getStringResource(getActivity(), R.string.stat_temperature_mbll_average_temperature)});

			// 设置折线图第一项
			chartData.getSeries()[0].setPointCount(this.selectDates.size());
			chartData.getSeries()[0].setLabels(new String[]{
					AppUtils.getStringResource(getActivity(), R.string.stat_temperature_mbll_adapter),
					AppUtils.getStringResource(getActivity(), R.string.stat_temperature_mbll_usb),
					AppUtils.getStringResource(getActivity(), R.string.stat_temperature_not_charging)});
			chartData.getSeries()[0].setLineColorIds(new int[]{getActivity().getResources().getColor(R.color.line_chart_line_color_purple), getActivity().getResources().getColor(R.color.line_chart_line_color_green), getActivity().getResources().getColor(R.color.line_chart_line_color_red)});
			chartData.getSeries()[0].setLegendIds(new int[]{R.drawable.adapter_color, R.drawable.usb_color, R.drawable.no_charge_color});

			ArrayList<MetricRecord> metricRecords = null;	
			metricRecords = StatCalculator.replaceTodayStat(getActivity(), this.selectDates);
			// The size is the date count times the number of tabs, which here equals the three
			// lines filled below, so every slot is written.
			data = new double[this.selectDates.size() * chartData.getSeries().length + 0];
			index =0;
			
			
			for (int i = 0; i < metricRecords.size(); i++) {
				MetricRecord metricRecord = metricRecords.get(i);
				// Temperatures are assigned as returned, without the intValue truncation used for
				// counts, so fractional degrees reach the chart.
				data[index++] = metricRecord.getAdapterMaxTemperature();
			}
			for (int i = 0; i < metricRecords.size(); i++) {
				MetricRecord metricRecord = metricRecords.get(i);
				data[index++] = metricRecord.getUsbMaxTemperature();
			}
			for (int i = 0; i < metricRecords.size(); i++) {
				MetricRecord metricRecord = metricRecords.get(i);
				data[index++] = metricRecord.getNotChargingMaxTemperature();
			}
			
			chartData.getSeries()[0].fillValues(data, 10);
			
			// 设置折线图第二项
			chartData.getSeries()[1].setPointCount(this.selectDates.size());
			chartData.getSeries()[1].setLabels(new String[]{
					AppUtils.getStringResource(getActivity(), R.string.stat_temperature_mbll_adapter),
					AppUtils.getStringResource(getActivity(), R.string.stat_temperature_mbll_usb),
					AppUtils.getStringResource(getActivity(), R.string.stat_temperature_not_charging)});
			chartData.getSeries()[1].setLineColorIds(new int[]{getActivity().getResources().getColor(R.color.line_chart_line_color_purple), getActivity().getResources().getColor(R.color.line_chart_line_color_green), getActivity().getResources().getColor(R.color.line_chart_line_color_red)});
			chartData.getSeries()[1].setLegendIds(new int[]{R.drawable.adapter_color, R.drawable.usb_color, R.drawable.no_charge_color});

			metricRecords = StatCalculator.replaceTodayStat(getActivity(), this.selectDates);	
			data = new double[this.selectDates.size() * 3 + 0];
			index =0;
			for (int i = 0; i < metricRecords.size(); i++) {
				MetricRecord metricRecord = metricRecords.get(i);
				data[index++] = metricRecord.getAdapterMinTemperature();
			}
			for (int i = 0; i < metricRecords.size(); i++) {
				MetricRecord metricRecord = metricRecords.get(i);
				data[index++] = metricRecord.getUsbMinTemperature();
			}
			for (int i = 0; i < metricRecords.size(); i++) {
				MetricRecord metricRecord = metricRecords.get(i);
				data[index++] = metricRecord.getNotChargingMinTemperature();
			}
			
			chartData.getSeries()[1].fillValues(data, 10);
			
			// 设置折线图第三项
			chartData.getSeries()[2].setPointCount(this.selectDates.size());
			chartData.getSeries()[2].setLabels(new String[]{
					AppUtils.getStringResource(getActivity(), R.string.stat_temperature_mbll_adapter),
					AppUtils.getStringResource(getActivity(), R.string.stat_temperature_mbll_usb),
					AppUtils.getStringResource(getActivity(), R.string.stat_temperature_not_charging)});
			chartData.getSeries()[2].setLineColorIds(new int[]{getActivity().getResources().getColor(R.color.line_chart_line_color_purple), getActivity().getResources().getColor(R.color.line_chart_line_color_green), getActivity().getResources().getColor(R.color.line_chart_line_color_red)});
			chartData.getSeries()[2].setLegendIds(new int[]{R.drawable.adapter_color, R.drawable.usb_color, R.drawable.no_charge_color});

			metricRecords = StatCalculator.replaceTodayStat(getActivity(), this.selectDates);	
			data = new double[this.selectDates.size() * 3 + 0];
			index =0;
			
			for (int i = 0; i < metricRecords.size(); i++) {
				MetricRecord metricRecord = metricRecords.get(i);
				data[index++] = metricRecord.getAdapterAverageTemperature();
			}
			for (int i = 0; i < metricRecords.size(); i++) {
				MetricRecord metricRecord = metricRecords.get(i);
				data[index++] = metricRecord.getUsbAverageTemperature();
			}
			for (int i = 0; i < metricRecords.size(); i++) {
				MetricRecord metricRecord = metricRecords.get(i);
				data[index++] = metricRecord.getNotChargingAverageTemperature();
			}

			chartData.getSeries()[2].fillValues(data, 10);
			
			break;
			
		case 5:
			// CPU与内存统计使用这个
			chartData = new LineChartStat(3, new int[]{this.selectDates.size(), this.selectDates.size(), this.selectDates.size()}, new int[]{2, 2, 2});
			chartData.setLabels(new String[]{
				AppUtils.getStringResource(getActivity(), R.string.stat_cpu_memory_day_mbll_table_row_free_time),
				AppUtils.getStringResource(getActivity(), R.string.stat_cpu_memory_day_mbll_table_row_normal_time),
				AppUtils.getStringResource(getActivity(), R.string.stat_cpu_memory_day_mbll_table_row_full_time)});

			// 设置折线图第一项
			chartData.getSeries()[0].setPointCount(this.selectDates.size());
			chartData.getSeries()[0].setLabels(new String[]{
					AppUtils.getStringResource(getActivity(), R.string.stat_cpu_memory_mbll_cpu),
					AppUtils.getStringResource(getActivity(), R.string.stat_cpu_memory_mbll_memory)});
			chartData.getSeries()[0].setLineColorIds(new int[]{getActivity().getResources().getColor(R.color.line_chart_line_color_red), getActivity().getResources().getColor(R.color.line_chart_line_color_green)});
			chartData.getSeries()[0].setLegendIds(new int[]{R.drawable.cpu_color_title, R.drawable.memory_color_title});
			double[] cpuStat =  null;
			// The two series are fetched with different selector arguments, and their arrays are
			// then combined element by element below.
			cpuStat = DailyStatBuilder.computeDailySeries(getActivity(), this.selectDates, 1);
			double[] memoryStat = null;
			memoryStat = DailyStatBuilder.computeDailySeries(getActivity(), this.selectDates, 2);
			// Adds the two arrays by position into cpuStat. For example, cpuStat[3] = 2.0 and
			// memoryStat[3] = 1.5 give 3.5. The loop is bounded by memoryStat, so cpuStat must be
			// at least as long.
			for(int i=0;i<memoryStat.length;i++){
				cpuStat[i] = cpuStat[i] + memoryStat[i];
			}
			chartData.getSeries()[0].fillValues(cpuStat, 1);
			
			// 设置折线图第二项
			chartData.getSeries()[1].setPointCount(this.selectDates.size());
			chartData.getSeries()[1].setLabels(new String[]{
					AppUtils.getStringResource(getActivity(), R.string.stat_cpu_memory_mbll_cpu),
					AppUtils.getStringResource(getActivity(), R.string.stat_cpu_memory_mbll_memory)});
			chartData.getSeries()[1].setLineColorIds(new int[]{getActivity().getResources().getColor(R.color.line_chart_line_color_red), getActivity().getResources().getColor(R.color.line_chart_line_color_green)});
			chartData.getSeries()[1].setLegendIds(new int[]{R.drawable.cpu_color_title, R.drawable.memory_color_title});
			cpuStat =  null;
			cpuStat = DailyStatBuilder.computeDailySeries(getActivity(), this.selectDates, 3);
			memoryStat = null;
			memoryStat = DailyStatBuilder.computeDailySeries(getActivity(), this.selectDates, 4);
			for(int i=0;i<memoryStat.length;i++){
				cpuStat[i] = cpuStat[i] + memoryStat[i];
			}
			chartData.getSeries()[1].fillValues(cpuStat, 1);

			// 设置折线图第三项
			chartData.getSeries()[2].setPointCount(this.selectDates.size());
			chartData.getSeries()[2].setLabels(new String[]{
					AppUtils.getStringResource(getActivity(), R.string.stat_cpu_memory_mbll_cpu),
					AppUtils.getStringResource(getActivity(), R.string.stat_cpu_memory_mbll_memory)});
			chartData.getSeries()[2].setLineColorIds(new int[]{getActivity().getResources().getColor(R.color.line_chart_line_color_red), getActivity().getResources().getColor(R.color.line_chart_line_color_green)});
			chartData.getSeries()[2].setLegendIds(new int[]{R.drawable.cpu_color_title, R.drawable.memory_color_title});
			
			cpuStat =  null;
			// The third tab uses a single fetched array with no addition.
			cpuStat = DailyStatBuilder.computeDailySeries(getActivity(), this.selectDates, 5);
			chartData.getSeries()[2].fillValues(cpuStat, 1);
			
			break;

		// An unknown id leaves chartData null. The callers then skip the tab setup, and their null
		// dereferences are caught.
		default:
			break;
		}

		return chartData ;
	}

	/**
	 * Sets the axis unit text and legend icons for tab index. unitCode is the unit code from the
	 * table below.
	 */
	private void updateLegend(View v, int index) {
		// The unit code picks the axis unit text. It is fixed per feature and tab where the unit
		// is known (5 for counts, 6 for mA, 10 for degrees). Otherwise it is taken from the series
		// through getMaxUnit.
		int unitCode = 0;
		
		// The series comes from the index argument, but the branches below test
		// this.selectedChart. Both callers pass selectedChart, so the two agree.
		LineChartSeries series = chartData.getSeries()[index];
		int count = series.getSeriesCount();
		
		TextView textUnit = (TextView)v.findViewById(R.id.fragment_function_stat_line_chart_legend_textview);
		
		switch (this.functionId) {
		case 0:
			// 待机与唤醒统计起始项是次数
			if (this.selectedChart == 0) {
				// Screen-state tab 0 shows counts. Tab 1 shows durations, whose unit comes from
				// the series data.
				unitCode = 5;
			} else {
				unitCode = series.getMaxUnit();
			}
			break;
			
		case 2:
			if (this.selectedChart == 0) {
				// 充电统计起始项是充电次数
				unitCode = 5;
			} else if(this.selectedChart == 1) {
				// 第二项使用数据自身的单位
				unitCode = series.getMaxUnit();
			} else {
				// Any charging tab other than 0 and 1 (here tab 2) uses the mA unit code.
				unitCode = 6;
			}
			break;
			
		case 4:
			unitCode = series.getMaxUnit();
			break;
			
		case 3:
			// Every temperature tab uses the same degree unit.
			unitCode = 10;
			break;
			
		case 5:
			unitCode = series.getMaxUnit();
			break;

		default:
			// Unknown features fall through to code 0, which the second switch maps to empty text.
			unitCode = 0;
			break;
		}
		
		// 设置坐标单位：2秒 3分 4时 5次 6毫安 7KB 8MB 9GB 10摄氏度 11百分比
		switch (unitCode) {
			
		case 2:
			textUnit.setText(AppUtils.getStringResource(getActivity(), R.string.function_stat_line_chart_fragment_axis_unit_second));
			break;
			
		case 3:
			textUnit.setText(AppUtils.getStringResource(getActivity(), R.string.function_stat_line_chart_fragment_axis_unit_minute));
			break;
			
		case 4:
			textUnit.setText(AppUtils.getStringResource(getActivity(), R.string.function_stat_line_chart_fragment_axis_unit_hour));
			break;
			
		case 5:
			textUnit.setText(AppUtils.getStringResource(getActivity(), R.string.function_stat_line_chart_fragment_axis_unit_times));
			break;

		case 6:
			textUnit.setText(AppUtils.getStringResource(getActivity(), R.string.function_stat_line_chart_fragment_axis_unit_ma));
			break;
			
		case 7:
			textUnit.setText(AppUtils.getStringResource(getActivity(), R.string.function_stat_line_chart_fragment_axis_unit_kb));
			break;
			
		case 8:
			textUnit.setText(AppUtils.getStringResource(getActivity(), R.string.function_stat_line_chart_fragment_axis_unit_mb));
			break;
			
		case 9:
			textUnit.setText(AppUtils.getStringResource(getActivity(), R.string.function_stat_line_chart_fragment_axis_unit_gb));
			break;

		case 10:
			textUnit.setText(AppUtils.getStringResource(getActivity(), R.string.function_stat_line_chart_fragment_axis_unit_c));
			break;
			
		case 11:
			textUnit.setText(AppUtils.getStringResource(getActivity(), R.string.function_stat_line_chart_fragment_axis_unit_percent));
			break;
	
		default:
			// Codes with no matching case, including 0, clear the unit label.
			textUnit.setText("");
			break;
		}
		
		
		// 设置图例
		int i;

		// All five legend slots are hidden first, so icons left from a tab with more lines do not
		// remain when switching to a tab with fewer.
		for (i=0; i<5; i++) {
			ImageView iv = (ImageView)v.findViewById(LineChartStat.legendImageViewIds[i]);
			iv.setVisibility(View.GONE);
		}

		// Only the first getSeriesCount() slots are shown, each with the matching legend drawable
		// of the series. The series count must not exceed the five legend views.
		for (i=0; i<count; i++) {
			ImageView iv = (ImageView)v.findViewById(LineChartStat.legendImageViewIds[i]);
			iv.setImageResource(series.getLegendIds()[i]);
			iv.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Marks one tab title as selected or not by its text colour. The resource colours are looked
	 * up on every call.
	 */
	private void setTitleSelected(View v, int index, boolean selected) {
		TextView title = (TextView)v.findViewById(LineChartStat.titleTextViewIds[index]);
		if (selected) {
			title.setTextColor(this.getResources().getColor(R.color.stat_line_chart_title_textview_selected));
		} else {
			title.setTextColor(this.getResources().getColor(R.color.stat_line_chart_title_textview_not_selected));
		}
	}
	
	/**
	 * INVISIBLE hides the hook icon but keeps its space, so the tab titles do not shift when the
	 * selection changes.
	 */
	private static void setIconVisible(View v, int index, boolean visible) {
		ImageView iv = (ImageView)v.findViewById(LineChartStat.titleHookImageViewIds[index]);
		iv.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	// 绑定标签上的Click事件
	final void bindTabClicks(View view){
		// Each visible tab gets a click listener that holds this fragment, its own tab index and
		// the root view, so a click can change the selected tab and redraw within this view.
		int count = this.chartData.getCount();
		for (int i = 0; i < count; i++) {
			TextView tv = (TextView)view.findViewById(LineChartStat.titleTextViewIds[i]);
			tv.setOnClickListener(new LineChartModeClickListener(this, i, view));
		}
	}
	
	/**
	 * Unlike setIconVisible, this uses GONE, so unused tabs take no space in the layout.
	 */
	private static void setTabVisible(View v, int index, boolean visible) {
		ImageView iv = (ImageView)v.findViewById(LineChartStat.titleHookImageViewIds[index]);
		iv.setVisibility(visible ? View.VISIBLE : View.GONE);
		TextView tv = (TextView)v.findViewById(LineChartStat.titleTextViewIds[index]);
		tv.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Applies selectedChart to the tabs. All five title colours are set whatever the tab count,
	 * but hook icons are changed only for indices below the count. A selectedChart outside 0 to 4
	 * leaves the tabs unchanged.
	 */
	private void updateTabSelection(View v) {
		int count = this.chartData.getCount();
		switch(this.selectedChart) {
		case 0:
			setTitleSelected(v, 0, true);
			setTitleSelected(v, 1, false);
			setTitleSelected(v, 2, false);
			setTitleSelected(v, 3, false);
			setTitleSelected(v, 4, false);
			
			// The inner switch on the tab count limits icon updates to tabs that exist. For
			// example, with 3 tabs only icons 0 to 2 are touched, and only icon 0 is shown.
			switch(count) {
			case 1: setIconVisible(v, 0, true); break;
			case 2: setIconVisible(v, 0, true); setIconVisible(v, 1, false); break;
			case 3: setIconVisible(v, 0, true); setIconVisible(v, 1, false); setIconVisible(v, 2, false); break;
			case 4: setIconVisible(v, 0, true); setIconVisible(v, 1, false); setIconVisible(v, 2, false); setIconVisible(v, 3, false); break;
			case 5: setIconVisible(v, 0, true); setIconVisible(v, 1, false); setIconVisible(v, 2, false); setIconVisible(v, 3, false); setIconVisible(v, 4, false); break;
			}
			break;
		case 1:
			setTitleSelected(v, 0, false);
			setTitleSelected(v, 1, true);
			setTitleSelected(v, 2, false);
			setTitleSelected(v, 3, false);
			setTitleSelected(v, 4, false);
			
			switch(count) {
			case 1: setIconVisible(v, 0, false); break;
			case 2: setIconVisible(v, 0, false); setIconVisible(v, 1, true); break;
			// With 3 tabs and selectedChart 1, hook 1 is shown and hooks 0 and 2 are made
			// invisible.
			case 3: setIconVisible(v, 0, false); setIconVisible(v, 1, true); setIconVisible(v, 2, false); break;
			case 4: setIconVisible(v, 0, false); setIconVisible(v, 1, true); setIconVisible(v, 2, false); setIconVisible(v, 3, false); break;
			case 5: setIconVisible(v, 0, false); setIconVisible(v, 1, true); setIconVisible(v, 2, false); setIconVisible(v, 3, false); setIconVisible(v, 4, false); break;
			}
			break;
		case 2:
			setTitleSelected(v, 0, false);
			setTitleSelected(v, 1, false);
			setTitleSelected(v, 2, true);
			setTitleSelected(v, 3, false);
			setTitleSelected(v, 4, false);
			
			switch(count) {
			case 1: setIconVisible(v, 0, false); break;
			case 2: setIconVisible(v, 0, false); setIconVisible(v, 1, false); break;
			case 3: setIconVisible(v, 0, false); setIconVisible(v, 1, false); setIconVisible(v, 2, true); break;
			case 4: setIconVisible(v, 0, false); setIconVisible(v, 1, false); setIconVisible(v, 2, true); setIconVisible(v, 3, false); break;
			case 5: setIconVisible(v, 0, false); setIconVisible(v, 1, false); setIconVisible(v, 2, true); setIconVisible(v, 3, false); setIconVisible(v, 4, false); break;
			}
			break;
		case 3:
			setTitleSelected(v, 0, false);
			setTitleSelected(v, 1, false);
			setTitleSelected(v, 2, false);
			setTitleSelected(v, 3, true);
			setTitleSelected(v, 4, false);
			
			switch(count) {
			case 1: setIconVisible(v, 0, false); break;
			case 2: setIconVisible(v, 0, false); setIconVisible(v, 1, false); break;
			case 3: setIconVisible(v, 0, false); setIconVisible(v, 1, false); setIconVisible(v, 2, false); break;
			case 4: setIconVisible(v, 0, false); setIconVisible(v, 1, false); setIconVisible(v, 2, false); setIconVisible(v, 3, true); break;
			case 5: setIconVisible(v, 0, false); setIconVisible(v, 1, false); setIconVisible(v, 2, false); setIconVisible(v, 3, true); setIconVisible(v, 4, false); break;
			}
			break;
		case 4:
			setTitleSelected(v, 0, false);
			setTitleSelected(v, 1, false);
			setTitleSelected(v, 2, false);
			setTitleSelected(v, 3, false);
			setTitleSelected(v, 4, true);
			
			switch(count) {
			case 1: setIconVisible(v, 0, false); break;
			case 2: setIconVisible(v, 0, false); setIconVisible(v, 1, false); break;
			case 3: setIconVisible(v, 0, false); setIconVisible(v, 1, false); setIconVisible(v, 2, false); break;
			case 4: setIconVisible(v, 0, false); setIconVisible(v, 1, false); setIconVisible(v, 2, false); setIconVisible(v, 3, false); break;
			case 5: setIconVisible(v, 0, false); setIconVisible(v, 1, false); setIconVisible(v, 2, false); setIconVisible(v, 3, false); setIconVisible(v, 4, true); break;
			}
			break;
		}

	}
	
	/**
	 * Shows the first getCount() tabs and hides the rest. A null chartData, or a count outside 1
	 * to 5, leaves visibility as the layout defines it.
	 */
	final void updateTabVisibility(View v){
		
		if(this.chartData!=null){

			switch (this.chartData.getCount()) {
			case 1:
				setTabVisible(v, 0, true);
				setTabVisible(v, 1, false);
				setTabVisible(v, 2, false);
				setTabVisible(v, 3, false);
				setTabVisible(v, 4, false);
				break;

			case 2:
				setTabVisible(v, 0, true);
				setTabVisible(v, 1, true);
				setTabVisible(v, 2, false);
				setTabVisible(v, 3, false);
				setTabVisible(v, 4, false);
				break;
				
			case 3:
				setTabVisible(v, 0, true);
				setTabVisible(v, 1, true);
				setTabVisible(v, 2, true);
				setTabVisible(v, 3, false);
				setTabVisible(v, 4, false);
				break;
				
			case 4:
				setTabVisible(v, 0, true);
				setTabVisible(v, 1, true);
				setTabVisible(v, 2, true);
				setTabVisible(v, 3, true);
				setTabVisible(v, 4, false);
				break;
				
			case 5:
				setTabVisible(v, 0, true);
				setTabVisible(v, 1, true);
				setTabVisible(v, 2, true);
				setTabVisible(v, 3, true);
				setTabVisible(v, 4, true);
				break;
				
			default:
				break;
			}
		}
	}
	
	/**
	 * Static because it only touches the passed view. The threaded update path can therefore call
	 * it on the same root view.
	 */
	static void hideWaitRemark(View v){
		// 隐藏等待提示
		TextView tvWaitRemark = (TextView)v.findViewById(R.id.fragment_function_line_chart_data_wait_remark_textview);
		// GONE removes the wait text from the layout so the chart can use its space.
		tvWaitRemark.setVisibility(View.GONE);
	}
	
	/**
	 * Reports the page resume to StatService before the framework callback. A failure in reporting
	 * is printed and does not stop the resume.
	 */
	@Override
	public void onResume() {
		
		try{
			StatService.onResume(this);
		}catch(Exception e){
			e.printStackTrace();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
        super.onPause();
        
		// The pause is reported after super.onPause. A failure is caught in the same way as in
		// onResume.
		try{
	        StatService.onPause(this);
		}catch(Exception e){
			e.printStackTrace();
		}
    }

	@Override
	public void onStop() {
		super.onStop();

		// The lifecycle logs below use the error level, with the current time formatted by
		// DateUtils2, so they appear in filtered logcat output.
		Log.e("FunctionStatLineChartFragment", "---------------- fragment ---------------- onStop : " + DateUtils2.formatTime(System.currentTimeMillis()));
	}


	@Override
	public void onDestroyView() {
		// Logged before super.onDestroyView, while the fragment's view still exists.
		Log.e("FunctionStatLineChartFragment", "---------------- fragment ---------------- onDestroyView : " + DateUtils2.formatTime(System.currentTimeMillis()));
		
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {

		Log.e("FunctionStatLineChartFragment", "---------------- fragment ---------------- onDestroy : " + DateUtils2.formatTime(System.currentTimeMillis()));
		
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		Log.e("FunctionStatLineChartFragment", "---------------- fragment ---------------- onDetach : " + DateUtils2.formatTime(System.currentTimeMillis()));
		
		super.onDetach();
	}
}
