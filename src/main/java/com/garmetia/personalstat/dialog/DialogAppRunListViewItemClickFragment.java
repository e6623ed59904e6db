/*
 * Dialog fragment showing a line chart of one app's records. onCreate reads the package name,
 * selected dates and record type from the arguments. onCreateView then sets the app's label as the
 * title and draws the first series that LineChartBuilder builds from them into the chart
 * container.
 */
package com.garmetia.personalstat.dialog;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.model.LineChartSeries;
import com.garmetia.personalstat.stats.LineChartBuilder;
import com.garmetia.personalstat.stats.LineChartFactory;

import java.util.ArrayList;

/**
 * 列表项点击弹出对话框.
 */
public class DialogAppRunListViewItemClickFragment extends DialogFragment {
    /**
     * Read from the "title" argument but used as a package name, for both the label lookup and the
     * chart.
     */
    private String packageName;
    /**
     * Raw list from the "select_dates" serializable argument, passed unchanged to buildLineChart.
     */
    private ArrayList selectDates;
    /**
     * From the "rank_type" argument; passed to buildLineChart as its last argument.
     */
    private int recordType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        packageName = bundle.getString("title");
        selectDates = (ArrayList) bundle.getSerializable("select_dates");
        recordType = bundle.getInt("rank_type");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the root element's XML layout parameters are not applied.
        View createdView = inflater.inflate(R.layout.dialog_app_run_list_view_item_click, null);
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 关闭按钮
        Button closeButton = (Button) createdView.findViewById(R.id.dialog_app_run_list_view_item_click_close_button);
        closeButton.setOnClickListener(new ListViewItemDismissListener(this));

        // 获取应用名称
        String applicationName = "";
        PackageManager packageManager = this.getActivity().getPackageManager();
        try {
            // A package that is not found prints the stack trace and leaves applicationName at its
            // initial empty value.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            applicationName = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView applicationNameTextView = (TextView) createdView.findViewById(R.id.dialog_app_run_list_view_item_click_title_textView);
        applicationNameTextView.setText(applicationName);

        // Only series [0] is drawn; the chart is built whether or not the name lookup succeeded.
        LineChartSeries lineChartSeries = LineChartBuilder.buildLineChart(this.getActivity(),
                selectDates, packageName, recordType).getSeries()[0];
        RelativeLayout chartContainer = (RelativeLayout) createdView.findViewById(R.id.dialog_app_run_list_view_item_click_relativeLayout);
        // Removes any children the inflated container has, so the chart is its only child.
        chartContainer.removeAllViews();
        View chartView = LineChartFactory.createChart(this.getActivity(), lineChartSeries);
        chartContainer.addView(chartView);
        return createdView;
    }
}
