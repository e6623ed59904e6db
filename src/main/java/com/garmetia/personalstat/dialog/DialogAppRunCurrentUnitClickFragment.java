/*
 * Dialog fragment showing one app's name, icon, a total and its percentage. onCreate reads the
 * mode, package name, value and percent from the arguments. onCreateView inflates the layout,
 * fills it from the package manager and those fields, labels the value according to the mode and
 * wires the close button. Arguments must be set before the fragment is created, since onCreate
 * reads them without a null check.
 */
package com.garmetia.personalstat.dialog;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.util.AppUtils;

public class DialogAppRunCurrentUnitClickFragment extends DialogFragment {
    /**
     * 1 labels the value as seconds; 0 and any other value label it as times.
     */
    private int mode;
    private String packageName;
    /**
     * Shown as a plain integer in every mode, with no duration formatting.
     */
    private int dataValue;
    /**
     * 0 or below is shown as "<1%".
     */
    private int percentValue;

    /**
     * 设置模式对应的名称
     */
    private static void setDataName(View view, String name) {
        TextView dataNameTextView = (TextView) view.findViewById(R.id.dialog_app_run_current_unit_data_name_textView);
        dataNameTextView.setText(name);
    }

    /**
     * 设置模式对应的占比
     */
    private static void setPercentName(View view, String name) {
        TextView percentNameTextView = (TextView) view.findViewById(R.id.dialog_app_run_current_unit_percent_name_textView);
        percentNameTextView.setText(name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate; a missing key gives 0 for the int values and null for
        // package_name.
        Bundle args = getArguments();
        mode = args.getInt("mode");
        packageName = args.getString("package_name");
        dataValue = args.getInt("data");
        percentValue = args.getInt("percent");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_app_run_current_unit_click, container, false);
        // The title feature must be requested before the dialog's content is set, which
        // DialogFragment does only after onCreateView returns.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 设置应用名称
        PackageManager pm = this.getActivity().getPackageManager();
        try {
            // If the package is not found, the stack trace is printed and the title keeps the
            // layout's default text; the icon lookup below still runs.
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            TextView titleTextView = (TextView) view.findViewById(R.id.dialog_app_run_current_unit_title_textView);
            titleTextView.setText(pm.getApplicationLabel(applicationInfo));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 获取并设置app图标
        Drawable icon;
        try {
            // A second lookup with its own catch, so a missing package leaves the icon as inflated
            // without affecting the title step.
            icon = pm.getApplicationIcon(packageName);
            ImageView iconImageView = (ImageView) view.findViewById(R.id.dialog_app_run_current_unit_icon_imageView);
            iconImageView.setImageDrawable(icon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 设置启动应用次数或应用时间
        TextView dataTextView = (TextView) view.findViewById(R.id.dialog_app_run_current_unit_data_textView);
        dataTextView.setText(new StringBuilder(String.valueOf(dataValue)).toString());

        // 设置应用次数或应用时间占比
        TextView percentTextView = (TextView) view.findViewById(R.id.dialog_app_run_current_unit_percent_textView);
        // A percent of 0 gives "<1%", while 45 gives "45%".
        if (percentValue <= 0) {
            percentTextView.setText("<1%");
        } else {
            percentTextView.setText(new StringBuilder(String.valueOf(percentValue)).append("%").toString());
        }

        // Only the data label depends on the mode; the percent label is the same resource in all
        // three branches.
        switch (mode) {
            case 0:
                setDataName(view, AppUtils.getStringResource(getActivity(), R.string.app_category_list_show_activity_times));
                setPercentName(view, AppUtils.getStringResource(getActivity(), R.string.app_category_list_show_activity_percent));
                break;
            case 1:
                setDataName(view, AppUtils.getStringResource(getActivity(), R.string.app_category_list_show_activity_seconds));
                setPercentName(view, AppUtils.getStringResource(getActivity(), R.string.app_category_list_show_activity_percent));
                break;
            default:
                setDataName(view, AppUtils.getStringResource(getActivity(), R.string.app_category_list_show_activity_times));
                setPercentName(view, AppUtils.getStringResource(getActivity(), R.string.app_category_list_show_activity_percent));
                break;
        }

        Button closeButton = (Button) view.findViewById(R.id.dialog_app_run_current_unit_close_button);
        closeButton.setOnClickListener(new CurrentUnitDismissListener(this));
        return view;
    }
}
