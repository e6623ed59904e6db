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
		// message.obj must be a View. A checked account shows step 2 and sets stepIndex 1; a set
		// mailbox shows step 3 and sets stepIndex 2.
		if (message.what == this.fragment.msgCheckAccountSuccess) {
			UserBindingMailboxFragment.showStep(this.fragment, (View) message.obj, this.fragment.stepTwo);
			this.fragment.stepIndex = 1;
		} else if (message.what == this.fragment.msgSetMailboxSuccess) {
			UserBindingMailboxFragment.showStep(this.fragment, (View) message.obj, this.fragment.stepThree);
			this.fragment.stepIndex = 2;
		}
	}
}
