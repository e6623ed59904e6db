package com.garmetia.personalstat.fragment;

import android.os.Handler;
import android.os.Message;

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
	}
};
