/*
 * Routes taps on the settings rows by view id. Most rows start an activity through the fragment.
 * The push and version rows call SettingFragment helpers instead, the share row opens a system
 * chooser, and the guide and license rows also show a loading dialog. Ids not listed fall to
 * default and do nothing.
 */
package com.garmetia.personalstat.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.activity.FeedbackActivity;
import com.garmetia.personalstat.activity.SetSoftwareCompatibilityActivity;
import com.garmetia.personalstat.activity.SwitchLoginUserActivity;
import com.garmetia.personalstat.activity.UserBindingMailboxActivity;
import com.garmetia.personalstat.activity.UserFindPasswdActivity;
import com.garmetia.personalstat.activity.UserLoginActivity;
import com.garmetia.personalstat.activity.UserRegisterActivity;
import com.garmetia.personalstat.activity.WebViewActivity;
import com.garmetia.personalstat.stats.LoadingDialogFactory;
import com.garmetia.personalstat.stats.UserJson;
import com.garmetia.personalstat.util.AppUtils;

final class SettingClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    SettingClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each case that uses intent sets it first, so this null start value never reaches
        // startActivity.
        Intent intent = null;
        switch (view.getId()) {
            default:
                return;
            case R.id.fragment_setting_activity_login_relativeLayout:
                // A logged-in user gets SwitchLoginUserActivity and anyone else gets
                // UserLoginActivity; the check runs on every tap, so it follows the current login
                // state.
                if (UserJson.isLoggedIn(this.fragment.getActivity()))
                    intent = new Intent(this.fragment.getActivity(), SwitchLoginUserActivity.class);
                else
                    intent = new Intent(this.fragment.getActivity(), UserLoginActivity.class);
                this.fragment.startActivity(intent);
                break;
            // The registration, find-password, binding-mailbox, compatibility and feedback rows
            // each start one activity with no extras.
            case R.id.fragment_setting_activity_registration_relativeLayout:
                intent = new Intent(this.fragment.getActivity(),
                        UserRegisterActivity.class);
                this.fragment.startActivity(intent);
                break;
            case R.id.fragment_setting_activity_find_password_relativeLayout:
                intent = new Intent(this.fragment.getActivity(),
                        UserFindPasswdActivity.class);
                this.fragment.startActivity(intent);
                break;
            case R.id.fragment_setting_activity_binding_mailbox_relativeLayout:
                intent = new Intent(this.fragment.getActivity(),
                        UserBindingMailboxActivity.class);
                this.fragment.startActivity(intent);
                break;
            case R.id.fragment_setting_activity_set_software_compatibility_relativeLayout:
                intent = new Intent(this.fragment.getActivity(),
                        SetSoftwareCompatibilityActivity.class);
                this.fragment.startActivity(intent);
                break;
            case R.id.fragment_setting_activity_push_interface_relativeLayout:
                // No intent is built; SettingFragment.showPushDialog handles this row.
                SettingFragment.showPushDialog(this.fragment);
                break;
            case R.id.fragment_setting_activity_share_to_relativeLayout:
                // The activity serves as the Context for the string lookups and for starting the
                // chooser, which bypasses the fragment's startActivity.
                Context context = this.fragment.getActivity();
                // This is an ACTION_SEND text/plain intent with a subject and body taken from
                // string resources, so the chooser offers apps that accept plain text.
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        AppUtils.getStringResource(context,
                                R.string.user_setting_mbll_enjoy_to_share));
                intent
                        .putExtra(
                                Intent.EXTRA_TEXT,
                                AppUtils.getStringResource(context,
                                        R.string.user_setting_mbll_content));
                // setFlags replaces any flags already set on the intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The chooser title also comes from resources; the flag set above sits on the
                // inner intent, not on the chooser.
                context.startActivity(Intent.createChooser(intent,
                        AppUtils.getStringResource(context,
                                R.string.user_setting_mbll_label)));
                break;
            case R.id.fragment_setting_activity_guidelines_relativeLayout:
                intent = new Intent(this.fragment.getActivity(),
                        WebViewActivity.class);
                // The guide row sends webview_id 1 and the license row sends 0; these values are
                // the only difference between the two cases.
                intent.putExtra("webview_id", 1);
                this.fragment.startActivity(intent);
                // The loading dialog is created after startActivity and stored in the static
                // currentDialog, replacing any earlier reference without dismissing it; this
                // listener never dismisses it.
                SettingFragment.currentDialog = LoadingDialogFactory.create(
                        this.fragment.getActivity(),
                        AppUtils.getStringResource(this.fragment.getActivity(),
                                R.string.dialog_loding_label_message));
                SettingFragment.currentDialog.show();
                break;
            case R.id.fragment_setting_activity_license_agreement_relativeLayout:
                intent = new Intent(this.fragment.getActivity(),
                        WebViewActivity.class);
                intent.putExtra("webview_id", 0);
                this.fragment.startActivity(intent);
                SettingFragment.currentDialog = LoadingDialogFactory.create(
                        this.fragment.getActivity(),
                        AppUtils.getStringResource(this.fragment.getActivity(),
                                R.string.dialog_loding_label_message));
                SettingFragment.currentDialog.show();
                break;
            case R.id.fragment_setting_activity_suggestions_relativeLayout:
                intent = new Intent(this.fragment.getActivity(),
                        FeedbackActivity.class);
                this.fragment.startActivity(intent);
                break;
            case R.id.fragment_setting_activity_version_update_relativeLayout:
                // The version check goes to SettingFragment.queryVersionUpdate; no intent or
                // dialog is created here.
                SettingFragment.queryVersionUpdate(this.fragment);
                break;
        }
    }
}
