/*
 * Shows a title bar for one screen and opens a help dialog whose page is chosen from the fragment
 * id. newInstance stores the title and id as arguments, and onCreate reads them back. onCreateView
 * puts the title into the text view and wires touch and click listeners on the whole bar and on
 * its right-hand area. showHelpDialog builds a web view with a JavaScript bridge, loads the chosen
 * help URL and shows it in a dialog. That dialog's close listener is the shared
 * dialogClickListener.
 */
package com.garmetia.personalstat.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.activity.FunctionActivity;
import com.garmetia.personalstat.dialog.CustomSecondDialog;
import com.garmetia.personalstat.dialog.CustomSecondDialogBuilder;
import com.garmetia.personalstat.model.HelpConfig;
import com.garmetia.personalstat.util.DateUtils2;

public class FunctionTitleFragment extends Fragment
{

	private String title;
	private final String TAG = "FunctionTitleFragment";
	
	private Handler handler = new Handler();
	/**
	 * Package-private; showHelpDialog reads it directly to pick the help page.
	 */
	int fragmentId;
	/**
	 * Set to the newly created dialog on each showHelpDialog call.
	 */
	CustomSecondDialog dialog;
	/**
	 * One listener instance, used as the close listener of every help dialog this fragment opens.
	 */
	DialogInterface.OnClickListener dialogClickListener = new TitleDialogClickListener(this);
	/**
	 * The same touch listener instance is set on both the bar and its right-hand area.
	 */
	private View.OnTouchListener touchListener = new TitleTouchListener(this
			);
	
	
	/**
	 * If building the fragment throws, the trace is printed and null is returned.
	 */
	public static FunctionTitleFragment newInstance(String title, int fragmentId)
	{
		
		FunctionTitleFragment fragment = null;

		try
		{
	        fragment = new FunctionTitleFragment();
	        
	        Bundle args = new Bundle();
	        args.putString("title", title);
	        args.putInt("fragment_id", fragmentId);
	        
	        fragment.setArguments(args);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
        return fragment;
        
    }
	
	
	/**
	 * Must run while the fragment is attached, since it needs getActivity() for both the inflater
	 * and the dialog builder.
	 */
	static void showHelpDialog(FunctionTitleFragment fragment)
	{
		View contentView = fragment.getActivity().getLayoutInflater().inflate(R.layout.fragment_webview_content_layout, null);
		WebView webView = (WebView) contentView.findViewById(R.id.fragment_webview_content_webview);
		// JavaScript is enabled so the loaded page can call the object registered below under the
		// name push_info.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new PushInfoJsInterface(fragment, webView), "push_info");
		
		int index = fragment.fragmentId;
		// The app categories (6) have no pages of their own; they rank the app runs, whose pages
		// (1) they show.
		if (index == 6) {
			index = 1;
		}
		String url;
		// While FunctionActivity.selectedIndex is 0, the index reads HelpConfig.helpUrls directly;
		// otherwise it is shifted, e.g. fragmentId 2 gives urls[8].
		if (FunctionActivity.selectedIndex == 0)
		{
			url = HelpConfig.helpUrls[index];
		}
		else
		{
			// Pages for a non-zero selected index follow the first six entries
			String[] urls = HelpConfig.helpUrls;
			index += 6;
			url = urls[index];
		}
		webView.loadUrl(url);
		
		CustomSecondDialogBuilder builder = new CustomSecondDialogBuilder(fragment.getActivity());
		builder.setTitle("\u5e2e\u52a9");
		builder.setMessageView(contentView);
		builder.setCloseListener(fragment.dialogClickListener);
		fragment.dialog = builder.create();
		fragment.dialog.show();
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Arguments are read before super.onCreate; they come from newInstance, and a fragment
		// without them would throw here.
		Bundle args = getArguments();
		this.title = args.getString("title");
		this.fragmentId = args.getInt("fragment_id");
		
		super.onCreate(savedInstanceState);
	}




	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		
		View rootView = inflater.inflate(R.layout.fragment_function_title, container, false);
		// Any failure in finding or wiring the views is caught and printed, and the inflated view
		// is still returned.
		try
		{
			TextView textView = (TextView) rootView.findViewById(R.id.fragment_function_title_textView);
			textView.setText(this.title);
			
			RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.fragment_function_title_relativelayout);
			RelativeLayout rightViewLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_function_title_right_view_layout);
			
			layout.setOnTouchListener(touchListener);
			layout.setOnClickListener(new TitleClickListener(this));
			
			rightViewLayout.setOnTouchListener(touchListener);
			rightViewLayout.setOnClickListener(new TitleRightViewClickListener(this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return rootView;
		
	}
	
	
	@Override
	public void onDestroy()
	{
		Log.e(TAG, "---------------- fragment ---------------- onDestroy : " + DateUtils2.format(System.currentTimeMillis()));
		
		super.onDestroy();
		
	}
	@Override
	public void onDestroyView()
	{
		Log.e(TAG, "---------------- fragment ---------------- onDestroyView : " + DateUtils2.format(System.currentTimeMillis()));
		super.onDestroyView();
	}
	@Override
	public void onDetach()
	{
		Log.e(TAG, "---------------- fragment ---------------- onDetach : " + DateUtils2.format(System.currentTimeMillis()));
		super.onDetach();
	}
	@Override
	public void onStop()
	{
		super.onStop();
		Log.e(TAG, "---------------- fragment ---------------- onStop : " + DateUtils2.format(System.currentTimeMillis()));
	}
	
	
}
