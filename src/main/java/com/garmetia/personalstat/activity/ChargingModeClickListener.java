/*
 * Shows the stored plugged value in a dialog on each click and keeps that dialog in the test
 * activity's dialog field, so the activity holds the instance being shown.
 */
package com.garmetia.personalstat.activity;

import android.view.View;

import com.garmetia.personalstat.stats.DialogFactory;
import com.garmetia.personalstat.stats.StoredBatteryState;

final class ChargingModeClickListener implements View.OnClickListener {
	final SwjTestActivity testActivity;
	
	ChargingModeClickListener(SwjTestActivity swjTestActivity) {
		testActivity = swjTestActivity;
	}
	
	@Override
	public final void onClick(View view) {
		// The stored plugged state (entry 52) is shown as the charging mode.
		int plugged = StoredBatteryState.getPlugged( testActivity );

		String message = "CHARGING MODE : " + plugged ;
		testActivity.dialog = DialogFactory.createDialog( testActivity , message , null , null ,0);
		// Touching outside does not close this dialog, so it has to be dismissed through the
		// dialog itself.
		testActivity.dialog.setCanceledOnTouchOutside( false );
		testActivity.dialog.show();
	}
}
