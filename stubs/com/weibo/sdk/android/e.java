// Stand-in for the outside Weibo sign-in library (com.weibo.sdk.android): the sign-in, which cannot reach Weibo here.
package com.weibo.sdk.android;

import android.content.Context;

public class e {
    public static e a(String appKey, String redirectUrl) {
        return new e();
    }

    /** Signs in; the service is not reachable, so the listener gets a failure. */
    public void a(Context context, WeiboAuthListener listener) {
        listener.a(new k("Weibo sign-in is not available"));
    }
}
