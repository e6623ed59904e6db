/*
 * A Handler whose handleMessage ignores every message it receives.
 */
package com.garmetia.personalstat.fragment;

import android.os.Handler;
import android.os.Message;

final class MainFragmentHandler extends Handler {
	@Override
	public final void handleMessage(Message message) {
	}
}
