/*
 * Shows the charging screen: phone brand and model, battery level text, a battery image and a
 * charging icon drawn by ImageComposer. The text colors, level text and battery image are chosen
 * by the plug state stored in StoredBatteryState. onCreateView inflates the layout, draws once
 * with updateChargingViews and starts a Timer that runs a ChargingRefreshTask, built with this
 * fragment and the view, every DelayConfig.getDefaultDelay() milliseconds. onDestroyView cancels
 * the timer and clears it and the task, so the next view gets new ones. The remaining lifecycle
 * methods report pause and resume to StatService and log lifecycle steps.
 */
package com.garmetia.personalstat.fragment;

import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.garmetia.personalstat.R;
import com.garmetia.personalstat.common.DelayConfig;
import com.garmetia.personalstat.stats.ImageComposer;
import com.garmetia.personalstat.stats.StoredBatteryState;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * fragment_function_data_charging_current.xml
 */
public class FunctionDataChargingCurrentFragment extends Fragment {
    /**
     * Exists only between onCreateView and onDestroyView; cleared there so that a fresh Timer is
     * made, since a cancelled one accepts no tasks.
     */
    private Timer chargingTimer;
    /**
     * Cleared with the timer because a TimerTask can be scheduled only once.
     */
    private TimerTask chargingTimerTask;
    /**
     * Package-private handler constructed with a reference to this fragment.
     */
    Handler chargingHandler = new ChargingHandler(this);

    /**
     * Returns null only if the constructor throws; the exception is printed, not passed on.
     */
    public static FunctionDataChargingCurrentFragment newInstance() {
        FunctionDataChargingCurrentFragment fragment = null;
        try {
            fragment = new FunctionDataChargingCurrentFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * Redraws the phone model, battery text and battery images. The getPlugged value is
     * read as the plug state: 0, BatteryManager.BATTERY_PLUGGED_AC or BATTERY_PLUGGED_USB. Any
     * other value, such as BATTERY_PLUGGED_WIRELESS, leaves the colors, text and image as they
     * were.
     */
    final void updateChargingViews(View charging_view) {
        TextView phoneModelTextView = (TextView) charging_view.findViewById(R.id.fragment_function_data_charging_current_phonemodel_textview);
        TextView batLevelDetailTextView = (TextView) charging_view.findViewById(R.id.fragment_function_data_charging_current_battery_textview);
        ImageView chargingIconImageView = (ImageView) charging_view.findViewById(R.id.fragment_function_data_charging_current_battery_car_green);

        // The text color depends on whether the device is charging or not.
        switch (StoredBatteryState.getPlugged(getActivity())) {
            case 0: // charging_plugged_none
                phoneModelTextView.setTextColor(getResources().getColor(R.color.uncharging_phone_model));
                break;
            case BatteryManager.BATTERY_PLUGGED_AC: // charging_plugged_ac
                phoneModelTextView.setTextColor(getResources().getColor(R.color.charging_phone_model));
                break;
            case BatteryManager.BATTERY_PLUGGED_USB: // charging_plugged_usb
                phoneModelTextView.setTextColor(getResources().getColor(R.color.charging_phone_model));
                break;
        }
        // Set whatever the plug state, including states the switch above ignores.
        phoneModelTextView.setText(AppUtils.getDeviceBrand() + " " + AppUtils.getDeviceModel());

        // A negative level leaves the level text and its color as they were.
        int batteryLevel = StoredBatteryState.getLevel(getActivity());
        if (batteryLevel >= 0) {
            switch (StoredBatteryState.getPlugged(getActivity())) {
                case 0: // charging_plugged_none
                    batLevelDetailTextView.setTextColor(this.getResources().getColor(R.color.uncharging_remark));
                    // Label, level and "%)" are joined, so a level of 80 makes the text end with
                    // "80%)".
                    batLevelDetailTextView.setText(AppUtils.getStringResource(getActivity(), R.string.function_data_charging_current_fragment_charging_plugged_none_label)
                            + batteryLevel + "%)");
                    break;
                case BatteryManager.BATTERY_PLUGGED_AC: // charging_plugged_ac
                    batLevelDetailTextView.setTextColor(this.getResources().getColor(R.color.charging_remark));
                    batLevelDetailTextView.setText(AppUtils.getStringResource(getActivity(), R.string.function_data_charging_current_fragment_charging_plugged_label)
                            + batteryLevel + "%)");
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB: // charging_plugged_usb
                    batLevelDetailTextView.setTextColor(this.getResources().getColor(R.color.charging_remark));
                    batLevelDetailTextView.setText(AppUtils.getStringResource(getActivity(), R.string.function_data_charging_current_fragment_charging_plugged_label)
                            + batteryLevel + "%)");
                    break;
            }
        }

        ImageView batterSelfView = (ImageView) charging_view.findViewById(R.id.fragment_function_stat_charging_date_imageView);

        // The plug state is read afresh here rather than reused from the earlier switches.
        switch (StoredBatteryState.getPlugged(getActivity())) {
            case 0: // charging_plugged_none
                batterSelfView.setImageResource(R.drawable.battery_nocharge);
                break;
            case BatteryManager.BATTERY_PLUGGED_AC: // charging_plugged_ac
                batterSelfView.setImageResource(R.drawable.battery_charge_adapter);
                break;
            case BatteryManager.BATTERY_PLUGGED_USB: // charging_plugged_usb
                batterSelfView.setImageResource(R.drawable.battery_charge_usb);
                break;
        }

        // Drawn on each redraw whatever the plug state, with the activity as context.
        ImageComposer.renderIcon(chargingIconImageView, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_function_data_charging_current, container, false);

        // Any exception from the first draw or from scheduling is printed and the view is still
        // returned, possibly with no refresh running.
        try {
            if (view != null) {
                updateChargingViews(view);
            }

            // Timer and task are made with each view and cancelled with it in onDestroyView, and the
            // task keeps the view passed here.
            if (chargingTimer == null) {
                chargingTimer = new Timer();
            }

            if (chargingTimerTask == null) {
                chargingTimerTask = new ChargingRefreshTask(this, view);
            }

            // Starts at once, then repeats every DelayConfig.getDefaultDelay() milliseconds on the
            // Timer's background thread; schedule would throw if the task had already been
            // scheduled or the timer cancelled.
            chargingTimer.schedule(chargingTimerTask, 0, DelayConfig.getDefaultDelay());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // Lifecycle trace logged at error level with the formatted current time.
        Log.e("FunctionDataChargingCurrentFragment", "---------------- charging fragment ---------------- onDestroy : " + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The refresh timer lives as long as the view it fills.
        if (chargingTimer != null) {
            // Stops later runs; a run already underway may still finish.
            chargingTimer.cancel();
            chargingTimer = null;
            chargingTimerTask = null;
        }
        Log.e("FunctionDataChargingCurrentFragment", "---------------- charging fragment ---------------- onDestroyView : " + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Log.e("FunctionDataChargingCurrentFragment", "---------------- charging fragment ---------------- onDetach : " + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Wrapped so an exception from StatService is printed instead of ending the callback;
            // super runs first here and last in onResume.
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

        Log.e("FunctionDataChargingCurrentFragment", "---------------- charging fragment ---------------- onStop : " + DateUtils2.formatTime(System.currentTimeMillis()));
    }

}
