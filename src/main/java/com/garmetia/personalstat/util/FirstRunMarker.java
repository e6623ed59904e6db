package com.garmetia.personalstat.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the one-time screens: the start guide and the help mask of the function screens.
 */
public final class FirstRunMarker {
    private final SharedPreferences preferences;

    public FirstRunMarker(Context context) {
        preferences = context.getSharedPreferences("first_run", Context.MODE_PRIVATE);
    }

    public boolean isGuideShown() {
        return preferences.getBoolean("guide_shown", false);
    }

    public void markFirstRun() {
        preferences.edit().putBoolean("guide_shown", true).commit();
    }

    /** True until the help mask has been dismissed once. */
    public boolean isFirstRun() {
        return !preferences.getBoolean("help_shown", false);
    }

    public void markShown() {
        preferences.edit().putBoolean("help_shown", true).commit();
    }
}
