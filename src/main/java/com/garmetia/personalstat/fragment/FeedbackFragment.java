/*
 * Collects a user name, a dial field and feedback text, checks them, and sends them to the server
 * as a JSON query parameter. A single click listener, built when the fragment is constructed,
 * serves both the submit button and the content area. sendFeedback validates in a fixed order and
 * calls submitFeedback, which hands the response to a FeedbackCallback. showSubmitResult maps a
 * response string to a message. Every outcome is shown through the shared dialog field, which each
 * branch replaces. Logged-in users get a fixed, read-only name; guests type their own.
 */
package com.garmetia.personalstat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.a_2;
import com.a.a.b.b.b_2;
import com.garmetia.personalstat.R;
import com.garmetia.personalstat.dialog.CustomDialog;
import com.garmetia.personalstat.stats.AchievementUtil;
import com.garmetia.personalstat.stats.ConfigStore;
import com.garmetia.personalstat.stats.DialogFactory;
import com.garmetia.personalstat.stats.FeedbackJson;
import com.garmetia.personalstat.stats.UserJson;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.util.NetworkUtil;
import com.garmetia.personalstat.util.RandomUtils;
import com.garmetia.personalstat.util.StoragePaths;
import com.garmetia.personalstat.listener.MaxLengthTextWatcher;

public class FeedbackFragment extends Fragment {
    private final String tag = "FeedbackFragment";

    /**
     * Built once with this fragment at construction and reused for both the submit button and the
     * content layout.
     */
    private View.OnClickListener clickListener = new FeedbackClickListener(this);

    /**
     * Package-private, like dialFeedbackEdit, contentFeedbackEdit and dialog, so other classes in
     * this package can read and set them.
     */
    EditText userFeedbackEdit;

    EditText dialFeedbackEdit;

    EditText contentFeedbackEdit;

    private Button submitButton;

    private RelativeLayout contentLayout;

    private TextView touristTextView;

    /**
     * Holds the most recent dialog; each branch in sendFeedback and showSubmitResult replaces it
     * before showing.
     */
    CustomDialog dialog;

    public FeedbackFragment() {
    }

    public static FeedbackFragment newInstance() {
        FeedbackFragment fragment = null;
        try {
            fragment = new FeedbackFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * The checks run in order (network, empty name, empty content, short content) and the first
     * match decides, so with no network nothing else is checked. Content must be at least six
     * characters: "hello" (5) shows the not-enough dialog, while "hello!" (6) is sent.
     */
    static void sendFeedback(FeedbackFragment fragment, Context context, String userName, String dial, String content) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            fragment.dialog = DialogFactory.createDialog(fragment.getActivity(),
                    AchievementUtil.getTitleFromTable(fragment.getActivity(), 0), null, null, 0);
            fragment.dialog.show();
        } else if (AppUtils.isEmptyString(userName)) {
            // Users without a name get a random numeric suffix
            String visitorName = new StringBuilder(String.valueOf(userName))
                    .append(RandomUtils.randomInt(1, 10000000)).toString();
            try {
                // JSON-building or encoding failures are only printed; no dialog is shown for
                // them.
                fragment.submitFeedback(FeedbackJson.buildFeedbackRequest(context, visitorName, dial, content));
            } catch (com.a.a.a.b | java.io.UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isEmptyString(content)) {
            fragment.dialog = DialogFactory.createDialog(fragment.getActivity(),
                    AppUtils.getStringResource(fragment.getActivity(),
                    R.string.user_feedback_fragment_content_cannot_empty), null, null, 8);
            // Turning off touch-outside cancel means the user must dismiss the message explicitly.
            fragment.dialog.setCanceledOnTouchOutside(false);
            fragment.dialog.show();
        } else if (content.length() <= 5) {
            fragment.dialog = DialogFactory.createDialog(fragment.getActivity(),
                    AppUtils.getStringResource(fragment.getActivity(),
                    R.string.user_feedback_fragment_content_not_enough), null, null, 8);
            fragment.dialog.setCanceledOnTouchOutside(false);
            fragment.dialog.show();
        } else {
            try {
                fragment.submitFeedback(FeedbackJson.buildFeedbackRequest(context, userName, dial, content));
            } catch (com.a.a.a.b | java.io.UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps a server response to one of three messages: success, error code -3 for an illegal user
     * name, or a generic unknown-error message for any other failure.
     */
    static void showSubmitResult(FeedbackFragment fragment, String result) {
        if (FeedbackJson.isSuccess(result)) {
            fragment.dialog = DialogFactory.createDialog(fragment.getActivity(),
                    AppUtils.getStringResource(fragment.getActivity(),
                    R.string.user_feedback_fragment_submit_feedback_ok), null, null, 0);
            fragment.dialog.setCanceledOnTouchOutside(false);
            fragment.dialog.show();
        } else if (FeedbackJson.parseErrorCode(result) == -3) {
            fragment.dialog = DialogFactory.createDialog(fragment.getActivity(),
                    AppUtils.getStringResource(fragment.getActivity(),
                    R.string.user_feedback_fragment_user_name_illegal), null, null, 0);
            fragment.dialog.setCanceledOnTouchOutside(false);
            fragment.dialog.show();
        } else {
            fragment.dialog = DialogFactory.createDialog(fragment.getActivity(),
                    AppUtils.getStringResource(fragment.getActivity(),
                    R.string.user_feedback_fragment_unkown_error), null, null, 0);
            fragment.dialog.setCanceledOnTouchOutside(false);
            fragment.dialog.show();
        }
    }

    /**
     * Both checked exceptions propagate to sendFeedback, which catches and prints them.
     */
    final void submitFeedback(String jsonParam) throws com.a.a.a.b, java.io.UnsupportedEncodingException {
        a_2 client = new a_2();
        client.a();

        // URL-encodes the JSON as UTF-8 so characters such as &, = and spaces stay inside the json
        // query value instead of splitting the URL.
        String encodedJson = java.net.URLEncoder.encode(jsonParam, "UTF-8");
        StringBuilder url = new StringBuilder(StoragePaths.serverUrl + "personalstat/feedback.php?json=").append(encodedJson);
        // The response goes to a FeedbackCallback that holds this fragment.
        client.a(b_2.GET, url.toString(), new FeedbackCallback(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_activity_layout, container, false);
        userFeedbackEdit = (EditText) view.findViewById(R.id.fragment_user_feedback_edittext);


        dialFeedbackEdit = (EditText) view.findViewById(R.id.fragment_dial_feedback_edittext);
        contentFeedbackEdit = (EditText) view.findViewById(R.id.fragment_content_feedback_edittext);
        submitButton = (Button) view.findViewById(R.id.fragment_feedback_submit_button);
        touristTextView = (TextView) view.findViewById(R.id.fragment_tourist_feedback_textview);
        contentLayout = (RelativeLayout) view.findViewById(R.id.fragment_content_feedback_relativelayout);


        // Logged-in users get the name from config entry 60 with editing turned off; guests see
        // the tourist note and can type a name.
        if (UserJson.isLoggedIn(getActivity())) {

            touristTextView.setVisibility(View.GONE);
            userFeedbackEdit.setText(ConfigStore.getEntry(60, getActivity()).getTitle());
            userFeedbackEdit.setEnabled(false);
        } else {
            touristTextView.setVisibility(View.VISIBLE);
            userFeedbackEdit.setEnabled(true);
        }

        submitButton.setOnClickListener(clickListener);
        contentLayout.setOnClickListener(clickListener);
        // The watcher is given the activity, the number 16 and the very field it watches.
        userFeedbackEdit.addTextChangedListener(new MaxLengthTextWatcher(getActivity(), 16, userFeedbackEdit));

        return view;
    }


    @Override
    public void onStop() {
        super.onStop();
        Log.e("FeedbackFragment", "---------------- fragment ---------------- onStop : " + DateUtils2.formatDateTime(System.currentTimeMillis()));
    }

    @Override
    public void onDestroyView()  {
        Log.e("FeedbackFragment", "---------------- fragment ---------------- onDestroyView : " + DateUtils2.formatDateTime(System.currentTimeMillis()));
        super.onDestroyView();
    }

    @Override
    public void onDestroy()  {
        Log.e("FeedbackFragment", "---------------- fragment ---------------- onDestroy : " + DateUtils2.formatDateTime(System.currentTimeMillis()));
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.e("FeedbackFragment", "---------------- fragment ---------------- onDetach : " + DateUtils2.formatDateTime(System.currentTimeMillis()));
        super.onDetach();
    }

    // Baidu Mobstat analytics
    @Override
    public void onPause() {
        super.onPause();
        try {
            // Analytics failures are caught and printed so they cannot interrupt pausing.
            com.baidu.mobstat.StatService.onPause(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        try {
            // Reports before super.onResume, mirroring onPause, which reports after super.onPause.
            com.baidu.mobstat.StatService.onResume(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }
}
