/*
 * Main screen: shows a summary of the user's record or a login button, plus a grid of functions
 * that open FunctionActivity. newInstance stores the CounterRecord as an argument, and onCreate
 * reads it back. onCreateView shows a stats line or a welcome line when that record is present,
 * and wires the login button when it is null. Opening a function shows a shared static loading
 * dialog, then starts the activity with the function id. onPause dismisses that dialog once this
 * screen leaves the foreground.
 */
package com.garmetia.personalstat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.activity.FunctionActivity;
import com.garmetia.personalstat.adapter.MainFunctionAdapter;
import com.garmetia.personalstat.dialog.LoadingDialog;
import com.garmetia.personalstat.model.CounterRecord;
import com.garmetia.personalstat.stats.LoadingDialogFactory;
import com.garmetia.personalstat.stats.MainPageItems;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.ArrayList;

public class MainFragment extends Fragment
{

	private CounterRecord userInfo;
	private TextView labelTextView;
	private Button loginButton;
	/**
	 * Static, so it is shared by all instances; openFunction replaces it on each call, and onPause
	 * dismisses it.
	 */
	private static LoadingDialog loadingDialog;
	
	/**
	 * Public and static, so other classes can reach it without holding a fragment.
	 */
	public static Handler handler = new MainFragmentHandler();

	/**
	 * One listener serves the achievement and charts areas and, when no record exists, the login
	 * button.
	 */
	private View.OnClickListener clickListener = new MainFragmentClickListener(this);
	
	
	public static MainFragment newInstance(CounterRecord userInfo)
	{
		
		MainFragment fragment = null;

		try
		{
	        fragment = new MainFragment();
	        
	        Bundle args = new Bundle();
	        args.putSerializable("main_user_info_model", userInfo);
	        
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
		// Null when no record was passed, which selects the login-button branch in onCreateView.
		this.userInfo = (CounterRecord)getArguments().getSerializable("main_user_info_model");
		
	}

	/**
	 * The loading dialog is shown before startActivity and stays up until this fragment's onPause
	 * dismisses it, covering the time the new activity takes to appear.
	 */
	private void openFunction(final int functionId)
	{
		
		Intent intent = new Intent(getActivity(), FunctionActivity.class);
		
		loadingDialog = LoadingDialogFactory.create(getActivity(), AppUtils.getStringResource(getActivity(), R.string.dialog_loding_label_message));
    	loadingDialog.show();

		try
		{
			
			Bundle bundle = new Bundle();
			bundle.putInt("function", functionId);
	        intent.putExtras(bundle);

			startActivity(intent);
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}

	/**
	 * Maps grid positions 0 to 5 to the same function id; for example, position 3 opens function
	 * 3. Any other position does nothing.
	 */
	static void handleFunctionItemClick(MainFragment fragment, int position)
	{
		switch (position)
		{
		case 0:
			fragment.openFunction(0);
			break;
		case 1:
			fragment.openFunction(1);
			break;
		case 2:
			fragment.openFunction(2);
			break;
		case 3:
			fragment.openFunction(3);
			break;
		case 4:
			fragment.openFunction(4);
			break;
		case 5:
			fragment.openFunction(5);
			break;
		default:
			break;
		}
	}

	

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		
		View rootView = inflater.inflate(R.layout.fragment_main_activity, container, false);
		LinearLayout achievementLinearLayout = (LinearLayout) rootView.findViewById(R.id.fragment_main_activity_achievement_linearlayout);
		LinearLayout chartsLinearLayout = (LinearLayout) rootView.findViewById(R.id.fragment_main_activity_charts_linearlayout);
		achievementLinearLayout.setOnClickListener(this.clickListener);
		chartsLinearLayout.setOnClickListener(this.clickListener);
		
		
		if (this.userInfo != null)
		{
			this.labelTextView = (TextView) rootView.findViewById(R.id.fragment_main_activity_label_textview);
			this.loginButton = (Button) rootView.findViewById(R.id.fragment_main_activity_login_button);
			// With a record present, the login button is hidden and gets no click listener.
			this.loginButton.setVisibility(View.GONE);
			
			CounterRecord counderData = userInfo;
			// True when any one of the stop, error, start or retry counts is nonzero; for example,
			// counts 0, 0, 0, 1 give true, while all zeros give false and the welcome text.
			boolean isExistData = counderData.getStopCount() == 0 && counderData.getErrorCount() == 0 && counderData.getStartCount() == 0 && counderData.getRetryCount() == 0 ? false : true;
			if (isExistData)
			{				
				// Builds one line: the label, then the start, stop, error and retry counts, each
				// preceded by its string resource.
				labelTextView.setText(
						this.userInfo.getLabel() + AppUtils.getStringResource(getActivity(), R.string.main_fragment_score) + this.userInfo.getStartCount() + 
						AppUtils.getStringResource(getActivity(), R.string.main_fragment_complishment_count) + this.userInfo.getStopCount() + AppUtils.getStringResource(getActivity(), R.string.main_fragment_label_count) + 
						this.userInfo.getErrorCount() + AppUtils.getStringResource(getActivity(), R.string.main_fragment_rank) + this.userInfo.getRetryCount()
				);
				
			}
			else
			{
				// With no counts, the welcome text is centred and enlarged to size 20.
				labelTextView.setGravity(Gravity.CENTER);
				labelTextView.setTextSize(20.0f);
				labelTextView.setText(
						AppUtils.getStringResource(getActivity(), R.string.main_fragment_welcome) + this.userInfo.getLabel()	
				);
				
			}
			
		}
		else
		{
			
			Button loginButton = (Button) rootView.findViewById(R.id.fragment_main_activity_login_button);
			loginButton.setOnClickListener(this.clickListener);
			
		}
		
		GridView functionGridView = (GridView) rootView.findViewById(R.id.fragment_main_activity_function_gridview);
		functionGridView.setOnItemClickListener(new FunctionGridItemClickListener(this));
		
    	// Grid items come from MainPageItems and are drawn by MainFunctionAdapter; taps reach
    	// FunctionGridItemClickListener, which holds this fragment.
    	ArrayList items = MainPageItems.getFunctionItems(getActivity());
		
    	MainFunctionAdapter adapter = new MainFunctionAdapter(getActivity(), items);
    	functionGridView.setAdapter(adapter);
    	
		
		return rootView;
		
	}
	
	
	@Override
	public void onDestroy()
	{
		
		Log.e("MainFragment", "---------------- fragment ---------------- onDestroy : " + DateUtils2.format(System.currentTimeMillis()));
		super.onDestroy();
		
	}
	@Override
	public void onDestroyView()
	{
		Log.e("MainFragment", "---------------- fragment ---------------- onDestroyView : " + DateUtils2.format(System.currentTimeMillis()));
		super.onDestroyView();
	}
	@Override
	public void onDetach()
	{
		Log.e("MainFragment", "---------------- fragment ---------------- onDetach : " + DateUtils2.format(System.currentTimeMillis()));
		super.onDetach();
	}
	@Override
	public void onPause()
	{
		super.onPause();
		
		// The null check covers a pause before any function has been opened.
		if (loadingDialog != null)
		{
			if (loadingDialog.isShowing())
			{
				
				loadingDialog.dismiss();
				
			}
		}
		
		Log.e("MainFragment", "---------------- fragment ---------------- onPause : " + DateUtils2.format(System.currentTimeMillis()));
		
	}
	@Override
	public void onStop()
	{
		super.onStop();
		Log.e("MainFragment", "---------------- fragment ---------------- onStop : " + DateUtils2.format(System.currentTimeMillis()));
	}
	
}
