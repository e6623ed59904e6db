/*
 * Launches the app of the tapped row: it asks the package manager for the package's launch intent
 * and starts it from the adapter's context. When MainPageItems.isXiaomi() is true, the same intent
 * is instead retargeted with the VIEW action at a security-center component, one of two chosen by
 * SDK level.
 */
package com.garmetia.personalstat.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garmetia.personalstat.model.NameValuePair;
import com.garmetia.personalstat.stats.MainPageItems;
import com.garmetia.personalstat.util.AppUtils;

final class SoftwareLaunchClickListener implements View.OnClickListener {
    final SoftwareCompatibilityAdapter adapter;
    private final int position;

    SoftwareLaunchClickListener(SoftwareCompatibilityAdapter softwareCompatibilityAdapter, int position) {
        adapter = softwareCompatibilityAdapter;
        this.position = position;
    }

    public final void onClick(View view) {
        Context context = adapter.context;
        String packageName = ((NameValuePair) adapter.apps.get(position)).value;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // With no launch intent nothing starts, even when the intent would have been retargeted.
        if (intent == null) {
            return;
        }
        if (MainPageItems.isXiaomi()) {
            ComponentName componentName;
            // API level 19 and above use the first component; older versions use the one in the
            // settings package.
            if (AppUtils.getSdkVersion() >= 19) {
                componentName = 
                    new ComponentName(
                            "com.miui.securitycenter",
                            "com.miui.securitycenter.MainActivity");
            } else {
                componentName = 
                    new ComponentName(
                        "com.android.settings",
                        "com.miui.securitycenter.permission.PermMainActivity");
            }
            intent.setAction("android.intent.action.VIEW");
            intent.setComponent(componentName);
        }
        context.startActivity(intent);
    }
}
