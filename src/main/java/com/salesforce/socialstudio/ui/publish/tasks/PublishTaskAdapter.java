/*
 * Supplies publish tasks to a list view as feed cards: each row wraps the task at its position in
 * a PublishTaskListViewModel and binds it to a new or recycled FeedCard. The adapter keeps the
 * list it was given rather than a copy, and addAll and clear change that list and then notify the
 * view to redraw.
 */
package com.salesforce.socialstudio.ui.publish.tasks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.salesforce.socialstudio.core.rest.models.publish.tasks.PublishTask;
import com.salesforce.socialstudio.ui.generic.feedcard.FeedCard;

import java.util.ArrayList;

public class PublishTaskAdapter extends BaseAdapter {
    private final int TASK_LIST = 0;

    private PublishTasksActivity mContext;
    private ArrayList<PublishTask> mPublishTasks = new ArrayList<PublishTask>();

    public PublishTaskAdapter(PublishTasksActivity context, ArrayList<PublishTask> publishTasks) {
        super();
        this.mContext = context;
        this.mPublishTasks = publishTasks;
    }

    @Override
    public int getCount() {
        return mPublishTasks.size();
    }

    @Override
    public Object getItem(int position) {
        return mPublishTasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, which equals TASK_LIST, so getView's card branch runs for
        // each row.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (getItemId(position) == TASK_LIST) {
            PublishTask list = (PublishTask) getItem(position);
            FeedCard f = null;

            if (convertView == null) {
                //initialize the feed card; otherwise recycle it
                f = new FeedCard(mContext);
            } else {
                // A recycled row is cast straight to FeedCard, which holds because getView hands
                // back a FeedCard for every row.
                f = (FeedCard) convertView;
            }

            //set the view's model for display
            PublishTaskListViewModel vm = new PublishTaskListViewModel(list);
            f.setViewModel(vm);
            convertView = f;
        }

        return convertView;
    }

    public void addAll(ArrayList<PublishTask> taskList) {
        mPublishTasks.addAll(taskList);
        notifyDataSetChanged();
    }

    public void clear() {
        mPublishTasks.clear();
        notifyDataSetChanged();
    }

}
