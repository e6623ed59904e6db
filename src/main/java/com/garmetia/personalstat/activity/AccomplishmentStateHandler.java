/*
 * Runs message code 123 by loading a cached task list and a position from the message's text
 * payload into the owning accomplishment activity. When both load, the activity shows its detail
 * fragment; otherwise it shows a dialog titled by AchievementUtil.getTitleFromTable with argument
 * 1. Other codes are ignored, and any exception is printed and swallowed.
 */
package com.garmetia.personalstat.activity;

import android.os.Handler;
import android.os.Message;

import com.garmetia.personalstat.stats.AchievementUtil;
import com.garmetia.personalstat.stats.DialogFactory;

final class AccomplishmentStateHandler extends Handler {
	final AccomplishmentStateActivity accomplishmentActivity;
	
	AccomplishmentStateHandler(
			AccomplishmentStateActivity accomplishmentstateactivity) {
		super();
		accomplishmentActivity = accomplishmentstateactivity;
	}


	@Override
	public final void handleMessage(Message msg) {
		
		try {

			super.handleMessage(msg);
			switch (msg.what) {
			case 123:
				accomplishmentActivity.taskModels = AchievementUtil.loadCachedList(
						accomplishmentActivity, msg.obj.toString());

				accomplishmentActivity.position = AchievementUtil.parseNeedWin(msg.obj.toString());
				// A null list or a position of -1 from parseNeedWin both lead to the dialog
				// instead of the detail view.
				if (accomplishmentActivity.taskModels != null && accomplishmentActivity.position != -1) {
					//layout
					AccomplishmentStateActivity.showDetailFragment(accomplishmentActivity);

				}else {
					accomplishmentActivity.dialog = DialogFactory.createDialog( accomplishmentActivity ,
							AchievementUtil.getTitleFromTable(accomplishmentActivity, 1),
							null , null , 0);
					accomplishmentActivity.dialog.show();
				}
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

}
