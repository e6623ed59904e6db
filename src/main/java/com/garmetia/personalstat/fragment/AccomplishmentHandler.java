/*
 * Handles replies posted to this handler for an accomplishment detail fragment. A reply whose
 * parsed result is "true" opens the score-receiving screen with the task array parsed from the
 * same text. Any other result shows a dialog. Messages whose what is not 126 fall through with no
 * effect.
 */
package com.garmetia.personalstat.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garmetia.personalstat.activity.AccomplishmentReciveScoreActivity;
import com.garmetia.personalstat.stats.AchievementUtil;
import com.garmetia.personalstat.stats.DialogFactory;
import com.garmetia.personalstat.stats.ResponseParser;

final class AccomplishmentHandler extends Handler {
	final AccomplishmentNeedWinDetailFragment fragment;
	
	AccomplishmentHandler(final AccomplishmentNeedWinDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		int type = msg.what;
		// 126: get_medal's reply for the listed tasks; on "true" its scores open the receive screen
		if (type == 126) {
			// msg.obj is turned into text twice, once for the result flag and once for the task
			// array, so for type 126 it must be non-null.
			if ("true".equals(ResponseParser.parseResult(msg.obj.toString()))) {
				Intent intent = new Intent(fragment.getActivity(), AccomplishmentReciveScoreActivity.class);
				intent.putExtra("accomplishment_need_win_task_internal_model", ResponseParser.parseTaskArray(msg.obj.toString()));
				fragment.startActivity(intent);
			} else {
				// The dialog's title is entry 1 of the achievement title table, and the remaining
				// arguments are null, null and 0.
				DialogFactory.createDialog(fragment.getActivity(),
						AchievementUtil.getTitleFromTable(fragment.getActivity(), 1), null, null, 0).show();
			}
		}
	}
};
