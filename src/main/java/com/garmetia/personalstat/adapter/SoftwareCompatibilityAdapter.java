/*
 * Lists apps as NameValuePair entries, with name as the label and value as the package name. Each
 * row shows the app icon, the name, a button that launches the app, and two strips of step images:
 * a compatibility section and an auto-boot section. The step arrays come from VendorSteps and are
 * chosen by matching the package name against fixed names. GalleryGridAdapter shows them inside a
 * HorizontalListView. When MainPageItems.isXiaomi() is true, the compatibility section is hidden
 * and the auto-boot title is replaced.
 */
package com.garmetia.personalstat.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.model.NameValuePair;
import com.garmetia.personalstat.model.VendorSteps;
import com.garmetia.personalstat.stats.MainPageItems;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.view.HorizontalListView;

import java.util.ArrayList;

public final class SoftwareCompatibilityAdapter extends BaseAdapter {

    /**
     * Package-private so SoftwareLaunchClickListener can read the package name and context for a
     * tapped row.
     */
    ArrayList apps;
    Context context;

    private Activity activity;
    private LayoutInflater inflater = null;
    private int selectedPosition = -1;

    public SoftwareCompatibilityAdapter(Activity activity, ArrayList apps) {
        this.apps = apps;
        this.activity = activity;
        this.context = activity;
        inflater = LayoutInflater.from(context);
    }

    /*
     * Sets up the horizontal list with the steps.
     */
    private void setupHorizontalList(View convertView, int[] stepIds, int type) {
        // Type 0 looks up the compatibility list and any other type the auto-boot list, searching
        // only inside the given layout; errors such as a missing list are printed and ignored so
        // the rest of the row still binds.
        try {
            HorizontalListView listView = 
                (type == 0) ?
                (HorizontalListView) convertView.findViewById(
                        R.id.fragment_software_set_compatibility_horizontal_listview) :
                    (HorizontalListView) convertView.findViewById(
                        R.id.fragment_software_set_auto_boot_horizontal_listview);
            // A new GalleryGridAdapter is built on every bind and given the ids as they are,
            // including null for unmatched packages.
            GalleryGridAdapter adapter = new GalleryGridAdapter(activity, stepIds);
            listView.setListAdapter(adapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public final int getCount() {
        return (apps != null) ? apps.size() : 0;
    }

    public final Object getItem(int position) {
        return (apps != null) ? apps.get(position) : null;
    }

    /**
     * Every row reports id 0, so ids do not tell rows apart.
     */
    public final long getItemId(int position) {
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        SoftwareItemViewHolder holder;
        if ((null == convertView) || (null == convertView.getTag())) {
            // If no view is reused.
            convertView = inflater.inflate(
                    R.layout.fragment_set_compatibility_software_listview_item,
                    null
            );
            holder = new SoftwareItemViewHolder(this, convertView);
            convertView.setTag(holder); 
        } else {
            holder = (SoftwareItemViewHolder) convertView.getTag();
        }

        PackageInfo packageInfo = AppUtils.getPackageInfo(
                context, ((NameValuePair) apps.get(position)).value);
        // When AppUtils finds no PackageInfo the icon is cleared, so a recycled row keeps no other
        // app's icon.
        if (null != packageInfo) {
            holder.icon.setImageDrawable(AppUtils.getAppIcon(context, packageInfo));
        } else {
            holder.icon.setImageDrawable(null);
        }
        holder.name.setText(((NameValuePair) apps.get(position)).name);

        if (MainPageItems.isXiaomi()) {
            // On this branch the compatibility layout and its title are hidden instead of filled.
            holder.step1Layout.setVisibility(View.GONE);
            holder.compatibilityTitle.setVisibility(View.GONE);
            holder.autoBootTitle.setText(AppUtils.getStringResource(context, R.string.set_software_compatibility_fragment_xiaomi_setting_step_title));
        } else {
            String packageName = ((NameValuePair) apps.get(position)).value;
            // Four package names map to compatibility arrays; any other package passes null.
            setupHorizontalList(holder.step1Layout, 
                "com.qihoo360.mobilesafe".equals(packageName) ? VendorSteps.getCompat360Ids()
                : "com.tencent.qqpimsecure".equals(packageName) ? VendorSteps.getTencentStepIds()
                : "com.lbe.security".equals(packageName) ? VendorSteps.getLbeCompatIds()
                : "cn.opda.a.phonoalbumshoushou".equals(packageName) ? VendorSteps.getBaiduStepIds()
                : null, 0);
        }
        String packageName = ((NameValuePair) apps.get(position)).value;
        int[] autoBootStepIds = null;
        if ("com.qihoo360.mobilesafe".equals(packageName)) {
            autoBootStepIds = VendorSteps.getAutoBoot360Ids();
        } else if ("com.tencent.qqpimsecure".equals(packageName)) {
            autoBootStepIds = VendorSteps.getTencentAutoBootIds();
        } else if ("com.lbe.security".equals(packageName)) {
            autoBootStepIds = VendorSteps.getLbeAutoBootIds();
        } else if ("cn.opda.a.phonoalbumshoushou".equals(packageName)) {
            autoBootStepIds = VendorSteps.getBaiduAutoBootIds();
        } else if ("com.android.settings".equals(packageName)) {
            autoBootStepIds = VendorSteps.getMiStepIdsForSdk();
        }
        setupHorizontalList(holder.autoBootStepLayout, autoBootStepIds, 1);

        // Replaced on every bind so the listener uses this row's position.
        holder.gotoSettingButton.setOnClickListener(
                new SoftwareLaunchClickListener(this, position));

        return convertView;
    }

}
