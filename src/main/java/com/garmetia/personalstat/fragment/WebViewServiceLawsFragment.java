/*
 * Shows one of two server-hosted HTML pages in a WebView, chosen by an index stored in the
 * fragment arguments. newInstance stores the index, onCreate maps it to a page key and URL, and
 * onCreateView enables JavaScript, exposes a WebViewHolder under the page key and loads the URL.
 * The lifecycle callbacks log their names with a formatted timestamp, and pause and resume are
 * reported to StatService.
 */
package com.garmetia.personalstat.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.baidu.mobstat.StatService;
import com.garmetia.personalstat.R;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.util.StoragePaths;

public class WebViewServiceLawsFragment extends Fragment {
	private Handler handler = new Handler();
	
	/**
	 * Both are set in onCreate and stay null when the index is neither 0 nor 1.
	 */
	private String url = null;
	private String pageKey = null;
	
	/**
	 * Index 0 selects the service terms page and 1 the function introduction page. The index is
	 * only read later, in onCreate.
	 */
	public static WebViewServiceLawsFragment newInstance(int index) {
		WebViewServiceLawsFragment fragment = null;
		try{
			fragment = new WebViewServiceLawsFragment();
	        Bundle args = new Bundle();
	        args.putInt("webview_id", index);
	        fragment.setArguments(args);
		} catch (Exception e){
			e.printStackTrace();
		}
        return fragment;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// getArguments must be non-null, so the fragment has to come from newInstance or from a
		// bundle it is given. A bundle without webview_id yields 0, the service page.
		switch (getArguments().getInt("webview_id")) {
		case 0: 
			pageKey = "service_laws";
			url = StoragePaths.serverUrl + "personalstat/service_laws.html";
			break;
		case 1: 
			pageKey = "function_introduce";
			url = StoragePaths.serverUrl + "personalstat/function_introduce.html";
			break;
		default:
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_webview_content_layout, 
				container, false);
		try {
			WebView webview = (WebView)rootView.findViewById(R.id.fragment_webview_content_webview);
			WebSettings websettings = webview.getSettings();
			websettings.setJavaScriptEnabled(true);
			// The holder becomes a global object named by the page key in the page's JavaScript,
			// so the page script has to use that same name.
			webview.addJavascriptInterface(new WebViewHolder(this, webview), pageKey);
			// The page is loaded from serverUrl plus a relative path and runs with JavaScript
			// enabled.
			webview.loadUrl(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		// Lifecycle messages are written at error level and carry the time formatted by
		// DateUtils2.
		Log.e("WebViewServiceLawsFragment", "---------------- fragment ---------------- onDestroy" 
				+ " : " + DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
		Log.e("WebViewServiceLawsFragment", "---------------- fragment ---------------- onDestroyView" 
				+ " : " + DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroyView();
	}
	
	@Override
    public void onDetach(){
    	Log.e("WebViewServiceLawsFragment", "---------------- fragment ---------------- onDetach" 
				+ " : " + DateUtils2.formatTime(System.currentTimeMillis()));
    	super.onDetach();
    }
	
	@Override
    public void onPause(){
    	super.onPause();
    	try{
	    	// Pause is reported after super.onPause, while resume is reported before
	    	// super.onResume. Failures of either call are printed and swallowed.
	    	StatService.onPause(this);
    	} catch (Exception e){
    		e.printStackTrace();
    	}
    }
	
	@Override
	public void onResume() {
		try{
			StatService.onResume(this);
		} catch (Exception e){
			e.printStackTrace();
		}
  		super.onResume();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		Log.e("WebViewServiceLawsFragment", "---------------- fragment ---------------- onStop" 
				+ " : " + DateUtils2.formatTime(System.currentTimeMillis()));
	}
}
