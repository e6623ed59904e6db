/*
 * Thread that waits one second, then starts MainActivity and finishes StartActivity.
 */
package com.garmetia.personalstat.activity;

import android.content.Intent;

final class StartSplashThread extends Thread {
    final StartActivity activity;

    StartSplashThread(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
