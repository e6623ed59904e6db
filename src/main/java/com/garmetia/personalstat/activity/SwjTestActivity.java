/*
 * Debug screen that first makes sure the app-category database is installed, then starts the
 * monitor services and registers the power connect and disconnect receivers. After that it
 * launches a background startup task, loads or creates a device id, and gives each test button its
 * click listener. The install state lives in PreferenceStore and is checked first, so the copy
 * from assets runs only while that flag is false. The two Handler fields and the dialog field are
 * shared with the listeners and handlers that receive this activity in their constructors.
 */
package com.garmetia.personalstat.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.broadcast.PowerReceiverRegistrar;
import com.garmetia.personalstat.db.AssetDatabaseHelper;
import com.garmetia.personalstat.db.PersonalStatDatabase;
import com.garmetia.personalstat.common.DeviceIdentity;
import com.garmetia.personalstat.dialog.CustomDialog;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.service.MonitorAliveService;
import com.garmetia.personalstat.service.MonitorChargingService;
import com.garmetia.personalstat.service.MonitorNetworkService;
import com.garmetia.personalstat.service.MonitorScreenService;
import com.garmetia.personalstat.service.MonitorTemperatureService;
import com.garmetia.personalstat.util.PreferenceStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SwjTestActivity extends FragmentActivity {

    /**
     * Receives this activity so it can act on it. It is a different thing from the local
     * click-listener variable named handler further down.
     */
    Handler handler = new SwjTestStateHandler(this);
    /**
     * Public, so classes outside this package can post to it.
     */
    public Handler messageHandler = new SwjTestDismissHandler( this );
    /**
     * Written by listeners such as ChargingModeClickListener, which store the dialog they last
     * showed here.
     */
    CustomDialog dialog ;


	ProgressDialog progressDialog ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demo);


        String debug_time = DateUtils2.getCurrentTime();

        List<String> debug_time_list = new ArrayList<String>();
        debug_time_list.add(debug_time);

        PreferenceStore preferenceStore = new PreferenceStore(this);
		// The install check runs only while the flag is false; once it is true, later launches
		// skip every database step.
		if( preferenceStore.isCategoryDbInstalled() == false ){
			// Created ahead of the static tableExists calls; the instance itself is not kept.
			new PersonalStatDatabase( this );

			// If any one of the three category tables is missing, the copy from assets runs; if
			// all three exist, the flag is simply set to true.
			if( !PersonalStatDatabase.tableExists( "app_category_names_local" )
			        || !PersonalStatDatabase.tableExists( "app_category_relation_local" )
			        || !PersonalStatDatabase.tableExists( "app_category_tags_local" )
			        ){
				try {
                    AssetDatabaseHelper databaseHelper = new AssetDatabaseHelper(SwjTestActivity.this);
                    // Keeps the checked catch below valid.
                    if (false) {
                        throw (IOException) null;
                    }

					// The copy runs first and the copied database is then opened; the flag becomes
					// true only after both steps return.
					databaseHelper.copyFromAssets();
					try {
				        databaseHelper.openDatabase();
					} catch (SQLException e) {
				        throw e;
				    } finally {
				        // The helper is closed whether or not opening succeeded. Being unchecked,
				        // the rethrown SQLException is not caught by the IOException or Error
				        // handlers below.
				        databaseHelper.close();
				    }
					preferenceStore.setCategoryDbInstalled( true );
				} catch( IOException e) {
				    e.printStackTrace();
				    // After a failed copy the flag stays false, so the install is tried again the
				    // next time the activity is created.
				    preferenceStore.setCategoryDbInstalled( false );
				} catch( Error e) {
				    e.printStackTrace();
				    // Errors are caught as well and also leave the flag false.
				    preferenceStore.setCategoryDbInstalled( false );
				}

			} else {
			    preferenceStore.setCategoryDbInstalled( true );
			}
        }
		
        TextView installDbTextView = (TextView) findViewById( R.id.activity_demo_install_category_db_textView );



        // Shows one of two fixed status texts, chosen by whether the install flag ended up true.
        if( preferenceStore.isCategoryDbInstalled() ) {
            installDbTextView.setText("已安装");
        } else {
            installDbTextView.setText("请首先安装分类数据库，否则无法使用[应用分类统计功能]");
        }

        
		Intent intent = null;

		try{
			Bundle extras;
			extras = new Bundle();
			// The same Bundle instance, holding start_mode 0, is reused for every service intent
			// below.
			extras.putInt( "start_mode", 0 );

			// Start the monitor services; all but the alive service get the start mode.
			intent = new Intent(this, MonitorAliveService.class );
			startService( intent );

			intent = new Intent( this, MonitorChargingService.class );
			intent.putExtras( extras );
			startService( intent );

			intent = new Intent( this, MonitorTemperatureService.class );
			intent.putExtras( extras );
			startService( intent );

			intent = new Intent( this, MonitorScreenService.class );
			intent.putExtras( extras );
			startService( intent );

			intent = new Intent( this, MonitorNetworkService.class );
			intent.putExtras( extras );
			startService( intent );

			PowerReceiverRegistrar.registerConnected(this);

			PowerReceiverRegistrar.registerDisconnected(this);

			// The startup task runs on its own thread, so onCreate carries on without waiting for
			// it.
			Thread startupThread = new Thread(new SwjTestStartupTask(this));
			startupThread.start();

            // Runs on the calling thread after the startup thread has started, so the two can
            // overlap.
            DeviceIdentity.loadOrCreateDeviceId( this );

            final Button batButton = (Button)findViewById( R.id.activity_demo_battery_button );
            final Button temperatureButton = (Button)findViewById( R.id.activity_demo_temperature_button );
            final Button screenButton = (Button)findViewById( R.id.activity_demo_screen_button );
            final Button cpuAndMemoryButton = (Button)findViewById( R.id.activity_demo_cpu_and_memory_button );
            final Button networkUsedButton = (Button)findViewById( R.id.activity_demo_network_used_button );
            final Button appRunningButton = (Button)findViewById( R.id.activity_demo_app_run_button );
            final Button appSortRunningButton = (Button)findViewById( R.id.activity_demo_sort_app_run_button );
            final Button installAppCategoryDbButton = (Button)findViewById( R.id.activity_demo_install_category_db_button );
            final Button testNetCategoryButton = (Button)findViewById( R.id.activity_demo_test_network_button );
            final Button testTaskButton = (Button)findViewById( R.id.activity_demo_task_button );
            final Button testAccomplishRecieveButton = (Button)findViewById( R.id.activity_demo_test_accomplishment_recive_score_button );
            final Button testAccomplishDetailButton = (Button)findViewById( R.id.activity_demo_test_accomplishment_button );

            final Button testSaveRecordButton = (Button)findViewById( R.id.activity_test_network_connect_button );
            final Button testEmptyButton = (Button)findViewById( R.id.activity_test_task_request_button );

            final Button testWeChatShareButton = (Button)findViewById( R.id.activity_test_share_to_weichat_button );
            final Button testWeiboShareButton = (Button)findViewById( R.id.activity_test_share_to_weibo_button );

             final Button testRegisterButton = (Button)findViewById( R.id.activity_test_registration_button );
             final Button testLoginButton = (Button)findViewById( R.id.activity_test_login_button );
             final Button testForgetPasswordButton = (Button)findViewById( R.id.activity_test_forget_password_button );
             final Button testBindingMailboxButton = (Button)findViewById( R.id.activity_test_binding_mailbox_button );

            final Button testMainActivityButton = (Button)findViewById( R.id.activity_test_main_activity_button );
            final Button testFeddBackActivityButton = (Button)findViewById( R.id.activity_test_feedback_activity_button );
            final Button testSettingActivityButton = (Button)findViewById( R.id.activity_test_setting_activity_button );
            final Button chargeButton = (Button)findViewById( R.id.activity_test_show_progress_dialog_button );
            
            // One FunctionActivity intent is shared by the seven statistic-button listeners; each
            // of them receives this same instance.
            intent = new Intent(SwjTestActivity.this, FunctionActivity.class );
            batButton.setOnClickListener(new SwjTestScreenClickListener( this , intent ));
            temperatureButton.setOnClickListener(new SwjTestTemperatureClickListener( this , intent ));
            screenButton.setOnClickListener(new SwjTestScreenClickListener( this , intent ));
            cpuAndMemoryButton.setOnClickListener(new SwjTestCpuMemoryClickListener( this , intent ));
            networkUsedButton.setOnClickListener(new SwjTestNetworkClickListener( this , intent ));
            appRunningButton.setOnClickListener(new SwjTestAppRunClickListener( this , intent ));
            appSortRunningButton.setOnClickListener(new SwjTestSortAppRunClickListener( this , intent ));
            
            // The local handler holds a View.OnClickListener and hides the Handler field of the
            // same name in this block. It is reassigned once for each button.
            View.OnClickListener handler = new DatabaseUpgradeClickListener( this );
            installAppCategoryDbButton.setOnClickListener( handler );
            
            handler = new SwjTestCategoryClickListener( this );
            testNetCategoryButton.setOnClickListener( handler );

            handler = new AccomplishmentReceiveClickListener( this );
            testAccomplishRecieveButton.setOnClickListener( handler );

            handler = new AccomplishmentStateClickListener( this );
            testAccomplishDetailButton.setOnClickListener( handler );


            handler = new SwjTestSaveRecordClickListener( this );
            testSaveRecordButton.setOnClickListener( handler );

            handler = new SwjTestEmptyClickListener( this );
            testEmptyButton.setOnClickListener( handler );

            handler = new SwjTestWeChatShareClickListener( this );
            testWeChatShareButton.setOnClickListener( handler );

            handler = new SwjTestWeiboShareClickListener( this );
            testWeiboShareButton.setOnClickListener( handler );

            handler = new SwjTestNoopClickListener( this );
            testTaskButton.setOnClickListener( handler );


            handler = new SwjTestRegisterClickListener( this );
            testRegisterButton.setOnClickListener( handler );

            handler = new SwjTestLoginClickListener( this );
            testLoginButton.setOnClickListener( handler );

            handler = new SwjTestFindPasswordClickListener( this );
            testForgetPasswordButton.setOnClickListener( handler );

            handler = new SwjTestBindMailboxClickListener( this );
            testBindingMailboxButton.setOnClickListener( handler );


            // These three listeners receive only the activity, with no shared intent.
            testMainActivityButton.setOnClickListener( new TestMainActivityClickListener( SwjTestActivity.this ) );
            testFeddBackActivityButton.setOnClickListener( new FeedbackClickListener( SwjTestActivity.this ) );
            testSettingActivityButton.setOnClickListener( new SettingClickListener( SwjTestActivity.this ) );

            /* Shows a dialog with the current charging mode.*/
            chargeButton.setOnClickListener( new ChargingModeClickListener( SwjTestActivity.this ));


		} catch( Exception e ){
			// An exception from starting services, registering receivers or wiring buttons is
			// printed and onCreate returns normally. Buttons wired after the failing step are then
			// left without listeners.
			e.printStackTrace();
		}

	}
}
