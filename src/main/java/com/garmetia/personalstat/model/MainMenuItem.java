/*
 * Describes one main menu entry by title, subtitle and position, all unset until their setters
 * run. Three static arrays of six resource ids each hold an icon, a title string and a label title
 * string for each menu position.
 */
package com.garmetia.personalstat.model;

import com.garmetia.personalstat.R;

public final class MainMenuItem {
    /**
     * Entries line up by index across the three arrays, from the screen entry at 0 to the cpu
     * entry at 5. The arrays are public and not final, so any code can replace them or their
     * elements.
     */
    public static int[] iconIds = new int[] {R.drawable.phone_icon,
            R.drawable.app_icon, R.drawable.battery_icon,
            R.drawable.thermometer_icon, R.drawable.network_icon,
            R.drawable.cpu_icon};
    public static int[] titleIds = new int[]{R.string.main_fragment_screen_title,
            R.string.main_fragment_app_title,
            R.string.main_fragment_charging_title,
            R.string.main_fragment_temperature_title,
            R.string.main_fragment_network_title,
            R.string.main_fragment_cpu_title};
    public static int[] labelTitleIds = new int[]{R.string.main_fragment_screen_label_title,
            R.string.main_fragment_app_label_title,
            R.string.main_fragment_charging_label_title,
            R.string.main_fragment_temperature_label_title,
            R.string.main_fragment_network_label_title,
            R.string.main_fragment_cpu_label_title};

    private String title;
    private String subtitle;
    /**
     * Stored as given. Nothing in the class checks it against the length of the static arrays.
     */
    private int position;

    public MainMenuItem() {
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final int getPosition() {
        return this.position;
    }
}
