/*
 * Feeds the shared content list with one card per post, plus a trailing loading row when more
 * pages exist. setSharedContent replaces the whole list and the load-more flag, clear empties
 * both, and each triggers a redraw. Drawing the loading row is what asks the listener for the next
 * page, so paging follows the list reaching its end. Position alone decides the row type: indexes
 * below the post count are cards, and the one after them is the loader.
 */
package com.salesforce.socialstudio.ui.publish.sharedcontent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.ui.generic.ContentMediaClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the adapter for the list view in the shared content screen.
 */

public class SharedContentAdapter extends BaseAdapter {
    /**
     * Owned list; setSharedContent copies into it, so later changes to the caller's list do not
     * reach the adapter.
     */
    private List<PublishPost> mSharedContent = new ArrayList<>();
    private MoreSharedContentRequestListener mListener;
    private UseSelectedContentListener mSelectedContentListener;
    private ContentMediaClickListener mContentMediaClickListener;
    /**
     * When true, getCount adds one extra position for the loading row.
     */
    private boolean mLoadMore = false;

    public interface MoreSharedContentRequestListener {
        void requestMoreSharedContent();
    }

    /**
     * Codes serve as both view types and item ids, and must stay below the count of 2 returned by
     * getViewTypeCount.
     */
    private enum ViewType {
        SHARED_CONTENT(0),
        LOAD_MORE(1);

        private int mType;

        ViewType(int viewType) {
            mType = viewType;
        }

        public int getType() {
            return this.mType;
        }
    }

    SharedContentAdapter(MoreSharedContentRequestListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        // For example, 10 posts with mLoadMore true give 11 rows, and position 10 is the loader.
        return (mLoadMore ? mSharedContent.size() + 1 : mSharedContent.size());
    }

    @Override
    public Object getItem(int position) {
        // The loader position has no post behind it, so null is returned.
        if (position >= mSharedContent.size()) {
            return null;
        }

        return mSharedContent.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the row type code, so every card has id 0 and the loader has id 1.
        return (position >= mSharedContent.size() ? ViewType.LOAD_MORE.getType() : ViewType.SHARED_CONTENT.getType());

    }

    @Override
    public int getItemViewType(int position) {
        return (position >= mSharedContent.size() ? ViewType.LOAD_MORE.getType() : ViewType.SHARED_CONTENT.getType());
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View item;
        PublishPost sharedContent;

        // Branches on getItemId, which yields the same 0 or 1 code as getItemViewType.
        if (getItemId(position) == ViewType.SHARED_CONTENT.getType()) { //publish post
            sharedContent = (PublishPost) getItem(position);

            // A recycled convertView in this branch is a SharedContentCard, since ListView only
            // hands back views of the same type.
            if (convertView == null) {
                convertView = new SharedContentCard(SocialStudioApplication.getContext());
            }
            // Listeners are set again on every bind, so cards pick up listeners assigned after
            // they were created.
            item = convertView;

            ((SharedContentCard) item).setListeners(mContentMediaClickListener, mSelectedContentListener);
            ((SharedContentCard) item).setCard(sharedContent);
        } else { //load more view type
            final LayoutInflater inflater = (LayoutInflater) SocialStudioApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The loader is inflated fresh, and the listener receives a request each time this row
            // is drawn.
            item = inflater.inflate(R.layout.list_item_loading, parent, false);
            requestMoreSharedContent();
        }

        return item;
    }

    /**
     * This method will call onto the fragment listeners to fetch more shared content
     */
    private void requestMoreSharedContent() {
        if (mListener != null) {
            mListener.requestMoreSharedContent();
        }
    }


    /**
     * Copies the given posts; loadMore decides whether the trailing loader row appears.
     */
    public void setSharedContent(List<PublishPost> content, boolean loadMore) {
        mSharedContent.clear();
        mSharedContent.addAll(content);
        mLoadMore = loadMore;
        this.notifyDataSetChanged();
    }

    public void clear() {
        mSharedContent.clear();
        mLoadMore = false;
        this.notifyDataSetChanged();
    }

    public void setImageSelectedListener(ContentMediaClickListener contentMediaClickListener) {
        mContentMediaClickListener = contentMediaClickListener;
    }

    public void setContentClickedListener(UseSelectedContentListener useSelectedContentListener) {
        mSelectedContentListener = useSelectedContentListener;
    }
}
