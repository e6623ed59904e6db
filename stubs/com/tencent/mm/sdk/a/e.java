// Stand-in for the outside WeChat share library (com.tencent.mm.sdk): makes the API object.
package com.tencent.mm.sdk.a;

import android.content.Context;

public class e {
    public static b a(Context context, String appId) {
        return new b();
    }
}
