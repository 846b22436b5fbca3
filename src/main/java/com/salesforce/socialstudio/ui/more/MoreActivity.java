/*
 * Hosts the More screen inside the shared navigation drawer. It inflates the screen layout,
 * listens on the event bus only between onStart and onStop, and redraws the drawer's publish-tasks
 * title from stored data whenever a task update event arrives.
 */
package com.salesforce.socialstudio.ui.more;

import android.os.Bundle;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.services.publish.tasks.UpdatedPublishTasksEvent;
import com.salesforce.socialstudio.ui.navigation.BaseNavigationActivity;
import com.squareup.otto.Subscribe;

public class MoreActivity extends BaseNavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_activity);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        // Registering before super.onStart and unregistering in onStop limits event delivery to
        // the visible period.
        EventBus.register(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        EventBus.unregister(this);
        super.onStop();
    }

    @Subscribe
    @Override
    public void handlePublishTasks(UpdatedPublishTasksEvent event) {
        // Passes false, so the title is rebuilt from the task data already held and no new refresh
        // is requested.
        super.setPublishTasksTitle(false);
    }

    @Override
    protected int getSelfNavDrawerItem() {
        return R.id.menu_item_more;
    }
}
