/*
 * Caches the views of one software row (icon, name, launch button, the two step layouts and their
 * titles), found once by id in the inflated row so SoftwareCompatibilityAdapter can rebind
 * recycled rows without repeated lookups.
 */
package com.garmetia.personalstat.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetia.personalstat.R;

final class SoftwareItemViewHolder {
    final SoftwareCompatibilityAdapter adapter;
    public ImageView icon = null;
    public TextView name = null;
    public Button gotoSettingButton = null;
    public LinearLayout step1Layout = null;
    public LinearLayout autoBootStepLayout = null;
    public TextView compatibilityTitle = null;
    public TextView autoBootTitle = null;

    public SoftwareItemViewHolder(SoftwareCompatibilityAdapter adapter, View convertView) {
        this.adapter = adapter;
        icon = (ImageView) convertView.findViewById(
                R.id.fragment_set_compatibility_software_icon_imageview);
        name = (TextView) convertView.findViewById(
                R.id.fragment_set_compatibility_software_name_textview);
        gotoSettingButton = (Button) convertView.findViewById(
                R.id.fragment_set_compatibility_goto_setting_button);
        // setupHorizontalList searches inside step1Layout for the compatibility list and inside
        // autoBootStepLayout for the auto-boot list, not across the whole row.
        step1Layout = (LinearLayout) convertView.findViewById(
                R.id.fragment_set_compatibility_set_step1_linearlayout);
        compatibilityTitle = (TextView) convertView.findViewById(
                R.id.fragment_set_compatibility_software_compatibility_title);
        autoBootStepLayout = (LinearLayout) convertView.findViewById(
                R.id.fragment_set_compatibility_set_auto_boot_step_linearlayout);
        autoBootTitle = (TextView) convertView.findViewById(
                R.id.fragment_set_compatibility_software_auto_boot_title);
    }

}
