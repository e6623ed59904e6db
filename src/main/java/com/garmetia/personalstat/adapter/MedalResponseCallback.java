/*
 * Forwards the medal request's reply text to the adapter's TaskResultHandler as a message with
 * what 127; a null body sends nothing, and b ignores its message.
 */
package com.garmetia.personalstat.adapter;

import android.os.Message;

final class MedalResponseCallback extends com.a.a.b.a.d {
	MedalResponseCallback(final AccomplishmentTaskDetailListViewAdapter accomplishmentTaskDetailListViewAdapter) {
		super();
		this.owner = accomplishmentTaskDetailListViewAdapter;
	}

	@Override
	public final void a(final com.a.a.b.g response) {
		String httpResult = (String) response.a;
		if (httpResult != null) {
			// The code 127 must match the case in TaskResultHandler.handleMessage.
			final Message msg = new Message();
			msg.what = 127;
			msg.obj = httpResult;
			this.owner.handler.sendMessage(msg);
		}
	}

	@Override
	public final void b(String message) {
	}
	final AccomplishmentTaskDetailListViewAdapter owner;
}
