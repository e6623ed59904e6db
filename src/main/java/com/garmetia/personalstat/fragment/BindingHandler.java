package com.garmetia.personalstat.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class BindingHandler extends Handler {
	final UserBindingMailboxFragment fragment;

	BindingHandler(UserBindingMailboxFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message message) {
		// message.obj must be a View. 291 shows step 2 and sets stepIndex 1; 292 shows step 3 and
		// sets stepIndex 2.
		if (message.what == 291) {
			UserBindingMailboxFragment.showStep(this.fragment, (View) message.obj, 2);
			this.fragment.stepIndex = 1;
		} else if (message.what == 292) {
			UserBindingMailboxFragment.showStep(this.fragment, (View) message.obj, 3);
			this.fragment.stepIndex = 2;
		}
	}
}
