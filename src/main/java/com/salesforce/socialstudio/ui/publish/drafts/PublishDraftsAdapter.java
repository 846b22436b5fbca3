/*
 * Holds the list of draft posts behind the drafts ListView and builds each row as a
 * PublishDraftsCard, reusing a recycled row when the ListView offers one. The fragment replaces
 * the contents by calling clear and then addAll. It also hands in the media click listener and the
 * content listener, and getView passes both to the card every time it binds a row, so a recycled
 * card always carries the current listeners.
 */
package com.salesforce.socialstudio.ui.publish.drafts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.ui.generic.ContentMediaClickListener;
import com.salesforce.socialstudio.ui.publish.sharedcontent.UseSelectedContentListener;

import java.util.ArrayList;

public class PublishDraftsAdapter extends BaseAdapter {

    private final int PUBLISH_DRAFTS = 0;
    private PublishDraftsActivity mContext;
    private ArrayList<PublishPost> mPublishDrafts = new ArrayList<>();
    private ContentMediaClickListener mContentMediaClickListener;
    protected UseSelectedContentListener mSelectedContentListener = null;

    /**
     * The given list becomes the backing list as is, so clear and addAll also change the list the
     * caller passed in.
     */
    public PublishDraftsAdapter(PublishDraftsActivity context, ArrayList<PublishPost> publishDrafts) {
        super();

        mContext = context;
        mPublishDrafts = publishDrafts;
    }

    @Override
    public int getCount() {
        return mPublishDrafts.size();
    }

    @Override
    public Object getItem(int position) {
        return mPublishDrafts.get(position);
    }

    /**
     * Every position reports PUBLISH_DRAFTS, which is 0, so ids don't tell rows apart and the
     * switch in getView always takes the card branch.
     */
    @Override
    public long getItemId(int position) {
        return PUBLISH_DRAFTS;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch((int) getItemId(position)) {
            case PUBLISH_DRAFTS:
                PublishPost publishPost = (PublishPost) getItem(position);

                // A non-null convertView is cast to PublishDraftsCard without a check; this holds
                // only because this adapter creates no other row type.
                if(convertView == null) {
                    convertView = new PublishDraftsCard(mContext);
                }
                ((PublishDraftsCard) convertView).setListeners(mContentMediaClickListener, mSelectedContentListener);
                ((PublishDraftsCard) convertView).setCard(publishPost);
                break;
        }
        return convertView;
    };

    public void setImageSelectedListener(ContentMediaClickListener imageSelectedListener, UseSelectedContentListener cardClickedListener){
        mContentMediaClickListener = imageSelectedListener;
    }

    /**
     * Appends without removing anything, so callers clear first to replace the list;
     * notifyDataSetChanged makes the ListView redraw.
     */
    public void addAll(ArrayList<PublishPost> publishDrafts){
        mPublishDrafts.addAll(publishDrafts);
        notifyDataSetChanged();
    }

    public void clear(){
        mPublishDrafts.clear();
        notifyDataSetChanged();
    }

    public void setImageSelectedListener(ContentMediaClickListener imageSelectedListener) {
        mContentMediaClickListener = imageSelectedListener;
    }

    /**
     * Takes effect as each card is next bound in getView.
     */
    public void setContentClickedListener(UseSelectedContentListener selectedContentListener) {
        mSelectedContentListener = selectedContentListener;
    }
}
