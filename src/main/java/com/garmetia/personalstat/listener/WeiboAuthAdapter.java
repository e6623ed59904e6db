/*
 * Implements the auth listener interface with empty cancel and error callbacks; onComplete only
 * reads the access_token and expires_in strings from the result bundle into locals.
 */
package com.garmetia.personalstat.listener;

import android.os.Bundle;

import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.k;
import com.weibo.sdk.android.l;

public final class WeiboAuthAdapter implements WeiboAuthListener{

	@Override
	public void a(k error) {

	}

	@Override
	public void a(l error) {

	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onComplete(Bundle bundle) {
        String  access_token = bundle.getString("access_token"); 
        String  expires_in = bundle.getString("expires_in");
        
	}

}
