/*
 * Hosts a single FunctionFragment, built from the launching intent's extras, in the main frame
 * layout. The fragment is added only when no fragment is already in the container, so a restored
 * instance is reused after recreation. Errors during setup are printed and swallowed. The
 * lifecycle overrides only log timestamps.
 */
package com.garmetia.personalstat.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.fragment.FunctionFragment;
import com.garmetia.personalstat.util.DateUtils2;

public class FunctionActivity extends FragmentActivity {

	/**
	 * Being static, this one value is shared by every instance and lasts across recreation of the
	 * activity for as long as the process lives.
	 */
	public static int selectedIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_function_item);
		
		try{
			FragmentManager manager = this.getSupportFragmentManager();

			Fragment fragmentContent = manager
					.findFragmentById(R.id.fragment_function_main_frameLayout);

			if(fragmentContent == null){
				
				// The whole extras bundle is handed to the fragment as is, so the fragment decides
				// which keys it reads.
				fragmentContent = FunctionFragment.newInstance(getIntent().getExtras());

				manager.beginTransaction()
						.add(R.id.fragment_function_main_frameLayout,
								fragmentContent).commit();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
    public void onStop() {
		Log.e("FunctionActivity", "---------------- activity ---------------- onStop : " + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onStop();
    }

	@Override
    protected void onPause() {
		Log.e("FunctionActivity", "---------------- activity ---------------- onPause : " + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onPause();
    }

	@Override
    public void onDestroy() {
		Log.e("FunctionActivity", "---------------- activity ---------------- onDestroy : " + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDestroy();
    }
}
