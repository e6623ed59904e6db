/*
 * Shows today's app-usage ranking as a grid of up to twelve app icons, switchable between run
 * count and run time. onCreate loads both rankings once, filters them, converts each to a
 * PackageInfo list, and totals the positive counts and seconds. refreshView then draws the date
 * label, the tab button backgrounds and the grid for the current sortMode. The tab listeners hold
 * this fragment and the root view and reuse the lists built in onCreate. Clicking a filled cell
 * hands its rank and PackageInfo to an AppRunDetailClickListener.
 */
package com.garmetia.personalstat.fragment;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.dialog.CustomDialog;
import com.garmetia.personalstat.model.AppRunRecord;
import com.garmetia.personalstat.stats.AppUsageStats;
import com.garmetia.personalstat.stats.AppUsageSummary;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.ArrayList;

public class FunctionDataAppRunCurrentFragment extends Fragment {
    private final String tag = "FunctionDataAppRunCurrentFragment";

    /**
     * Ranked records by run count; countList is derived from it in the same order, and timeStats
     * and timeList pair up the same way.
     */
    ArrayList countStats;

    ArrayList timeStats;

    private ArrayList countList;

    private ArrayList timeList;

    /**
     * 0 selects the count ranking and 1 the time ranking; any other value falls back to count in
     * refreshView.
     */
    int sortMode;

    /**
     * Sum of positive run counts across countStats; totalTime likewise sums positive run seconds
     * across timeStats.
     */
    int totalCount;

    int totalTime;

    CustomDialog dialog;

    public FunctionDataAppRunCurrentFragment() {

    }

    public static FunctionDataAppRunCurrentFragment newInstance() {
        FunctionDataAppRunCurrentFragment fragment = null;
        try {
            fragment = new FunctionDataAppRunCurrentFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * Turns ranked records into package entries through AppRunRecord.queryPackageInfos; fillGrid
     * casts each element to PackageInfo.
     */
    private ArrayList convertStats(ArrayList stats) {
        return (ArrayList) AppRunRecord.queryPackageInfos(getActivity(), stats);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Starts on the count tab every time the fragment is created.
        sortMode = 0;
        // A one-element list holding today, so both rankings cover only the current day.
        ArrayList timezones = new ArrayList();
        timezones.add(DateUtils2.getToday());
        // Only installed apps get a cell, so the records are kept in step with the cells.
        countStats = AppUsageSummary.filterInstalledRecords(getActivity(), AppUsageStats.loadRanked(getActivity(), 0, timezones, true));
        timeStats = AppUsageSummary.filterInstalledRecords(getActivity(), AppUsageStats.loadRanked(getActivity(), 1, timezones, true));
        countList = convertStats(countStats);
        timeList = convertStats(timeStats);

        totalCount = 0;
        // Skips non-positive values, so a record with 0 runs adds nothing to the total.
        for (Object item : countStats) {
            int temp = ((AppRunRecord) item).getRunTimes();
            if (temp > 0) {
                totalCount = totalCount + temp;
            }
        }

        totalTime = 0;
        for (Object item : timeStats) {
            int temp = ((AppRunRecord) item).getRunSeconds();
            if (temp > 0) {
                totalTime = totalTime + temp;
            }
        }
        // super.onCreate runs only after both rankings and totals are built.
        super.onCreate(savedInstanceState);
    }

    // Lets the tab click listeners redraw the grid
    static void refresh(FunctionDataAppRunCurrentFragment fragment, View root) {
        fragment.refreshView(root);
    }

    private void refreshView(View root) {

        TextView dateTextView = (TextView) root.findViewById(R.id.fragment_function_app_run_date_textView);

        long yesterdayUtc = 0;

        // If the first run was at most one day ago, the label shows only today; otherwise it shows
        // a range from yesterday to today.
        if (System.currentTimeMillis() - AppUsageStats.getFirstRunDate(getActivity()) <= android.text.format.DateUtils.DAY_IN_MILLIS) {
            dateTextView.setText(DateUtils.formatMonthDay(DateUtils2.getToday()));
        } else {
            // Start of today minus one day gives the start of yesterday.
            yesterdayUtc = DateUtils2.getDayStart(System.currentTimeMillis()) - android.text.format.DateUtils.DAY_IN_MILLIS;

            String tz = Time.getCurrentTimezone();
            Time time = new Time(tz);
            time.set(yesterdayUtc);
            // Time.format takes strftime-style codes; %m/%d gives month and day, two digits each.
            String datePattern = "%m/%d";
            StringBuilder sb = new StringBuilder().append(time.format(datePattern));
            sb.append(" - ").append(DateUtils.formatMonthDay(DateUtils2.getToday()));
            dateTextView.setText(sb.toString());
        }

        Button countButton = (Button) root.findViewById(R.id.fragment_function_app_run_count_button);
        Button timeButton = (Button) root.findViewById(R.id.fragment_function_app_run_time_button);

        // Each tab shows its clicked background only when sortMode selects it.
        countButton.setBackgroundResource((sortMode == 0) ? R.drawable.count_click : R.drawable.count_normal);
        timeButton.setBackgroundResource((sortMode == 1) ? R.drawable.time_click : R.drawable.time_normal);

        ArrayList list;
        switch (sortMode) {
            case 1:
                list = timeList;
                break;
            case 0:  // Fall through
            default:
                list = countList;
        }
        fillGrid(root, list);
    }

    /**
     * Three rows by four columns give twelve cells; records past the twelfth are not shown.
     */
    private static final int[] rowIds = new int[]{R.id.fragment_function_data_app_run_row_1, R.id.fragment_function_data_app_run_row_2, R.id.fragment_function_data_app_run_row_3};
    private static final int[] columnIds = new int[]{R.id.fragment_function_data_app_run_column_1, R.id.fragment_function_data_app_run_column_2, R.id.fragment_function_data_app_run_column_3, R.id.fragment_function_data_app_run_column_4};

    private void fillGrid(View root, ArrayList list) {
        for (int i = 0; i < columnIds.length; i++) {
            View columnView = root.findViewById(columnIds[i]);

            for (int j = 0; j < rowIds.length; j++) {
                View iconView = columnView.findViewById(rowIds[j]);

                // Ranks fill column by column: column 0 holds ranks 0 to 2, and i = 2, j = 1 gives
                // rank 7, labelled "NO.8".
                int rankIndex = i * 3 + j;

                PackageInfo info;

                if (rankIndex < list.size()) {
                    info = (PackageInfo) list.get(rankIndex);
                    ImageView backgroundView = (ImageView) iconView.findViewById(R.id.app_run_unit_background_imageView);
                    backgroundView.setImageResource(R.drawable.app_background_run);
                    ImageView logoView = (ImageView) iconView.findViewById(R.id.app_run_logo_imageView);
                    TextView nameView = (TextView) iconView.findViewById(R.id.app_run_name_textView);
                    logoView.setVisibility(View.VISIBLE);
                    nameView.setVisibility(View.VISIBLE);

                    logoView.setImageDrawable(AppUtils.getAppIcon(getActivity(), info));
                    StringBuilder displayTextSB = new StringBuilder();
                    displayTextSB.append("NO.").append(rankIndex + 1);
                    nameView.setText(displayTextSB.toString());
                    // Each filled cell's background gets a listener carrying its rank and
                    // PackageInfo.
                    backgroundView.setOnClickListener(new AppRunDetailClickListener(this, rankIndex, info));
                } else {
                    ImageView backgroundView = (ImageView) iconView.findViewById(R.id.app_run_unit_background_imageView);
                    backgroundView.setImageResource(R.drawable.app_background_no);
                    ImageView logoView = (ImageView) iconView.findViewById(R.id.app_run_logo_imageView);
                    TextView nameView = (TextView) iconView.findViewById(R.id.app_run_name_textView);
                    logoView.setVisibility(View.INVISIBLE);
                    nameView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_function_data_app_run_current, container, false);
        // The grid is drawn before the tab listeners are attached, using the sortMode set in
        // onCreate.
        refreshView(view);

        Button countButton = (Button) view.findViewById(R.id.fragment_function_app_run_count_button);
        // Both tab listeners keep this fragment and this root view, so they redraw the same
        // inflated layout.
        countButton.setOnClickListener(new AppRunCountTabClickListener(this, view));

        Button timeButton = (Button) view.findViewById(R.id.fragment_function_app_run_time_button);
        timeButton.setOnClickListener(new AppRunTimeTabClickListener(this, view));

        return view;
    }

    /*************************** Lifecycle management of Fragment ******************************/

    @Override
    public void onStop() {
        super.onStop();
        // Lifecycle steps are only logged, at error level under the tag field.
        Log.e(tag, "---------------- app fragment ---------------- onStop : " + DateUtils2.formatDateTime(System.currentTimeMillis()));
    }

    @Override
    public void onDestroyView()  {
        Log.e(tag, "---------------- app fragment ---------------- onDestroyView : " + DateUtils2.formatDateTime(System.currentTimeMillis()));
        super.onDestroyView();
    }

    @Override
    public void onDestroy()  {
        Log.e(tag, "---------------- app fragment ---------------- onDestroy : " + DateUtils2.formatDateTime(System.currentTimeMillis()));
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.e(tag, "---------------- app fragment ---------------- onDetach : " + DateUtils2.formatDateTime(System.currentTimeMillis()));
        super.onDetach();
    }

    // Baidu Mobstat analytics
    @Override
    public void onPause() {
        super.onPause();
        try {
            // Analytics errors are caught so pausing continues.
            com.baidu.mobstat.StatService.onPause(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        try {
            // Reported before super.onResume, the reverse of onPause's order.
            com.baidu.mobstat.StatService.onResume(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }
}
