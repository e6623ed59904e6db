// Stand-in for the outside Weibo sign-in library (com.weibo.sdk.android): what the sign-in reports.
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void a(k error);

    void a(l error);

    void onCancel();
}
