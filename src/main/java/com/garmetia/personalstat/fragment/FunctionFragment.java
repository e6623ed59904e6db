/*
 * Builds the page for one function. A FunctionTitleFragment, titled from HelpConfig.titleStringIds
 * at the function index, and a FunctionViewPagerFragment for the same index are added to two
 * frames through the activity's fragment manager, each only if its frame is empty. After both, an
 * empty message 295 goes to MainFragment's static handler. On first run a help mask covers the
 * page, with a DismissClickListener set on it.
 */
package com.garmetia.personalstat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.model.HelpConfig;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.util.FirstRunMarker;

/**
 * 功能界面片段，包含标题和ViewPager。
 * 
 */
public class FunctionFragment extends Fragment {
	/**
	 * 功能类型序号。
	 */
    private int functionIndex;
	
    /**
     * 创建一个FunctionFragment实例。
     * 
     * @param args 参数变量。
     * @return 创建得到的FunctionFragment实例。
     */
    public static Fragment newInstance(Bundle args) {
		// setArguments is applied before the fragment is returned, so the Bundle is in place
		// before the fragment is added; a failure returns null.
		Fragment fragment = null;
		try {
			fragment = new FunctionFragment();
			fragment.setArguments(args);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return fragment;
    }
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Bundle args = getArguments();
			// A missing "function" key gives 2. A null Bundle throws, the catch prints it, and
			// functionIndex stays 0.
			functionIndex = args.getInt("function", 2);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载View。
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_function, container, false);
		try {
			// One try covers all the steps. If any step throws, such as an index outside
			// titleStringIds, the later adds and the handler message are skipped, while the mask
			// code below still runs.
			FragmentManager titleFragmentManager = this.getActivity().getSupportFragmentManager();
			Fragment existingTitle = 
					titleFragmentManager.findFragmentById(
							R.id.fragment_function_title_frameLayout);
			if(existingTitle == null) {
				// 创建一个FunctionTitleFragment实例。
				FunctionTitleFragment titleFragment = 
						FunctionTitleFragment.newInstance(
								getResources().getString(
										HelpConfig.titleStringIds[functionIndex]), 
										functionIndex);
				titleFragmentManager.beginTransaction()
						.add(R.id.fragment_function_title_frameLayout, titleFragment)
						.commit();
			}
			FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
			Fragment fragment = 
					fragmentManager.findFragmentById(
							R.id.fragment_function_viewPager_frameLayout);
			// As with the title, a fragment already in this frame, such as one restored by the
			// manager, prevents a second copy; commit() is asynchronous.
			if(fragment == null) {
				// 创建一个FunctionViewPagerFragment实例。
				FunctionViewPagerFragment viewPagerFragment = 
						FunctionViewPagerFragment.newInstance(functionIndex);
				fragmentManager.beginTransaction().
					add(R.id.fragment_function_viewPager_frameLayout, viewPagerFragment).commit();
			}
			// 通知MainFragment的处理器。
			MainFragment.handler.sendEmptyMessage(295);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		// 获取是否首次运行标记。
		RelativeLayout maskLayout = 
				(RelativeLayout) view.findViewById(
						R.id.fragment_function_main_help_mask_layout);
		FragmentActivity activity = this.getActivity();
		FirstRunMarker firstRunMarker = new FirstRunMarker(activity);
		// The mask's visibility is decided afresh each time the view is made. GONE removes the
		// mask from the layout entirely.
		if(firstRunMarker.isFirstRun()) {
			maskLayout.setVisibility(View.VISIBLE);
			// 设置帮助说明层的点击监听器。
			maskLayout.setOnClickListener(new DismissClickListener(this, maskLayout));
		}
		else {
			maskLayout.setVisibility(View.GONE);
		}
		return view;
	}
	
	@Override
	public void onDestroy() {
		Log.e(
				"FunctionFragment", 
				"---------------- function fragment ---------------- onDestroy : " + 
						DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		Log.e(
				"FunctionFragment", 
				"---------------- function fragment ---------------- onDestroyView : " + 
						DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		Log.e(
				"FunctionFragment", 
				"---------------- function fragment ---------------- onDetach : " + 
						DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDetach();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		Log.e(
				"FunctionFragment", 
				"---------------- function fragment ---------------- onStop : " + 
						DateUtils2.formatTime(System.currentTimeMillis()));
	}
}
