/*
 * Builds the click listener for an engage column list that opens the post inspector for the tapped
 * post. It sends the column id, the post wrapped with Parceler, and a workflow flag set to true.
 * It also logs one of two analytics events, chosen by the column id.
 */
package com.salesforce.socialstudio.ui.engage.postinspector;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.engage.EngageColumnAdapter;

import org.parceler.Parcels;

public class EngagePostInspectorNavUtils {

    public static AdapterView.OnItemClickListener getNavigateClickListener(final Activity activity, final EngageColumnAdapter adapter) {
        return new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                EngagePost post = (EngagePost) adapter.getPosts().get(i);
                // A tap on a post that is already selected does nothing.
                if (post.getEngageCardViewModel().isSelected()) return;

                Intent intent = new Intent(activity, EngagePostInspectorActivity.class);
                intent.putExtra("KEY_COLUMN_ID", adapter.getColumnId());
                // Column id "0" logs the quick-search inspector event; every other id logs the
                // engage inspector event.
                if (adapter.getColumnId().equals("0")) {
                    UsageAnalytics.logEvent(UsageAnalytics.EventKeys.QUICK_SEARCH_INSPECTOR_DISPLAYED);
                } else {
                    UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_INSPECTOR_DISPLAYED);
                }

                // Add the postKey to the new intent.
                intent.putExtra(activity.getString(R.string.post_inspector_post_key), Parcels.wrap(post));
                intent.putExtra(activity.getString(R.string.post_inspector_show_workflow_key), true);

                activity.startActivity(intent);
                // Replaces the default transition with popup animations; it must come right after
                // startActivity to apply to that launch.
                activity.overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
            }
        };
    }

}
