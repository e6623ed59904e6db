/*
 * Shows the header of a ranked list for one function and a set of dates, with two tab titles that
 * select mode 0 or mode 1. applyTabState colours the tab titles, shows the hook image under the
 * current tab, and sets the four column headers from the mode and the function id. It then
 * replaces the list below with a FunctionStatAppListViewFragment for the same function, mode and
 * dates. onCreateView runs it once and attaches a click listener to each tab title.
 */
package com.garmetia.personalstat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.ArrayList;
import java.util.Date;

public class FunctionStatListFragment extends Fragment {

	/*
	 * 显示应用列表
	 */

	// 日期
	private ArrayList<Date> selectDates = null;

	private boolean isInit = false;

	private int function = 0; // 默认为0

	/**
	 * The selected tab: 0 is the first title and 1 the second, and any other value highlights
	 * neither. newInstance always stores 0.
	 */
	int mode = 0;

	public static FunctionStatListFragment newInstance(int function,
			ArrayList<Date> selectDates, boolean isInit) {
		FunctionStatListFragment fragment = null;
		try {
			fragment = new FunctionStatListFragment();
			Bundle args = new Bundle();
			args.putSerializable("selectDates", selectDates);
			args.putBoolean("isInit", isInit);
			args.putInt("function", function);
			args.putInt("mode", 0);
			fragment.setArguments(args);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Reset to 0 before the argument is read. There is no try block here, so missing arguments
		// make onCreate throw.
		mode = 0;

		Bundle args = getArguments();

		this.selectDates = (ArrayList<Date>) args.getSerializable("selectDates");
		this.isInit = args.getBoolean("isInit");
		this.function = args.getInt("function");
		this.mode = args.getInt("mode");

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_function_stat_app,
				container, false);

		applyTabState(view);

		TextView tv = (TextView) view
				.findViewById(R.id.fragment_function_stat_app_title_textView_1);
		// Each listener is given this fragment and the inflated view it belongs to.
		tv.setOnClickListener(new ListResetClickListener(this, view));
		tv = (TextView) view
				.findViewById(R.id.fragment_function_stat_app_title_textView_2);
		tv.setOnClickListener(new SecondTabClickListener(this, view));
		return view;
	}

	/**
	 * Every colour, visibility and header is set outright, and the list is replaced rather than
	 * added. So the method can run again on the same view and still leave a single list.
	 */
	final void applyTabState(View view) {
		boolean selected = mode == 0;
		TextView textView = (TextView) view
				.findViewById(R.id.fragment_function_stat_app_title_textView_1);
		// Tab 1 uses the selected colour only for mode 0, and tab 2 only for mode 1. Colours are
		// read through getActivity(), so the fragment must be attached.
		textView.setTextColor((selected) ? getActivity().getResources().getColor(
				R.color.app_listview_title_text_selected) : getActivity()
				.getResources().getColor(
						R.color.app_listview_title_text_not_selected));

		selected = mode == 1;
		textView = (TextView) view
				.findViewById(R.id.fragment_function_stat_app_title_textView_2);
		textView.setTextColor((selected) ? getActivity().getResources().getColor(
				R.color.app_listview_title_text_selected) : getActivity()
				.getResources().getColor(
						R.color.app_listview_title_text_not_selected));

		selected = mode == 0;
		ImageView imageView = (ImageView) view
				.findViewById(R.id.fragment_function_stat_app_hook_imageView_1);
		// Hooks use INVISIBLE rather than GONE, so the unselected hook keeps its space in the
		// layout.
		imageView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

		selected = mode == 1;

		imageView = (ImageView) view
				.findViewById(R.id.fragment_function_stat_app_hook_imageView_2);
		imageView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

		// Only the value header depends on mode: run_times for 0, run_seconds for 1, and data for
		// anything else. The rank and percent headers are the same in every branch, and the name
		// header follows function. For example, function 1 in mode 1 gives rank, app name, run
		// seconds and percent.
		switch (mode) {
		case 0:
			setRankTitle(
					view,
					AppUtils.getStringResource(getActivity(),
							R.string.function_stat_list_fragment_rank));

			switch (function) {
			case 6:
				setNameTitle(
						view,
						AppUtils.getStringResource(getActivity(),
								R.string.function_stat_list_fragment_category_name));
				break;
			case 1:
				setNameTitle(
						view,
						AppUtils.getStringResource(getActivity(),
								R.string.function_stat_list_fragment_app_name));
				break;
			default:
				setNameTitle(
						view,
						AppUtils.getStringResource(getActivity(),
								R.string.function_stat_list_fragment_name));
				break;
			}
			setValueTitle(
					view,
					AppUtils.getStringResource(getActivity(),
							R.string.function_stat_list_fragment_run_times));
			setPercentTitle(
					view,
					AppUtils.getStringResource(getActivity(),
							R.string.function_stat_list_fragment_percent));

			break;

		case 1:
			setRankTitle(
					view,
					AppUtils.getStringResource(getActivity(),
							R.string.function_stat_list_fragment_rank));
			switch (function) {
			case 6:
				setNameTitle(
						view,
						AppUtils.getStringResource(getActivity(),
								R.string.function_stat_list_fragment_category_name));
				break;
			case 1:
				setNameTitle(
						view,
						AppUtils.getStringResource(getActivity(),
								R.string.function_stat_list_fragment_app_name));
				break;
			default:
				setNameTitle(
						view,
						AppUtils.getStringResource(getActivity(),
								R.string.function_stat_list_fragment_name));
				break;
			}

			setValueTitle(
					view,
					AppUtils.getStringResource(getActivity(),
							R.string.function_stat_list_fragment_run_seconds));
			setPercentTitle(
					view,
					AppUtils.getStringResource(getActivity(),
							R.string.function_stat_list_fragment_percent));

			break;

		default:
			setRankTitle(
					view,
					AppUtils.getStringResource(getActivity(),
							R.string.function_stat_list_fragment_rank));
			switch (function) {
			case 6:
				setNameTitle(
						view,
						AppUtils.getStringResource(getActivity(),
								R.string.function_stat_list_fragment_category_name));
				break;
			case 1:
				setNameTitle(
						view,
						AppUtils.getStringResource(getActivity(),
								R.string.function_stat_list_fragment_app_name));
				break;
			default:
				setNameTitle(
						view,
						AppUtils.getStringResource(getActivity(),
								R.string.function_stat_list_fragment_name));
				break;
			}

			setValueTitle(
					view,
					AppUtils.getStringResource(getActivity(),
							R.string.function_stat_list_fragment_data));
			setPercentTitle(
					view,
					AppUtils.getStringResource(getActivity(),
							R.string.function_stat_list_fragment_percent));

			break;

		}
		// replace list view
		FragmentTransaction transaction = getActivity()
				.getSupportFragmentManager().beginTransaction();
		transaction
				.replace(
						R.id.fragment_function_stat_app_listview_frameLayout,
						FunctionStatAppListViewFragment.newInstance(function,
								mode, selectDates, -1));
		transaction.commit();
	}

	/**
	 * The four header text views, textView_1 to textView_4, take rank, name, value and percent in
	 * that order.
	 */
	private static void setRankTitle(View view, String s) {
		TextView tv = (TextView) view
				.findViewById(R.id.fragment_function_stat_app_listView_title_textView_1);
		tv.setText(s);
	}

	private static void setNameTitle(View view, String s) {
		TextView tv = (TextView) view
				.findViewById(R.id.fragment_function_stat_app_listView_title_textView_2);
		tv.setText(s);
	}

	private static void setValueTitle(View view, String s) {
		TextView tv = (TextView) view
				.findViewById(R.id.fragment_function_stat_app_listView_title_textView_3);
		tv.setText(s);
	}

	private static void setPercentTitle(View view, String s) {
		TextView tv = (TextView) view
				.findViewById(R.id.fragment_function_stat_app_listView_title_textView_4);
		tv.setText(s);
	}

	@Override
	public void onStop() {
		super.onStop();
		// These lifecycle callbacks only log at error level with the current time around the
		// superclass call.
		Log.e("FunctionStatListFragment",
				"---------------- fragment ---------------- onStop : "
						+ DateUtils2.formatTime(System.currentTimeMillis()));
	}

	@Override
	public void onDestroyView() {
		Log.e("FunctionStatListFragment",
				"---------------- fragment ---------------- onDestroyView : "
						+ DateUtils2.formatTime(System.currentTimeMillis()));

		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		Log.e("FunctionStatListFragment",
				"---------------- fragment ---------------- onDestroy : "
						+ DateUtils2.formatTime(System.currentTimeMillis()));

		super.onDestroy();
	}

	@Override
	public void onDetach() {
		Log.e("FunctionStatListFragment",
				"---------------- fragment ---------------- onDetach : "
						+ DateUtils2.formatTime(System.currentTimeMillis()));

		super.onDetach();
	}

}
