// Stand-in for the outside analytics library (com.baidu.mobstat): page visits are not reported anywhere.
package com.baidu.mobstat;

import android.support.v4.app.Fragment;

public class StatService {
    public static void onResume(Fragment fragment) {
    }

    public static void onPause(Fragment fragment) {
    }
}
