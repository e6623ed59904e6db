/*
 * Shows live CPU and memory load: per-core usage tiles, an overall CPU line, and free and total
 * memory, all taken from numbered ConfigStore entries whose titles are parsed as numbers.
 * onCreateView inflates the layout and draws once. It then starts a Timer that runs a
 * CpuMemoryRefreshTask, built with this fragment and the view, every DelayConfig.longDelay
 * milliseconds; onDestroyView cancels it. updateCpuCoreViews is the main redraw: it zeroes
 * totalCpuUsage, lets updateCpuCoreLevel add each core's percentage to it, shows the layout group
 * matching the core count, fills the memory views and finally calls updateCpuInfo, which turns the
 * sum into an average. Percentages map to levels 0 to 5 that index the icon and label arrays of
 * SystemStatRecord.
 */
package com.garmetia.personalstat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.garmetia.personalstat.R;
import com.garmetia.personalstat.common.DecimalFormatter;
import com.garmetia.personalstat.common.DelayConfig;
import com.garmetia.personalstat.model.SyncRecord;
import com.garmetia.personalstat.model.SystemStatRecord;
import com.garmetia.personalstat.stats.ConfigStore;
import com.garmetia.personalstat.stats.SystemMonitor;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.util.LargeNumberFormatter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * fragment_function_data_cpu_memory_current.xml
 */
public class FunctionDataCPUMemoryCurrentFragment extends Fragment {
    /**
     * Created in onCreateView when absent, and cancelled and cleared in onDestroyView.
     */
    private Timer cpuTimer;
    /**
     * Cleared together with the timer because a TimerTask can be scheduled only once, so the next
     * view needs a new one.
     */
    private TimerTask cpuTimerTask;
    /**
     * Shared accumulator: updateCpuCoreViews zeroes it, each updateCpuCoreLevel call that finds
     * both records adds one core's percentage, and updateCpuInfo replaces the sum with the
     * per-core average. Example: cores at 50, 30, 70 and 90 sum to 240 and become 60.0.
     */
    private double totalCpuUsage = 0;
    /**
     * Package-private handler constructed with a reference to this fragment.
     */
    Handler cpuHandler = new CpuMemoryHandler(this);

    /**
     * Maps a usage percentage to a level 0 to 5 that indexes SystemStatRecord.levelIcons and
     * levelLabels, so both arrays need at least six entries. Ranges are half-open: 39.9 gives 1,
     * 40.0 gives 2, 94.9 gives 4 and 95.0 gives 5.
     */
    private static int getUsageLevel(double percentage) {
        // updateCpuCoreLevel leaves a core's percentage at -1 when its current value is -1, so
        // that case and anything lower give level 0.
        if (percentage <= -1)
            return 0;

        if (0.0 <= percentage && percentage < 40.0)
            return 1;

        if (40.0 <= percentage && percentage < 60.0)
            return 2;

        if (60.0 <= percentage && percentage < 80.0)
            return 3;

        if (80.0 <= percentage && percentage < 95.0)
            return 4;

        // Reached for 95 and above and also for values no earlier test matches: anything strictly
        // between -1 and 0, infinity and NaN, which a zero maximum frequency or zero core count
        // can produce.
        return 5;
    }

    /**
     * Returns null only if the constructor throws; the exception is printed rather than passed on.
     */
    public static FunctionDataCPUMemoryCurrentFragment newInstance() {
        FunctionDataCPUMemoryCurrentFragment fragment = null;
        try {
            fragment = new FunctionDataCPUMemoryCurrentFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * Fills the CPU summary line with the core count, level label and average usage. It expects
     * totalCpuUsage to hold the sum of per-core percentages and overwrites it with the average, so
     * a second call without a fresh sum divides again.
     */
    private void updateCpuInfo(final Context context, final View view) {
        SystemMonitor.readCpuModel();

        TextView cpuNameTextView = (TextView) view.findViewById(R.id.fragment_function_cpu_model_name_textView);
        TextView cpuNumberTextView = (TextView) view.findViewById(R.id.fragment_function_cpu_model_number_textView);
        TextView cpuGHzTextView = (TextView) view.findViewById(R.id.fragment_function_cpu_model_ghz_textView);

        // Entry 3's title is parsed as the core count; with no entry the three text views keep
        // what they showed. A non-numeric title makes parseInt throw out of this method.
        SyncRecord numberRecord = ConfigStore.getEntry(3, context);
        if (numberRecord != null) {
            final int cores = Integer.parseInt(numberRecord.getTitle());
            // Double division: 4 cores summing to 149 give 37.25, level 1. A zero count gives
            // infinity or NaN rather than an exception, which getUsageLevel maps to 5.
            totalCpuUsage = totalCpuUsage / cores;

            int cpuUsageLevel = getUsageLevel(totalCpuUsage);

            cpuNameTextView.setText("CPU(" + cores + AppUtils.getStringResource(getActivity(), R.string.function_data_cpu_memory_current_fragment_cpu_count_unit));
            cpuNumberTextView.setText(AppUtils.getStringResource(getActivity(), SystemStatRecord.levelLabels[cpuUsageLevel]));
            // The leading newline starts the percentage on a second line of this text view.
            cpuGHzTextView.setText("\n" + DecimalFormatter.formatDouble(totalCpuUsage) + "%");
        }
    }

    // Painting the cpu core architecture.
    final void updateCpuCoreViews(View view) {
        // Entry 3 again gives the core count; if it is missing nothing in the view is refreshed,
        // memory included.
        SyncRecord numberRecord = ConfigStore.getEntry(3, getActivity());
        if (numberRecord != null) {
            // Reset before summing; without it each timer run would add onto the previous total.
            totalCpuUsage = 0;
            int numberOfCores = Integer.parseInt(numberRecord.getTitle());
            // Only counts 1, 2, 4 and 8 are drawn. Any other count, for example 6, draws no core
            // tiles and changes no group's visibility, but memory is still filled and
            // updateCpuInfo reports 0 divided by 6, that is 0 at level 1.
            switch (numberOfCores) {
                case 1:
                    updateCpuCoreLevel((ImageView) view.findViewById(R.id.fragment_function_part_1_1_imageview),
                            (TextView) view.findViewById(R.id.fragment_function_part_1_1_level_name_textview),
                            (TextView) view.findViewById(R.id.fragment_function_part_1_1_level_percentage_textview), 0);
                    showCoreGroup(view, 1); // Show 1 core layout view.
                    break;
                case 2:
                    updateCpuCoreLevel((ImageView) view.findViewById(R.id.fragment_function_part_2_1_imageview),
                            (TextView) view.findViewById(R.id.fragment_function_part_2_1_level_name_textview),
                            (TextView) view.findViewById(R.id.fragment_function_part_2_1_level_percentage_textview), 0);
                    updateCpuCoreLevel((ImageView) view.findViewById(R.id.fragment_function_part_2_2_imageview),
                            (TextView) view.findViewById(R.id.fragment_function_part_2_2_level_name_textview),
                            (TextView) view.findViewById(R.id.fragment_function_part_2_2_level_percentage_textview), 1);
                    showCoreGroup(view, 2); // Show 2 cores layout view.
                    break;
                case 4:
                    updateCpuCoreLevel((ImageView) view.findViewById(R.id.fragment_function_part_4_1_imageview),
                            (TextView) view.findViewById(R.id.fragment_function_part_4_1_level_name_textview),
                            (TextView) view.findViewById(R.id.fragment_function_part_4_1_level_percentage_textview), 0);
                    updateCpuCoreLevel((ImageView) view.findViewById(R.id.fragment_function_part_4_2_imageview),
                            (TextView) view.findViewById(R.id.fragment_function_part_4_2_level_name_textview),
                            (TextView) view.findViewById(R.id.fragment_function_part_4_2_level_percentage_textview), 1);
                    updateCpuCoreLevel((ImageView) view.findViewById(R.id.fragment_function_part_4_3_imageview),
                            (TextView) view.findViewById(R.id.fragment_function_part_4_3_level_name_textview),
                            (TextView) view.findViewById(R.id.fragment_function_part_4_3_level_percentage_textview), 2);
                    updateCpuCoreLevel((ImageView) view.findViewById(R.id.fragment_function_part_4_4_imageview),
                            (TextView) view.findViewById(R.id.fragment_function_part_4_4_level_name_textview),
                            (TextView) view.findViewById(R.id.fragment_function_part_4_4_level_percentage_textview), 3);
                    showCoreGroup(view, 4); // Show 4 cores layout view.
                    break;
                case 8:
                    updateCpuCoreLevel((ImageView) view.findViewById(R.id.fragment_function_part_8_1_imageview),
                            (TextView) view.findViewById(R.id.fragment_function_part_8_1_level_name_textview),
                            (TextView) view.findViewById(R.id.fragment_function_part_8_1_level_percentage_textview), 0);
                    updateCpuCoreLevel((ImageView) view.findViewById(R.id.fragment_function_part_8_2_imageview),
                            (TextView) view.findViewById(R.id.fragment_function_part_8_2_level_name_textview),
                            (TextView) view.findViewById(R.id.fragment_function_part_8_2_level_percentage_textview), 1);
                    updateCpuCoreLevel((ImageView) view.findViewById(R.id.fragment_function_part_8_3_imageview),
                            (TextView) view.findViewById(R.id.fragment_function_part_8_3_level_name_textview),
                            (TextView) view.findViewById(R.id.fragment_function_part_8_3_level_percentage_textview), 2);
                    updateCpuCoreLevel((ImageView) view.findViewById(R.id.fragment_function_part_8_4_imageview),
                            (TextView) view.findViewById(R.id.fragment_function_part_8_4_level_name_textview),
                            (TextView) view.findViewById(R.id.fragment_function_part_8_4_level_percentage_textview), 3);
                    updateCpuCoreLevel((ImageView) view.findViewById(R.id.fragment_function_part_8_5_imageview),
                            (TextView) view.findViewById(R.id.fragment_function_part_8_5_level_name_textview),
                            (TextView) view.findViewById(R.id.fragment_function_part_8_5_level_percentage_textview), 4);
                    updateCpuCoreLevel((ImageView) view.findViewById(R.id.fragment_function_part_8_6_imageview),
                            (TextView) view.findViewById(R.id.fragment_function_part_8_6_level_name_textview),
                            (TextView) view.findViewById(R.id.fragment_function_part_8_6_level_percentage_textview), 5);
                    updateCpuCoreLevel((ImageView) view.findViewById(R.id.fragment_function_part_8_7_imageview),
                            (TextView) view.findViewById(R.id.fragment_function_part_8_7_level_name_textview),
                            (TextView) view.findViewById(R.id.fragment_function_part_8_7_level_percentage_textview), 6);
                    updateCpuCoreLevel((ImageView) view.findViewById(R.id.fragment_function_part_8_8_imageview),
                            (TextView) view.findViewById(R.id.fragment_function_part_8_8_level_name_textview),
                            (TextView) view.findViewById(R.id.fragment_function_part_8_8_level_percentage_textview), 7);
                    showCoreGroup(view, 8); // Show 8 cores layout view.
                    break;
                default:
                    break;
            }

            // getMemoryUsagePercent is called twice, once for the level and once for the value,
            // and each call reads the store anew. SystemMonitor.toLevel turns the percentage into
            // an index into levelIcons.
            int memoryLevel = SystemMonitor.toLevel(getMemoryUsagePercent());
            final int memoryPercentage = getMemoryUsagePercent();

            // Stays -1 when entry 30 is missing, so the division below gives about -0.00098 rather
            // than 0 and the '-' fallback further down is not taken.
            double totalMemory = -1;
            SyncRecord totalMemRecord = ConfigStore.getEntry(30, getActivity());
            if (totalMemRecord != null)
                totalMemory = Double.parseDouble(totalMemRecord.getTitle());
            // Scales the stored figure down by 1024; for example a title of 4194304 gives 4096.0.
            totalMemory = totalMemory / 1024D;
            // Free memory is the total times the unused fraction: 4096 at 75 percent used gives
            // 4096 × 0.25 = 1024. With the percentage at -1 the factor is 1.01. Dividing by 100.0
            // keeps the int percentage out of integer division.
            double notUsedMem = totalMemory * (1 - memoryPercentage / 100.0);
            ImageView memoryLevelIcon = (ImageView) view.findViewById(R.id.fragment_function_memory_imageview);
            TextView memoryPercentageName = (TextView) view.findViewById(R.id.fragment_function_memory_un_use_percentage_textview);
            TextView memoryCapacityTextView = (TextView) view.findViewById(R.id.fragment_function_memory_label_textview);
            memoryLevelIcon.setImageResource(SystemStatRecord.levelIcons[memoryLevel]);

            // Exactly zero only when usage is 100 percent or the total is 0.
            if (notUsedMem == 0)
                memoryPercentageName.setText("-");
            else {
                LargeNumberFormatter largeNumberFormatter = new LargeNumberFormatter();
                memoryPercentageName.setText(largeNumberFormatter.formatLargeNumber(notUsedMem));
            }
            StringBuilder memoryTotalMore = new StringBuilder();
            memoryTotalMore.append(AppUtils.getStringResource(getActivity(), R.string.function_data_cpu_memory_current_fragment_memory_label));
            // Only a stored total of 0 reaches this '-'; a missing entry leaves a small negative
            // number that gets formatted.
            if (totalMemory == 0)
                memoryTotalMore.append("-");
            else {
                LargeNumberFormatter largeNumberFormatter = new LargeNumberFormatter();
                memoryTotalMore.append(largeNumberFormatter.formatLargeNumber(totalMemory));
            }
            memoryTotalMore.append(")");
            memoryCapacityTextView.setText(memoryTotalMore.toString());

            // Must come after the per-core calls above, because updateCpuInfo divides the total
            // those calls built.
            updateCpuInfo(getActivity(), view); // Set CPU model view.
        }
    }
    // Showing the cpu cores currently existing by calling <code>setCoreVisibility(View view, boolean isVisibleOfOneCore
    // , boolean isVisibleOfTwoCores, boolean isVisibleOfFourCores, boolean isVisibleOfEightCores)</code>
    private static void showCoreGroup(View view, int numberOfCores) {
        // Counts other than 1, 2, 4 and 8 match no case and leave every group's visibility as it
        // was.
        switch (numberOfCores) {
            case 1:
                setCoreVisibility(view, true, false, false, false);
                break;
            case 2:
                setCoreVisibility(view, false, true, false, false);
                break;
            case 4:
                setCoreVisibility(view, false, false, true, false);
                break;
            case 8:
                setCoreVisibility(view, false, false, false, true);
                break;
        }
    }
    // Deeper setter method of <code>showCoreGroup</code>, controls the visibility of the cores architecture.
    private static void setCoreVisibility(View view, boolean isVisibleOfOneCore,
                                          boolean isVisibleOfTwoCores, boolean isVisibleOfFourCores,
                                          boolean isVisibleOfEightCores) {
        RelativeLayout coreOne = (RelativeLayout) view.findViewById(R.id.cpu_1_relativeLayout);
        RelativeLayout coreTwo = (RelativeLayout) view.findViewById(R.id.cpu_2_relativeLayout);
        RelativeLayout coreFour = (RelativeLayout) view.findViewById(R.id.cpu_4_relativeLayout);
        RelativeLayout coreEight = (RelativeLayout) view.findViewById(R.id.cpu_8_relativeLayout);

        // GONE rather than INVISIBLE, so hidden groups take no space; calls from showCoreGroup set
        // exactly one flag true.
        coreOne.setVisibility(isVisibleOfOneCore ? View.VISIBLE : View.GONE);
        coreTwo.setVisibility(isVisibleOfTwoCores ? View.VISIBLE : View.GONE);
        coreFour.setVisibility(isVisibleOfFourCores ? View.VISIBLE : View.GONE);
        coreEight.setVisibility(isVisibleOfEightCores ? View.VISIBLE : View.GONE);
    }
    // Computes the usage percentage and level of one core, adds it to the total and shows it.
    private void updateCpuCoreLevel(ImageView imageView, TextView levelText, TextView percentageText, int coreIndex) {
        SyncRecord maxFreqRecord = null;
        SyncRecord coreRecord = null;

        // Core i reads entry 20+i for its current value and entry 10+i for its maximum frequency.
        // An index outside 0..7 leaves both null and the views untouched.
        switch (coreIndex) {
            case 0:
                coreRecord = ConfigStore.getEntry(20, getActivity());
                maxFreqRecord = ConfigStore.getEntry(10, getActivity());
                break;
            case 1:
                coreRecord = ConfigStore.getEntry(21, getActivity());
                maxFreqRecord = ConfigStore.getEntry(11, getActivity());
                break;
            case 2:
                coreRecord = ConfigStore.getEntry(22, getActivity());
                maxFreqRecord = ConfigStore.getEntry(12, getActivity());
                break;
            case 3:
                coreRecord = ConfigStore.getEntry(23, getActivity());
                maxFreqRecord = ConfigStore.getEntry(13, getActivity());
                break;
            case 4:
                coreRecord = ConfigStore.getEntry(24, getActivity());
                maxFreqRecord = ConfigStore.getEntry(14, getActivity());
                break;
            case 5:
                coreRecord = ConfigStore.getEntry(25, getActivity());
                maxFreqRecord = ConfigStore.getEntry(15, getActivity());
                break;
            case 6:
                coreRecord = ConfigStore.getEntry(26, getActivity());
                maxFreqRecord = ConfigStore.getEntry(16, getActivity());
                break;
            case 7:
                coreRecord = ConfigStore.getEntry(27, getActivity());
                maxFreqRecord = ConfigStore.getEntry(17, getActivity());
                break;
        }

        // Both records are needed; if either is missing this core adds nothing to totalCpuUsage
        // and its views keep their old content.
        if (coreRecord != null && maxFreqRecord != null) {
            double decimalCpuPercentage = -1;

            // Titles are parsed as doubles; a non-numeric title throws NumberFormatException out
            // of the redraw.
            double currentCpuValue = Double.parseDouble(coreRecord.getTitle());
            double maxCpuValue = Double.parseDouble(maxFreqRecord.getTitle());
            // A current value of exactly -1 keeps the percentage at -1 (level 0). Otherwise, for
            // example, 1200000 over 2400000 gives 50.0, level 2; a maximum of 0 gives infinity or
            // NaN, level 5.
            if (currentCpuValue != -1)
                decimalCpuPercentage = (currentCpuValue / maxCpuValue) * 100;
            // The -1 is added as well, so a core with a current value of -1 lowers the sum by 1.
            totalCpuUsage += decimalCpuPercentage;
            int cpuUsageLevel = getUsageLevel(decimalCpuPercentage);
            imageView.setImageResource(SystemStatRecord.levelIcons[cpuUsageLevel]);

            levelText.setText(AppUtils.getStringResource(getActivity(), SystemStatRecord.levelLabels[cpuUsageLevel]));

            percentageText.setText(DecimalFormatter.formatDouble(decimalCpuPercentage) + "%");
        }
    }
    // Calculate the percentage of how much memory has been currently used.
    private int getMemoryUsagePercent() {
        // Stays -1 unless both entry 31 and entry 30 exist.
        int percentage = -1;
        SyncRecord rawMem = ConfigStore.getEntry(31, getActivity());
        if (rawMem != null) {
            double memUsage = Double.parseDouble(rawMem.getTitle());
            // The variable is reused for the total-memory entry once the used value has been read
            // from it.
            rawMem = ConfigStore.getEntry(30, getActivity());
            if (rawMem != null)
                percentage = (int) (memUsage / Double.parseDouble(rawMem.getTitle()) * 100);
        }
        return percentage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the container adds the returned root itself.
        View view = inflater.inflate(R.layout.fragment_function_data_cpu_memory_current, container, false);

        // Runs with whatever totalCpuUsage holds (0 on a new fragment); updateCpuCoreViews then
        // rebuilds the sum and calls updateCpuInfo again.
        updateCpuInfo(getActivity(), view);
        updateCpuCoreViews(view);

        // Timer and task are made with each view and cancelled with it in onDestroyView, and the
        // task keeps the view passed here.
        if (cpuTimer == null) {
            cpuTimer = new Timer();
        }

        if (cpuTimerTask == null) {
            cpuTimerTask = new CpuMemoryRefreshTask(this, view);
        }

        // The first run is immediate (delay 0), then runs repeat every DelayConfig.longDelay
        // milliseconds on the Timer's own background thread, not the UI thread. A cancelled Timer
        // or an already scheduled task would make schedule throw IllegalStateException, which is
        // why onDestroyView clears both.
        cpuTimer.schedule(cpuTimerTask, 0, DelayConfig.longDelay);

        return view;
    }

    @Override
    public void onDestroy() {
        // Lifecycle trace logged at error level with the formatted current time.
        Log.e("FunctionDataCPUMemoryCurrentFragment", "---------------- cpu fragment ---------------- onDestroy : " + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The refresh timer lives as long as the view it fills.
        if (cpuTimer != null) {
            // cancel stops later runs; a run already in progress may still finish.
            cpuTimer.cancel();
            cpuTimer = null;
            cpuTimerTask = null;
        }
        Log.e("FunctionDataCPUMemoryCurrentFragment", "---------------- cpu fragment ---------------- onDestroyView : " + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Log.e("FunctionDataCPUMemoryCurrentFragment", "---------------- cpu fragment ---------------- onDetach : " + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Wrapped so an exception from StatService is printed instead of ending the lifecycle
            // callback; super runs first here and last in onResume.
            StatService.onPause(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        try {
            StatService.onResume(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("FunctionDataCPUMemoryCurrentFragment", "---------------- cpu fragment ---------------- onStop : " + DateUtils2.formatTime(System.currentTimeMillis()));
    }

}
