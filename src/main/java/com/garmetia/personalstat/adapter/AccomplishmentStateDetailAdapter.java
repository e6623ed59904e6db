/*
 * Backs a list of achievement categories where each row shows a category medal, title, progress
 * and level, plus a GridView of that category's child medals that is visible only for the row
 * equal to expandedGroup. Rows are the items whose getParentIdA() is 0, and children join a row
 * when their parentIdA equals the row index + 1. A tap on a medal icon or grid cell builds a task
 * query and sends it through sendTaskRequest. TaskResponseHandler then posts the reply as message
 * 124 to handler, which opens the task screen or a dialog. The listeners and handler share
 * selectedItemPosition, selectedChildPosition and loadingDialog through this adapter.
 */
package com.garmetia.personalstat.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.a.a.a_2;
import com.a.a.b.b.b_2;
import com.garmetia.personalstat.R;
import com.garmetia.personalstat.activity.AccomplishmentScore;
import com.garmetia.personalstat.dialog.CustomDialog;
import com.garmetia.personalstat.fragment.AccomplishmentStateDetailFragment;
import com.garmetia.personalstat.stats.AchievementUtil;
import com.garmetia.personalstat.stats.TaskQuery;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.NetworkUtil;
import com.garmetia.personalstat.util.StoragePaths;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class AccomplishmentStateDetailAdapter extends BaseAdapter {

    // The context of the feature.
    Context context;
    /**
     * Flat list of AccomplishmentScore models; getView reads row n from index n, so top-level
     * entries must occupy the first indices, and ChildItemClickListener finds children at row * 3
     * + 3 + cell.
     */
    ArrayList items;
    /**
     * -1 shows no grid; ChildItemClickListener ignores grid taps from any row other than this one.
     */
    int expandedGroup = -1;
    /**
     * Static, so all instances share it; MedalResultHandler stores here the dialog it shows when a
     * reply cannot be parsed.
     */
    static CustomDialog loadingDialog = null;
    private LayoutInflater inflater;
    // Medal icon res IDs - with color.
    private static final int[] medalIconResIds = { 
        R.drawable.accomplishment_medal_fun, 
        R.drawable.accomplishment_medal_social,
        R.drawable.accomplishment_medal_buy,
        R.drawable.accomplishment_medal_life
    };
    // Medal icon res IDs - gray.
    private static final int[] grayMedalIconResIds = { 
        R.drawable.accomplishment_medal_fun_hui,
        R.drawable.accomplishment_medal_social_hui,
        R.drawable.accomplishment_medal_buy_hui,
        R.drawable.accomplishment_medal_life_hui
    };
    private int currentGroup = -1;
    int selectedItemPosition = -1;
    /**
     * MedalResultHandler sends this as the "position" extra; a medal-icon tap leaves it at its
     * previous value, initially -1.
     */
    int selectedChildPosition = -1;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter, so
     * construction needs a looper thread and reply handling runs on that thread.
     */
    public Handler handler = new MedalResultHandler(this);

    public AccomplishmentStateDetailAdapter(Context context, ArrayList items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    /*
     * Private method for formatting progress.
     * 
     * @param model The achievement model.
     * @return Achievement result in certain format: <progress>/<total>.
     */
    private static String formatProgress(AccomplishmentScore model) {
        String result = "";

        String progress;
        String total;

        // Example: user score 40 and score 100 give "40/100"; starting from "" makes the first + a
        // string join, not an addition.
        progress = result + model.getUserScore();
        total = progress + (char) 0x002f; // "/"
        result = total + model.getScore();

        return result;
    }

    /**
     * Sends nothing when offline; any exception, including a null json, is printed and swallowed,
     * so the caller is never told of a failure.
     */
    final void sendTaskRequest(Context context, String json) {
        try {
            if (NetworkUtil.isNetworkAvailable(context)) {
                String url = StoragePaths.serverUrl + "personalstat/distribute_new_task.php?json=";
                // Only double quotes and braces are escaped; {"id":3} becomes %7B%22id%22:3%7D and
                // every other character goes into the URL as it is.
                url += json.replace("\"", "%22")
                        .replace("{", "%7B")
                        .replace("}", "%7D");
                a_2 client = new a_2();
                client.a();
                client.a(b_2.GET, url, new TaskResponseHandler(this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     *  Dynamically adjust the height of the GridView.
     */
    private static void adjustGridViewHeight(GridView gridView) {
        // Get the adapter from the GridView.
        ListAdapter listAdapter = gridView.getAdapter(); 
        if (listAdapter != null) {

            // GridView view.
            int columnCount = 1;
            int horizontalSpace;
            // The column count and spacing are private GridView fields read by reflection; on
            // failure the spacing becomes 0 and the column count keeps what was read, or 1 if the
            // first lookup failed.
            try {
                // Get column count.
                Class<?> cls = gridView.getClass();
                Field field = cls.getDeclaredField("mRequestedNumColumns");
                field.setAccessible(true);
                columnCount = (Integer) field.get(gridView);

                // Get spacing.
                field = cls.getDeclaredField("mRequestedHorizontalSpacing");
                field.setAccessible(true);
                horizontalSpace = (Integer) field.get(gridView);
            } catch (Exception e) {
                e.printStackTrace();
                horizontalSpace = 0;
            }

            // Calculates the number of rows of the GridView.
            int rowCount = 
                (listAdapter.getCount() % columnCount > 0) ? 
                        (listAdapter.getCount() / columnCount + 1) : 
                            (listAdapter.getCount() / columnCount);

            // Dynamically set the height of the GridView.
            int totalHeight = 0;
            // Measures one cell per row, cells 0 to rowCount - 1, with unspecified specs (0, 0) so
            // each cell reports its natural height; this assumes all cells in a row have the same
            // height.
            for (int i = 0; i < rowCount; i++) {
                View listItem = listAdapter.getView(i, null, gridView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            // Adds the spacing value once between each pair of rows: 3 rows of 80 px with spacing
            // 10 give 240 + 20 = 260.
            params.height = totalHeight + horizontalSpace * (rowCount - 1);
            gridView.setLayoutParams(params);

        }
    }  

    /*
     * Fetches medal models form the specific category.
     */
    private ArrayList filterByCategory(int category) {

        ArrayList medals = new ArrayList();

        // Groups 0 to 3 hold the medals whose parent is group + 1; any other group holds none.
        if (category >= 0 && category <= 3) {
            for (int i = 0; i < items.size(); i++) {
                if (category + 1 == ((AccomplishmentScore) (items.get(i))).getParentIdA()) {
                    medals.add((AccomplishmentScore) (items.get(i)));
                }
            }
        }

        return medals;

    }

    public final int getExpandedGroup() {
        return expandedGroup;
    }

    /**
     * Only stores the value; rows show or hide their grids the next time getView runs, for example
     * after notifyDataSetChanged.
     */
    public final void setExpandedGroup(int position) {
        this.expandedGroup = position;
    }

    /**
     * Builds the query from the category and plan id, and only when the network is up;
     * sendTaskRequest checks the network again.
     */
    public final void requestTask(Context context, int categoryId, int planId) {
        try {
            // Keeps the checked catch below valid.
            if (false) {
                throw (com.a.a.a.b) null;
            }
            if (NetworkUtil.isNetworkAvailable(context)) {
                String json = TaskQuery.buildItemQuery(categoryId, planId);
                sendTaskRequest(context, json);
            }
        } catch (com.a.a.a.b ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Counts only top-level items, so each category gets one row and its children appear only
     * inside grids.
     */
    public final int getCount() {
        if (items != null) {
            int count = 0;
            for (int i = 0; i < items.size(); i++) {
                if (0 == ((AccomplishmentScore) (items.get(i))).getParentIdA()) {
                    ++count;
                }
            }
            return count;
        }
        return 0;
    }

    /**
     * Indexes the whole flat list, so the result is the row's own model only while top-level items
     * come first.
     */
    public final Object getItem(int position) {
        return (items != null) ? items.get(position) : null;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {

        AccomplishmentStateViewHolder holder;
        if ((null == convertView) || (null == convertView.getTag())) {
            // If no view is reused.
            convertView = inflater.inflate(
                    R.layout.accomplishment_state_detail_listview_item_layout, null
            );
            holder = new AccomplishmentStateViewHolder(this, convertView);
            // The grid tag records the row the view was inflated for and stays unchanged when the
            // view is reused for another row.
            holder.gridView.setTag(position);
            convertView.setTag(holder); 
        } else {
            holder = (AccomplishmentStateViewHolder) convertView.getTag();
        } // end of if

        if (expandedGroup != position) {
            holder.gridView.setVisibility(View.GONE); 
        } else {
            holder.gridView.setVisibility(View.VISIBLE);
        }

        /* Sets parent item. */
        // Get the current medal and the progress as well as level value.

        if (0 == ((AccomplishmentScore) (items.get(position))).getUserLevel()) {

            // Level 0 means the category has no medal yet, so it gets a grey icon and grey label
            // and no level text; the two four-entry icon arrays are indexed by row, so rows 0 to 3
            // are expected.
            holder.medalImage.setImageResource(grayMedalIconResIds[position]);
            holder.labelText.setText(((AccomplishmentScore) (items.get(position))).getTitle());
            holder.labelText.setTextColor(
                    context.getResources().getColor(
                            R.color.accomplishment_state_no_medal_label_textview));
            int progressPercent = AchievementUtil.getProgressPercent(((AccomplishmentScore) (items.get(position))));
            holder.progressBar.setProgress(progressPercent);
            holder.levelText.setVisibility(View.GONE);
            holder.progressText.setText(formatProgress((AccomplishmentScore) (items.get(position))));
        } else {
            // Medal icon.
            holder.medalImage.setImageResource(medalIconResIds[position]);
            // Title text.
            holder.labelText.setText(((AccomplishmentScore) (items.get(position))).getTitle());
            // Progress.
            int progressPercent = AchievementUtil.getProgressPercent(((AccomplishmentScore) (items.get(position))));
            holder.progressBar.setProgress(progressPercent);
            // Level.
            holder.levelText.setVisibility(View.VISIBLE);
            holder.levelText.setText(
                    ((AccomplishmentScore) (items.get(position))).getUserLevel()
                    + AppUtils.getStringResource(context, R.string.accomplishment_state_detail_gridview_adapter_level));
            // Formatted progress data.
            holder.progressText.setText(formatProgress((AccomplishmentScore) (items.get(position))));

        } // end of if

        /* Sets child items. */
        currentGroup = position;
        GridView gridView = holder.gridView;

        { // Set models for this grid.
            // Each bind builds a new MedalGridAdapter holding this row's children (parentIdA ==
            // row + 1), then resizes the grid to fit it.
            MedalGridAdapter customGridAdapter = new MedalGridAdapter(context,
                    filterByCategory(position));
            gridView.setAdapter(customGridAdapter);
        } // end of set models.
        { // Adjust the height of the grid.
            adjustGridViewHeight(gridView);
        } // end of adjustment.

        /* Listeners. */
        { // Listener for the medal icon.
            // The listeners are replaced on every bind so they carry this row's position, not the
            // row the view was first built for.
            holder.medalImage.setOnClickListener(
                    new ExpandButtonClickListener(this, position));
        } // end of Listener for the medal icon.
        { // Listener for the child item.
            holder.gridView
            .setOnItemClickListener(new ChildItemClickListener(this, position));
        } // end of Listener for the child item.

        { // Set flags.
            // The arrow follows the fragment's static selectedIndex, not expandedGroup.
            if (AccomplishmentStateDetailFragment.selectedIndex == position) {
                holder.flagImage.setImageResource(R.drawable.accomplishment_pull_up);
            } else {
                holder.flagImage.setImageResource(R.drawable.accomplishment_pull_down);
            } // end of flag setting.
        } // end of parent item.

        return convertView;
    }  

}
