/*
 * Click listener that obtains an object from com.weibo.sdk.android.e.a, passing the same fixed
 * string twice, and calls its method a with the activity and a new WeiboAuthAdapter.
 */
package com.garmetia.personalstat.activity;

import android.view.View;

import com.garmetia.personalstat.listener.WeiboAuthAdapter;

final class SwjTestWeiboShareClickListener implements View.OnClickListener {
    final SwjTestActivity activity;

    SwjTestWeiboShareClickListener(SwjTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        com.weibo.sdk.android.e weibo = com.weibo.sdk.android.e.a("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_ID");
        WeiboAuthAdapter authListener = new WeiboAuthAdapter();
        weibo.a(activity, authListener);
    }
}
