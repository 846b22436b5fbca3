package com.salesforce.socialstudio.ui.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Specific implementation of SwipeRefreshLayout that informs the Layout
 * what is the current scrollable view in the ViewPager.
 * <p>
 * This helps support swipe left/right by helping the view know its canScrollVertically() logic
 * only be concerned with the current view of the ViewPager
 */
public class ViewPagerSwipeRefreshLayout extends SwipeRefreshLayout {

    private int mViewConfigTouchSlop;
    private float mStartingActionX;
    private ViewPagerSwipeRefreshLayoutAdapterInterface mAdapter;
    private int mCurrentIndex;

    private boolean mActionInProgress;

    public ViewPagerSwipeRefreshLayout(Context context) {
        super(context);

        mViewConfigTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ViewPagerSwipeRefreshLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        mViewConfigTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Must track the pager's current page, because canChildScrollUp asks the adapter for the view
     * at this index.
     */
    public void setSelectedIndex(int index) {
        mCurrentIndex = index;
    }

    public void setAdapter(ViewPagerSwipeRefreshLayoutAdapterInterface adapter) {
        mAdapter = adapter;
    }


    /**
     * Pull-to-refresh starts only when the current page's view is scrolled to its top. With no
     * adapter, or no view for that page, the default check on the direct child applies.
     */
    @Override
    public boolean canChildScrollUp() {

        if (mAdapter != null && mAdapter.getScrollableViewAtPosition(mCurrentIndex) != null) {
            return mAdapter.getScrollableViewAtPosition(mCurrentIndex).canScrollVertically(-1);
        }

        return super.canChildScrollUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        int action = event.getAction();

        switch (action) {

            case MotionEvent.ACTION_DOWN:
                MotionEvent cloneEvent = MotionEvent.obtain(event);
                mStartingActionX = cloneEvent.getX();
                // Each new gesture starts undecided and records its starting x.
                mActionInProgress = false;
                break;
            case MotionEvent.ACTION_MOVE:

                final float diff = Math.abs(event.getX() - mStartingActionX);

                // Once horizontal travel passes the touch slop, the layout stops intercepting for
                // the rest of the gesture so the pager gets the swipe. The flag keeps that
                // decision even if the finger drifts back within slop.
                if (mActionInProgress || diff > mViewConfigTouchSlop) {
                    mActionInProgress = true;
                    return false;
                }

                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    /**
     * Implementation for ViewPagerSwipeRefreshLayout to support ViewPager and the drag left/Right
     */
    public interface ViewPagerSwipeRefreshLayoutAdapterInterface {

        View getScrollableViewAtPosition(int position);
    }
}
