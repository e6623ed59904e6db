/*
 * Loads medal-state data from the server before showing its detail. onCreate makes sure a device
 * id exists, then either shows a no-network dialog using entry 0 of AchievementUtil's title table,
 * or adds the title fragment, shows a progress dialog and sends an asynchronous GET whose result
 * goes to AccomplishmentStateCallback. showDetailFragment reads taskModels and position from the
 * activity, so whatever fills them must do so before calling it; until then they are null and -1.
 * onDestroy dismisses the progress dialog so it does not outlive the window.
 */
package com.garmetia.personalstat.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.a.a.a_2;
import com.a.a.b.b.b_2;
import com.garmetia.personalstat.R;
import com.garmetia.personalstat.common.DeviceIdentity;
import com.garmetia.personalstat.dialog.CustomDialog;
import com.garmetia.personalstat.fragment.AccomplishmentStateDetailFragment;
import com.garmetia.personalstat.fragment.AccomplishmentStateTitleFragment;
import com.garmetia.personalstat.util.NetworkUtil;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.model.AppRunRecord;
import com.garmetia.personalstat.stats.AchievementUtil;
import com.garmetia.personalstat.stats.DialogFactory;
import com.garmetia.personalstat.util.SdCardHelper;
import com.garmetia.personalstat.util.StoragePaths;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AccomplishmentStateActivity extends FragmentActivity
{
	ArrayList taskModels = null;
	ProgressDialog progressDialog;
	/**
	 * Stays -1 unless set before showDetailFragment passes it to the detail fragment.
	 */
	int position = -1;
	CustomDialog dialog = null;
	public Handler handler = new AccomplishmentStateHandler(AccomplishmentStateActivity.this);	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accomplishment_state_layout);
		DeviceIdentity.loadOrCreateDeviceId(this);
		
		if(!NetworkUtil.isNetworkAvailable(this))//無網路連線
		{
			String tip = AchievementUtil.getTitleFromTable(this, 0);
			dialog = DialogFactory.createDialog(this, tip, null, null, 0);
			dialog.show();
		}
		else
		{
			FragmentManager fragmentManager = this.getSupportFragmentManager();
			Fragment fragment = fragmentManager.findFragmentById(R.id.accomplishment_state_title_framelayout);
			if(fragment == null)
			{
				fragment = AccomplishmentStateTitleFragment.newInstance();
				fragmentManager.beginTransaction().add(R.id.accomplishment_state_title_framelayout, fragment).commit();
			}
			
			// Indeterminate loading dialog shown before the request is sent; it is kept in a field
			// so onDestroy can dismiss it.
			progressDialog = ProgressDialog.show(AccomplishmentStateActivity.this, "", getResources().getString(R.string.dialog_loding_label_message), true);
			try 
			{
				do_http_get_request(AccomplishmentStateActivity.this);
			}
			catch (com.a.a.a.b e) 
			{
				e.printStackTrace();
			}
		}

	}//end onCreate
	
	//前台呼叫後台
	private void do_http_get_request(Context context) throws com.a.a.a.b
	{
		String jsonString = buildRequestJson(context);
		try
		{
			// The network is checked again here, and when it is unavailable no request is sent and
			// nothing is reported.
			if(NetworkUtil.isNetworkAvailable(context))
			{
				a_2 ahc = new a_2();
				ahc.a();
				String url = StoragePaths.serverUrl + "personalstat/distribute_medal_info.php?json=";
				// Only quotes and braces are escaped; for example {"user_id":0} becomes
				// %7B%22user_id%22:0%7D, while commas, colons and other characters pass through
				// unchanged.
				jsonString = jsonString.replace("\"", "%22");//再傳送之前，做正常json的特殊字元轉換呼叫後台
				jsonString = jsonString.replace("{", "%7B");
				jsonString = jsonString.replace("}", "%7D");
				url += jsonString;
				ahc.a(b_2.GET, url, new AccomplishmentStateCallback(this));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	//建構前台呼後台　所使用的json(序列化)
	private static String buildRequestJson(Context context)
	{
		JSONObject jobject = new JSONObject();
		try 
		{
			AppRunRecord deviceInfo = new AppRunRecord();
			jobject.put("mobile_id", deviceInfo.getMobileId());
			jobject.put("user_id", 0);
			SdCardHelper sdHelper=new SdCardHelper(context);
			jobject.put("A", "0," + sdHelper.readParticipant());
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return jobject.toString();
	}
	
	//加入明細fragment
	static void showDetailFragment(AccomplishmentStateActivity activity)
	{
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentById(R.id.accomplishment_state_detail_framelayout);
		if(fragment == null)
		{
			fragment = AccomplishmentStateDetailFragment.newInstance(activity.taskModels, activity.position);
			fragmentManager.beginTransaction().add(R.id.accomplishment_state_detail_framelayout, fragment).commit();
		}
	}

	@Override
	public void onDestroy() 
	{
		Log.e("AccomplishmentStateActivity", "---------------- activity ---------------- onDestroy : "+DateUtils2.formatTime(System.currentTimeMillis()));
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() 
	{
		Log.e("AccomplishmentStateActivity", "---------------- activity ---------------- onPause : "+DateUtils2.formatTime(System.currentTimeMillis()));
	    super.onPause();   
	}

	@Override
	public void onStop() 
	{
		Log.e("AccomplishmentStateActivity", "---------------- activity ---------------- onStop : "+DateUtils2.formatTime(System.currentTimeMillis()));
	    super.onStop();  
	}

}
