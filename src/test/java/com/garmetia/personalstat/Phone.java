package com.garmetia.personalstat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmetia.personalstat.util.StoragePaths;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.StatServer;

/** What the tests do to the phone and read from its screens: network, server stand-in, main looper, texts. */
final class Phone {
    private Phone() {
    }

    /** Puts the phone on Wi-Fi, or offline. */
    static void network(boolean on) {
        NetworkInfo wifi = null;
        if (on) {
            // Robolectric's network has no type name; the app counts only WIFI or MOBILE as online.
            wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        }
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    /** Starts the server stand-in and points the app at it. */
    static StatServer startStatServer() throws Exception {
        StatServer server = StatServer.start(0);
        StoragePaths.serverUrl = server.url();
        return server;
    }

    /** The launcher entries that the manifest lists, in its order: each label with the intent a launcher starts. */
    static Map<String, Intent> launchers() {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager manager = app.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Map<String, Intent> entries = new LinkedHashMap<String, Intent>();
        for (ResolveInfo entry : manager.queryIntentActivities(main, 0)) {
            entries.put(entry.loadLabel(manager).toString(), new Intent(main).setClassName(app, entry.activityInfo.name));
        }
        return entries;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper while background work runs, until done holds; fails after five seconds. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250; i++) {
            idle();
            try {
                if (done.call()) {
                    return;
                }
            } catch (Exception notYet) {
                // what done reads may not be there yet
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", done.call());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the visible TextViews under view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
