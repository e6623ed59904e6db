/*
 * Rebuilds the statistics table of FunctionDataDayFragment when a message carrying a view arrives.
 * It picks the builder by the fragment's functionType: 0 screen state, 2 charging, 3 chart data, 4
 * today's traffic and 5 the daily table. The chosen table is wrapped with TableModel.create into
 * the fragment's statData, and updateViews then draws it into the view from the message. Any other
 * type leaves statData as it was but still redraws.
 */
package com.garmetia.personalstat.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.model.DayStatTable;
import com.garmetia.personalstat.model.SyncRecord;
import com.garmetia.personalstat.model.TableModel;
import com.garmetia.personalstat.stats.ChargeStats;
import com.garmetia.personalstat.stats.ConfigStore;
import com.garmetia.personalstat.stats.DailyStatBuilder;
import com.garmetia.personalstat.stats.RecordManager;
import com.garmetia.personalstat.stats.StatCalculator;
import com.garmetia.personalstat.stats.StatTableBuilder;
import com.garmetia.personalstat.stats.TrafficReportBuilder;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.util.AppUtils;

final class DayDataHandler extends Handler {
    final FunctionDataDayFragment fragment;

    DayDataHandler(FunctionDataDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            View view = (View) message.obj;
            if (view != null) {
                // The order of the cases does not matter; default only breaks, so updateViews
                // below still runs with the old statData.
                switch (fragment.functionType) {
                    default:
                        break;
                    case 0:
                        // Config entry 90 holds an integer as its title; when the entry is
                        // missing, control falls through to the ordinary screen-state table below.
                        SyncRecord syncRecord = ConfigStore.getEntry(90,
                                fragment.getActivity());
                        if (syncRecord != null) {
                            // parseInt throws NumberFormatException on non-numeric text, which the
                            // outer catch prints, so neither statData nor the view changes.
                            int storedValue = Integer.parseInt(syncRecord.getTitle());
                            // the session time is only looked up when the stored value is 2
                            if (storedValue == 2 && DateUtils2.daysBetween(System.currentTimeMillis(),
                                    RecordManager.getLastSessionTime(fragment.getActivity())) > 0) {
                                // Reached only when the stored value is 2 and daysBetween, from
                                // now to the last session time, is above 0. A fixed summary table
                                // then replaces the live screen-state data.
                                DayStatTable table = new DayStatTable(2, 3);
                                FragmentActivity activity = fragment.getActivity();
                                // The table gets two titles and three drawable ids, as many as the
                                // two sizes given to its constructor.
                                String[] titleset = new String[2];
                                titleset[0] = AppUtils.getStringResource(activity,
                                        R.string.stat_screen_state_mbll_total_times);
                                titleset[1] = AppUtils.getStringResource(activity,
                                        R.string.stat_screen_state_mbll_total_seconds);
                                table.setTitles(titleset);
                                int columnIds[] = new int[3];
                                columnIds[0] = R.drawable.light;
                                columnIds[1] = R.drawable.unlock;
                                columnIds[2] = R.drawable.lock;
                                table.setColumnIds(columnIds);
                                // The cells are built from this same table object and then stored
                                // back into it.
                                table.fillCells(StatTableBuilder.buildSummaryTable(table));
                                fragment.statData = TableModel.create(table);
                                // This break leaves the switch directly, skipping the screen-state
                                // table built below.
                                break;
                            }
                            // A stored value other than 2, or no day elapsed, ends here with the
                            // live screen-state table.
                            fragment.statData = TableModel.create(StatTableBuilder
                                    .buildScreenStateTable(fragment.getActivity()));
                            break;
                        }
                        // The same live table as above, used when entry 90 is absent.
                        fragment.statData = TableModel.create(StatTableBuilder
                                .buildScreenStateTable(fragment.getActivity()));
                        break;
                    case 5:
                        fragment.statData = TableModel.create(DailyStatBuilder
                                .buildDailyTable(fragment.getActivity()));
                        break;
                    case 2:
                        fragment.statData = TableModel.create(ChargeStats
                                .buildChargingTable(fragment.getActivity()));
                        break;
                    case 3:
                        fragment.statData = TableModel.create(StatCalculator
                                .buildChartData(fragment.getActivity()));
                        break;
                    case 4:
                        fragment.statData = TableModel.create(TrafficReportBuilder
                                .buildTodayTable(fragment.getActivity()));
                        break;
                }
                // Runs for every functionType, after statData has been set.
                fragment.updateViews(view);
            }
        } catch (Exception e) {
            // If updateViews throws, the new statData stays set but undrawn; if a builder throws,
            // the old statData stays.
            e.printStackTrace();
        }
    }
}
