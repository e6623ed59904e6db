/*
 * Draws a five-bar ranking of apps by use count (mode 0) or usage seconds (mode 1), with the data
 * from ChartDataLoader.getChartPoints. onCreateView gives the two mode buttons listeners that
 * receive this fragment, both buttons and the root view, then loads mode 0. loadUsage collects
 * five bar views and five label views, and for the chosen mode calls showUsageBars, showAppLabels
 * and bindClickListeners in that order. bindClickListeners stores the mode and the list in static
 * fields, so all instances share them and they hold whichever load ran last.
 */
package com.garmetia.personalstat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.garmetia.personalstat.R;
import com.garmetia.personalstat.model.RankedItem;
import com.garmetia.personalstat.model.TableConfig;
import com.garmetia.personalstat.stats.ChartDataLoader;
import com.garmetia.personalstat.stats.SettingReader;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.ArrayList;

/**
 *
 * 应用使用排名
 *
 */
public class FunctionDataSortAppRunCurrentFragment extends Fragment {

	/**
	 * Within this file, only bindClickListeners writes these fields. Being static and
	 * package-visible, they outlive each view and are not tied to one instance.
	 */
	static int sortMode;
	static ArrayList sortedApps;
	
	/**
	 * 创建一个FunctionDataSortAppRunCurrentFragment实例。
	 * 
	 * @return 创建得到的FunctionDataSortAppRunCurrentFragment实例。
	 */
	public static FunctionDataSortAppRunCurrentFragment newInstance() {
		// As with the other factories, a failing constructor yields a printed trace and a null
		// return.
		FunctionDataSortAppRunCurrentFragment fragment = null;
		try {
			fragment = new FunctionDataSortAppRunCurrentFragment();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fragment;
	}

	/**
	 * 加载View。
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_function_data_sort_app_run_current, 
				container, false);
		Button timesButton = 
				(Button) view.findViewById(R.id.fragment_function_sort_app_times_button);
		Button secondsButton = 
				(Button) view.findViewById(R.id.fragment_function_sort_app_seconds_button);
		// 设置图表类型切换按钮。
		timesButton.setOnClickListener(
				new SortCountTabClickListener(
						FunctionDataSortAppRunCurrentFragment.this, 
						timesButton, secondsButton, view));
		secondsButton.setOnClickListener(
				new SortTimeTabClickListener(
						FunctionDataSortAppRunCurrentFragment.this, 
						timesButton, secondsButton, view));

		// 默认显示使用次数图表。
		loadUsage(view, 0);
		return view;
	}
	
	/**
	 * 显示应用使用柱状图及相关信息。
	 * @param context 上下文。
	 * @param flagViewArray 显示应用使用柱状图的控件数组。
	 * @param scores 应用使用数据列表。
	 * @param usageType 使用类型。
	 */
	private void showUsageBars(
			Context context, View[] flagViewArray, ArrayList scores, int usageType) {
		// 依次读出指定的柱状图，调整其位置，并显示相关信息。
		for(int i = 0; i < Math.min(scores.size(), flagViewArray.length); i++) {
			// Only the first min(scores.size(), 5) slots are filled, but entries beyond five still
			// count toward the maximum below.
			View flagLayout = flagViewArray[i].findViewById(R.id.flag_framelayout);
			// 当前值。
			int score = ((RankedItem) scores.get(i)).getScore();
			// 比较，找出最大值。
			int maxScore = -1;
			// The maximum is taken over the whole list and counts only positive scores; it is
			// recomputed for each slot with the same result. Starting at -1, it stays -1 when no
			// score is positive, which the next line turns into 0.
			for(int k = 0; k < scores.size(); k++) {
				int otherScore = ((RankedItem) scores.get(k)).getScore();
				if(otherScore > 0 && maxScore <= otherScore) {
					maxScore = otherScore;
				}
			}
			// When no score is positive, maxScore ends as 0. The double division below does not
			// throw; a score of 0 then yields NaN, and the int cast turns that into 0.
			if(maxScore <= 0) maxScore = 0;
			// 设置柱状图控件的上边距。
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flagLayout.getLayoutParams();
			// y is the full travel of a bar, and topMargin = y - y/max*score. With y = 200, max =
			// 50 and score 25, the margin is 100; the top score gets margin 0 (the tallest bar)
			// and a score of 0 gets margin y. The params object is changed in place.
			double y = ChartDataLoader.getFlagHeightDiff(context);
			params.topMargin = 
					(int) (y - (y / maxScore) * score);
			// 显示信息文本。
			TextView flagTextView = (TextView) flagViewArray[i].findViewById(R.id.flag_textview);
			// 调整文本说明。
			switch(usageType) {
			// Mode 0 appends the count unit and mode 1 the seconds unit; any other mode leaves the
			// text unchanged.
			case 0:
				flagTextView.setText(String.valueOf(score) + 
					AppUtils.getStringResource(
						getActivity(), 
						R.string.function_data_sort_app_run_current_fragment_data_times_unit));
				break;
			case 1:
				flagTextView.setText(String.valueOf(score) +
					AppUtils.getStringResource(
						getActivity(), 
						R.string.function_data_sort_app_run_current_fragment_data_second_unit));
				break;
			default:
				break;
			}
		}
		// 将后面的几根柱状图状态修改为不可见。
		for(int i = scores.size(); i < flagViewArray.length; i++) {
			// This loop runs only when the list has fewer than five entries. INVISIBLE keeps each
			// hidden bar's space, so the other bars stay in their slots.
			ImageView flagImageView = (ImageView) flagViewArray[i].findViewById(R.id.flag_imageView);
			TextView flagTextView = (TextView) flagViewArray[i].findViewById(R.id.flag_textview);
			flagImageView.setVisibility(View.INVISIBLE);
			flagTextView.setVisibility(View.INVISIBLE);
		}
	} 
	
	/**
	 * 显示和指定类型匹配的应用使用信息。
	 * @param rootView 主根视图。
	 * @param usageType 使用类型。
	 */
	final void loadUsage(View rootView, int usageType) {
		// 设置应用柱状图和标签控件数组。
		View[] flagViewArray = new View[5];
		View[] labelViewArray = new View[5];
		// Slot i takes its bar id from TableConfig.labelIds and its label id from
		// TableConfig.valueIds, both indexed through TableConfig.ascendingKeys[i], so the slot
		// order follows that table.
		for(int i = 0; i < 5; i++) {
			flagViewArray[i] = 
					rootView.findViewById(TableConfig.labelIds[TableConfig.ascendingKeys[i]]);
			labelViewArray[i] = 
					rootView.findViewById(TableConfig.valueIds[TableConfig.ascendingKeys[i]]);
		}
		// 根据不同类型分别显示使用次数或时长。
		ArrayList scores;
		// Modes other than 0 and 1 load nothing and leave the views as they were. For each mode
		// the list is loaded once and handed to all three steps, so the bound listener sees the
		// same list the chart shows.
		switch(usageType) {
		case 0:
			// 读取应用使用次数。
			scores = ChartDataLoader.getChartPoints(getActivity(), 0);
			// 显示柱状图及数据。
			showUsageBars(getActivity(), flagViewArray, scores, 0);
			// 显示应用标签。
			showAppLabels(getActivity(), labelViewArray, scores);
			// 绑定监听器。
			bindClickListeners(labelViewArray, 0, scores);
			break;
		case 1:
			// 读取应用使用时长。
			scores = ChartDataLoader.getChartPoints(getActivity(), 1);
			// 显示柱状图及数据。
			showUsageBars(getActivity(), flagViewArray, scores, 1);
			// 显示应用标签。
			showAppLabels(getActivity(), labelViewArray, scores);
			// 绑定监听器。
			bindClickListeners(labelViewArray, 1, scores);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 显示应用标签。
	 * @param context 上下文。
	 * @param labelViewArray 显示应用标签的控件数组。
	 * @param scores 应用使用数据列表。
	 */
	private static void showAppLabels(
			Context context, View[] labelViewArray, ArrayList scores) {
		// 依次读出指定的标签控件，并显示其标签。
		for(int i = 0; i < Math.min(scores.size(), labelViewArray.length); i++) {
			// A null entry shows blank text; otherwise the label comes from
			// SettingReader.readSetting, with the item's group as the key.
			TextView labelTextView = (TextView) labelViewArray[i]
					.findViewById(R.id.fragment_function_data_app_information_label_textview);
			// 判断标签是否存在。
			if(scores.get(i) == null) {
				labelTextView.setText("");
			}
			else {
				// 读取标签。
				String result = SettingReader.readSetting(
						context, ((RankedItem) scores.get(i)).getGroup());
				// 调整换行。
				if(result.length() > 2) {
					// Text longer than two characters is broken after the second one, so "ABCDE"
					// becomes "AB\nCDE"; text of two characters or fewer is left as is.
					result = result.subSequence(0, 2) + "\n" + result.substring(2);
				}
				// 显示标签。
				labelTextView.setText(result);
			}
		}
		// 将后面的几个标签修改为不可见。
		for(int i = scores.size(); i < labelViewArray.length; i++) {
			// As with the bars, slots past the end of the list hide their text and icon but keep
			// their space.
			TextView labelTextView = (TextView) labelViewArray[i]
					.findViewById(R.id.fragment_function_data_app_information_label_textview);
			ImageView labelImageView = (ImageView) labelViewArray[i]
					.findViewById(R.id.fragment_function_data_app_information_label_imageview);
			labelTextView.setVisibility(View.INVISIBLE);
			labelImageView.setVisibility(View.INVISIBLE);
		}
	}
	
	// 定义列表条目的点击事件监听器。
	private View.OnClickListener clickListener = new AppRowClickListener(this);
	
	/**
	 * The parameters shadow the static fields of the same name, so the this. qualifier is what
	 * makes the assignment reach those fields. All five labels, hidden ones included, get one
	 * shared listener, and the field writes repeat on each iteration with the same values.
	 */
	private void bindClickListeners(
			View[] labelViewArray, int sortMode, ArrayList sortedApps) {
		// 给每一个标签设置共享的点击监听器。
		for(int i = 0; i < labelViewArray.length; i++) {
			this.sortMode = sortMode;
			this.sortedApps = sortedApps;
			labelViewArray[i].setOnClickListener(clickListener);
		}
	}
	
	@Override
	public void onDestroy() {
		// Lifecycle lines here use the tag "FunctionStatDayFragment", with "sort app fragment" in
		// the message text to tell them apart.
		Log.e(
				"FunctionStatDayFragment", 
				"---------------- sort app fragment ---------------- onDestroy : " + 
						DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		Log.e(
				"FunctionStatDayFragment", 
				"---------------- sort app fragment ---------------- onDestroyView : " + 
						DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		Log.e(
				"FunctionStatDayFragment", 
				"---------------- sort app fragment ---------------- onDetach : " + 
						DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDetach();
	}
	
	@Override
	public void onPause() { 
		super.onPause();
		try {
			// Stats failures are printed and swallowed. The report follows super.onPause here and
			// comes before super.onResume in onResume.
			StatService.onPause(this);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onResume() {
		try {
			StatService.onResume(this);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		Log.e(
				"FunctionStatDayFragment", 
				"---------------- sort app fragment ---------------- onStop : " + 
						DateUtils2.formatTime(System.currentTimeMillis()));
	}
}
