/*
 * Builds a CustomDialog from a PageItem. The setters store a title, fixed confirm and cancel
 * labels and up to three click callbacks. create() then inflates the custom_dialog layout, binds
 * its views and wires the buttons. It then switches on the item's index to pick an arrangement:
 * confirm/cancel message, single-button message, close-only message, app total with percentage,
 * per-app line chart, or message with no buttons. setData must be called before create(), because
 * create() reads the item without a null check. Clicks go through PositiveClickListener,
 * NegativeClickListener and NeutralClickListener, which read the callbacks from this builder when
 * clicked.
 */
package com.garmetia.personalstat.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.model.LineChartSeries;
import com.garmetia.personalstat.model.PageItem;
import com.garmetia.personalstat.model.SyncRecord;
import com.garmetia.personalstat.stats.AppInfoHelper;
import com.garmetia.personalstat.stats.ConfigStore;
import com.garmetia.personalstat.stats.LineChartBuilder;
import com.garmetia.personalstat.stats.LineChartFactory;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DurationFormatter;

/**
 * Each create() call makes a new dialog and rebinds every view field below to it, so those fields
 * always refer to the most recently created dialog.
 */
public final class CustomDialogBuilder {
    private Context context;
    /**
     * Drives create(): getIndex picks the arrangement, getTitle is the message text, getBody feeds
     * index 1 and getFooter feeds index 2.
     */
    private PageItem data;
    /**
     * Set only by setDefaultTitle; indexes 1, 2, 9 and 12 replace the title view's text later in
     * create() anyway.
     */
    private String title;
    /**
     * Non-null only after setPositiveButton; create() hides the confirm button while it is null,
     * and showSimpleLayout does not make it visible again, so a single-button layout needs
     * setPositiveButton.
     */
    private String confirmText;
    /**
     * Non-null only after setNegativeButton; showConfirmLayout sets the cancel text but never its
     * visibility, so without that call the cancel button stays hidden there.
     */
    private String cancelText;

    /**
     * The inflated custom_dialog root, kept so the helper methods can look up the bottom bar and
     * split line, which have no fields of their own.
     */
    private View contentView;
    private View customView;

    private TextView titleTextView;
    private TextView messageTextView;
    /**
     * 执行操作按钮
     */
    private Button confirmButton;
    /**
     * 取消按钮
     */
    private Button cancelButton;
    /**
     * Hidden only by showSimpleLayout, where just the confirm button should remain.
     */
    private LinearLayout confirmCancelLayout;
    /**
     * Holds the message text; shown by the message arrangements and hidden by indexes 1 and 2.
     */
    private RelativeLayout messageVersionLayout;
    /**
     * Shown only for index 1, where the app total and percentage are filled in; every other
     * handled index hides it.
     */
    private LinearLayout messageLinearLayout;
    /**
     * dialog数据包裹LinearLayout
     */
    private LinearLayout itemRankLayout;
    /**
     * Made visible only for index 2, where itemRankLayout receives the chart; the other handled
     * indexes hide it.
     */
    private LinearLayout itemRankLayoutData;

    private ImageView iconImageView;
    private TextView dataNameTextView;
    private TextView dataTextView;
    private TextView percentNameTextView;
    private TextView percentTextView;
    /**
     * Receives the neutral callback; shown by showBottomLessLayout and hidden by
     * showConfirmLayout, showSimpleLayout and index 9.
     */
    private Button closeButton;

    // button click callbacks
    DialogInterface.OnClickListener positiveClickListener;
    /**
     * These callbacks are package-private because the wrapper listener classes read them from the
     * builder at click time, so replacing one after create() changes what an existing dialog
     * calls.
     */
    DialogInterface.OnClickListener negativeClickListener;
    DialogInterface.OnClickListener neutralClickListener;

    /**
     * Used only for index 2, to show the count or time icon and the chart's axis unit.
     */
    private ImageView runImageView;
    private TextView unitTextView;

    public CustomDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Reads the R.string.prompt text and casts it to String; without this call title stays null.
     */
    public final CustomDialogBuilder setDefaultTitle() {
        this.title = (String) context.getText(R.string.prompt);
        return this;
    }

    /**
     * Stores the reference without copying; create() reads the item later, so changes made to it
     * before create() are reflected.
     */
    public final CustomDialogBuilder setData(PageItem pageItem) {
        this.data = pageItem;
        return this;
    }

    /**
     * 用于设置对话框的确认按钮显示内容和点击监听器
     *
     * @param positiveButtonClickListener 确认点击事件
     */
    public final CustomDialogBuilder setPositiveButton(DialogInterface.OnClickListener positiveButtonClickListener) {
        // The label is always R.string.confirm; only the callback comes from the caller. A null
        // callback still shows the button, but with no click handler.
        this.confirmText = (String) context.getText(R.string.confirm);
        this.positiveClickListener = positiveButtonClickListener;
        return this;
    }

    /**
     * 用于设置对话框的取消按钮显示内容和点击监听器
     *
     * @param negativeButtonClickListener 取消点击事件
     */
    public final CustomDialogBuilder setNegativeButton(DialogInterface.OnClickListener negativeButtonClickListener) {
        // The label is always R.string.cancel; as with the confirm button, a null callback leaves
        // the shown button without a handler.
        this.cancelText = (String) context.getText(R.string.cancel);
        this.negativeClickListener = negativeButtonClickListener;
        return this;
    }

    /**
     * Sets no label: this callback is attached to the close button, not to a third dialog button.
     */
    public final CustomDialogBuilder setNeutralButton(DialogInterface.OnClickListener neutralButtonClickListener) {
        this.neutralClickListener = neutralButtonClickListener;
        return this;
    }

    /**
     * Must run after setData. A second call builds an independent dialog, but this builder's view
     * fields then point at the newer one.
     */
    public final CustomDialog create() {
        //通过LayoutInflater来加载一个xml的布局文件作为一个View对象
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 初始化对话框
        CustomDialog dialog = new CustomDialog(context);
        // 为对话框添加一层包装
        contentView = inflater.inflate(R.layout.custom_dialog, null);
        dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleTextView = (TextView) contentView.findViewById(R.id.custom_dialog_app_run_current_unit_title_textView);
        messageTextView = (TextView) contentView.findViewById(R.id.message);
        confirmButton = (Button) contentView.findViewById(R.id.confirm_btn);
        cancelButton = (Button) contentView.findViewById(R.id.cancel_btn);
        confirmCancelLayout = (LinearLayout) contentView.findViewById(R.id.custom_dialog_spit_confirm_and_cancel_view);
        messageVersionLayout = (RelativeLayout) contentView.findViewById(R.id.custom_dialog_message_relativeLayout);
        messageLinearLayout = (LinearLayout) contentView.findViewById(R.id.custom_dialog_message_linearLayout);
        itemRankLayout = (LinearLayout) contentView.findViewById(R.id.custom_dialog_app_run_list_view_item_click_linearlayout);
        itemRankLayoutData = (LinearLayout) contentView.findViewById(R.id.custom_dialog_app_run_out_linearlayout);
        iconImageView = (ImageView) contentView.findViewById(R.id.custom_dialog_app_run_current_unit_icon_imageView);
        dataNameTextView = (TextView) contentView.findViewById(R.id.custom_dialog_app_run_current_unit_data_name_textView);
        dataTextView = (TextView) contentView.findViewById(R.id.custom_dialog_app_run_current_unit_data_textView);
        percentNameTextView = (TextView) contentView.findViewById(R.id.custom_dialog_app_run_current_unit_percent_name_textView);
        percentTextView = (TextView) contentView.findViewById(R.id.custom_dialog_app_run_current_unit_percent_textView);
        closeButton = (Button) contentView.findViewById(R.id.custom_dialog_app_run_current_unit_close_button);
        runImageView = (ImageView) contentView.findViewById(R.id.custom_dialog_app_run_imageview);
        unitTextView = (TextView) contentView.findViewById(R.id.custom_dialog_app_run_unit_textview);

        // set the dialog title
        titleTextView.setText(title);
        // setFakeBoldText makes the Paint draw the title bold whatever the typeface.
        titleTextView.getPaint().setFakeBoldText(true);

        // if the positive button is set, show the confirm button
        if (confirmText != null) {
            confirmButton.setText(confirmText);
            if (positiveClickListener != null) {
                confirmButton.setOnClickListener(new PositiveClickListener(this, dialog));
            }
        } else {
            confirmButton.setVisibility(View.GONE);
        }

        // if the negative button is set, show the cancel button
        if (cancelText != null) {
            cancelButton.setText(cancelText);
            if (negativeClickListener != null) {
                cancelButton.setOnClickListener(new NegativeClickListener(this, dialog));
            }
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        // if the neutral button is set, bind it to the close button
        if (neutralClickListener != null) {
            closeButton.setOnClickListener(new NeutralClickListener(this, dialog));
        }

        // An index outside the listed cases falls to default and leaves the inflated layout as it
        // is, with only the title and buttons set above.
        switch (data.getIndex()) {
            // message with confirm and cancel buttons
            case 0:
            // Indexes 0, 5 and 8 share the confirm/cancel arrangement; showConfirmLayout relabels
            // both buttons for 5, while 0 and 8 get the generic cancel label.
            case 5:
            case 8:
                showConfirmLayout();
                break;

            // app run count or duration with its percentage
            case 1:
                // Hides the message area, chart container, bottom button bar and split line; the
                // close button is left as inflated.
                messageVersionLayout.setVisibility(View.GONE);
                messageLinearLayout.setVisibility(View.VISIBLE);
                itemRankLayoutData.setVisibility(View.GONE);
                View layout1 = contentView.findViewById(R.id.custom_dialog_bottom_button_linearLayout);
                layout1.setVisibility(View.GONE);
                View splitLine1 = contentView.findViewById(R.id.custom_dialog_message_spit_line_linearLayout);
                splitLine1.setVisibility(View.GONE);
                messageLinearLayout.setBackgroundResource(R.drawable.custom_dialog_app_message_background);

                // The body's label is the key passed to AppInfoHelper for both the dialog title
                // and the icon.
                titleTextView.setText(AppInfoHelper.getAppLabel(context, data.getBody().getLabel()));
                iconImageView.setImageDrawable(AppInfoHelper.getAppIcon(context, data.getBody().getLabel()));
                String dataName = "";
                // getCount acts as a mode here: 1 means a duration, and 0 or any other value means
                // a run count, so both 0 and 7 give the total-times label.
                switch (data.getBody().getCount()) {
                    case 0:
                        dataName = AppUtils.getStringResource(context,
                                R.string.custom_dialog_app_run_total_times);
                        break;
                    case 1:
                        dataName = AppUtils.getStringResource(context,
                                R.string.custom_dialog_app_run_total_seconds);
                        break;
                    default:
                        dataName = AppUtils.getStringResource(context,
                                R.string.custom_dialog_app_run_total_times);
                        break;
                }
                dataNameTextView.setText(dataName);
                String countText = "";
                // For mode 1 the total goes to DurationFormatter as a decimal string; a total of
                // 125 is passed as "125". Other modes show the number unchanged.
                if (data.getBody().getCount() == 1) {
                    countText = DurationFormatter.formatDuration(
                            new StringBuilder(String.valueOf(data.getBody().getTotal())).toString());
                } else {
                    countText = new StringBuilder(String.valueOf(data.getBody().getTotal())).toString();
                }
                dataTextView.setText(countText);
                percentNameTextView.setText(AppUtils.getStringResource(context, R.string.custom_dialog_percent_text));
                // A maximum of 0 or below shows "<1%": 0 gives "<1%", while 37 gives "37%".
                if (data.getBody().getMaximum() <= 0) {
                    percentTextView.setText("<1%");
                } else {
                    percentTextView.setText(new StringBuilder(String.valueOf(data.getBody().getMaximum())).append("%").toString());
                }
                break;

            // line chart of one app's runs
            case 2:
                // Shows only the chart container, hiding both message areas, the bottom bar and
                // the split line.
                messageVersionLayout.setVisibility(View.GONE);
                messageLinearLayout.setVisibility(View.GONE);
                itemRankLayoutData.setVisibility(View.VISIBLE);
                View layout2 = contentView.findViewById(R.id.custom_dialog_bottom_button_linearLayout);
                layout2.setVisibility(View.GONE);
                View splitLine2 = contentView.findViewById(R.id.custom_dialog_message_spit_line_linearLayout);
                splitLine2.setVisibility(View.GONE);
                itemRankLayout.setBackgroundResource(R.drawable.custom_dialog_app_message_background);

                // The footer title serves both as the app key for the label and as the name passed
                // to buildLineChart.
                titleTextView.setText(AppInfoHelper.getAppLabel(context, data.getFooter().getTitle()));
                // Only the first series of the built chart is drawn; getSeries() must hold at
                // least one element or the [0] access throws ArrayIndexOutOfBoundsException.
                LineChartSeries lineChartSeries = LineChartBuilder.buildLineChart(
                        context, data.getFooter().getItems(), data.getFooter().getTitle(),
                        data.getFooter().getCount()).getSeries()[0];
                // Clears whatever children the inflated container has, so the chart is its only
                // child.
                itemRankLayout.removeAllViews();
                View chartView = LineChartFactory.createChart(context, lineChartSeries);
                itemRankLayout.addView(chartView);

                // Footer count picks icon and unit: 0 gives the count icon and times unit, 1 gives
                // the time icon with a unit from stored settings, and anything else gives the
                // count icon with the unit text left as inflated.
                switch (data.getFooter().getCount()) {
                    case 0:
                        runImageView.setImageResource(R.drawable.count_click);
                        unitTextView.setText(AppUtils.getStringResource(context,
                                R.string.function_stat_line_chart_fragment_axis_unit_times));
                        break;
                    case 1:
                        runImageView.setImageResource(R.drawable.time_click);
                        // Entry 100's title is parsed as an int: 2 selects seconds, 3 minutes and
                        // 4 hours. Other numbers, or a missing entry, leave the unit text
                        // unchanged, and a non-numeric title makes parseInt throw
                        // NumberFormatException out of create().
                        SyncRecord syncRecord = ConfigStore.getEntry(100, context);
                        if (syncRecord != null) {
                            switch (Integer.parseInt(syncRecord.getTitle())) {
                                case 2:
                                    unitTextView.setText(AppUtils.getStringResource(
                                            context,
                                            R.string.function_stat_line_chart_fragment_axis_unit_second));
                                    break;
                                case 3:
                                    unitTextView.setText(AppUtils.getStringResource(
                                            context,
                                            R.string.function_stat_line_chart_fragment_axis_unit_minute));
                                    break;
                                case 4:
                                    unitTextView.setText(AppUtils.getStringResource(
                                            context,
                                            R.string.function_stat_line_chart_fragment_axis_unit_hour));
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    default:
                        runImageView.setImageResource(R.drawable.count_click);
                        break;
                }
                break;

            // message with close button only
            case 3:
            // Indexes 3, 4 and 7 show the message with only the close button, so the neutral
            // callback is the only action offered.
            case 4:
            case 7:
                showBottomLessLayout();
                break;

            // message with a single button
            case 6:
                // Index 6 gets one button, which showSimpleLayout labels for login.
                showSimpleLayout();
                break;

            // loading message
            case 9:
                // Shows the message with no buttons at all: the close button, bottom bar and split
                // line are hidden, so nothing in this view dismisses the dialog.
                messageVersionLayout.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
                messageLinearLayout.setVisibility(View.GONE);
                itemRankLayoutData.setVisibility(View.GONE);
                View layout = contentView.findViewById(R.id.custom_dialog_bottom_button_linearLayout);
                layout.setVisibility(View.GONE);
                View splitLine = contentView.findViewById(R.id.custom_dialog_message_spit_line_linearLayout);
                splitLine.setVisibility(View.GONE);
                messageVersionLayout.setBackgroundResource(R.drawable.custom_dialog_app_message_background);
                titleTextView.setText(AppUtils.getStringResource(context, R.string.custom_dialog_loding_title));
                messageTextView.setText(data.getTitle());
                break;

            // Indexes 10, 12 and 14 also use the confirm/cancel arrangement; 12 and 14 get their
            // own labels in showConfirmLayout, and 10 gets the generic cancel label.
            case 10:
            case 12:
            case 14:
                showConfirmLayout();
                break;

            // Indexes 11 and 13 use the single-button arrangement; 13 labels the button as back
            // and 11 gets the generic confirm label.
            case 11:
            case 13:
                showSimpleLayout();
                break;

            default:
                break;
        }

        if (customView != null) {
            messageVersionLayout.removeAllViews();
            messageVersionLayout.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // The dialog is returned without being shown; the caller must call show().
        dialog.setContentView(contentView);
        return dialog;
    }

    /**
     * Shows the message with the confirm/cancel bar and hides the close button. It relabels the
     * buttons per index but never changes their visibility, which create() already decided from
     * the stored labels.
     */
    private void showConfirmLayout() {
        messageVersionLayout.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.GONE);
        messageLinearLayout.setVisibility(View.GONE);
        itemRankLayoutData.setVisibility(View.GONE);
        messageTextView.setText(data.getTitle());

        switch (data.getIndex()) {
            case 5:
                cancelButton.setText(AppUtils.getStringResource(context, R.string.custom_dialog_setting_safe_mailbox));
                confirmButton.setText(AppUtils.getStringResource(context, R.string.custom_dialog_go_to_login_button));
                break;

            case 12:
                cancelButton.setText(AppUtils.getStringResource(context, R.string.custom_dialog_update_later_button));
                confirmButton.setText(AppUtils.getStringResource(context, R.string.custom_dialog_update_rightnow));
                // Index 12 is the only confirm/cancel case that also replaces the title text.
                titleTextView.setText(AppUtils.getStringResource(context, R.string.custom_dialog_update_log));
                break;

            case 14:
                cancelButton.setText(AppUtils.getStringResource(context, R.string.custom_dialog_set_software_later_button));
                confirmButton.setText(AppUtils.getStringResource(context, R.string.custom_dialog_set_software_rightnow_button));
                break;

            // Indexes 0, 8 and 10 keep the confirm label from setPositiveButton and get the
            // generic cancel label.
            default:
                cancelButton.setText(AppUtils.getStringResource(context, R.string.custom_dialog_cancel_button));
                break;
        }
    }

    /**
     * Leaves only the confirm button: cancel and its bar are hidden. The confirm label is always
     * replaced per index, so the text from setPositiveButton never shows here.
     */
    private void showSimpleLayout() {
        messageVersionLayout.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        confirmCancelLayout.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        messageLinearLayout.setVisibility(View.GONE);
        itemRankLayoutData.setVisibility(View.GONE);
        messageTextView.setText(data.getTitle());

        if (data.getIndex() == 6) {
            confirmButton.setText(AppUtils.getStringResource(context, R.string.custom_dialog_go_to_login_button));
        } else if (data.getIndex() == 13) {
            confirmButton.setText(AppUtils.getStringResource(context, R.string.custom_dialog_back_button));
        } else {
            confirmButton.setText(AppUtils.getStringResource(context, R.string.custom_dialog_confirm_button));
        }

        // Gives the lone button the same background that the single-panel arrangements put on
        // their content area.
        confirmButton.setBackgroundResource(R.drawable.custom_dialog_app_message_background);
    }

    /**
     * Shows the message with only the close button, hiding the bottom bar and its split line,
     * which are looked up again in contentView.
     */
    private void showBottomLessLayout() {
        messageVersionLayout.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        messageLinearLayout.setVisibility(View.GONE);
        itemRankLayoutData.setVisibility(View.GONE);
        View layout = contentView.findViewById(R.id.custom_dialog_bottom_button_linearLayout);
        layout.setVisibility(View.GONE);
        View splitLine = contentView.findViewById(R.id.custom_dialog_message_spit_line_linearLayout);
        splitLine.setVisibility(View.GONE);
        messageVersionLayout.setBackgroundResource(R.drawable.custom_dialog_app_message_background);
        messageTextView.setText(data.getTitle());
    }
}
