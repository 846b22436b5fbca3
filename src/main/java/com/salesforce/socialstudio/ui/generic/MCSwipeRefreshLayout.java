package com.salesforce.socialstudio.ui.generic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.salesforce.socialstudio.R;

/**
 * The {@link MCSwipeRefreshLayout} provides some additional behavior on top of
 * {@code SwipeRefreshLayout}, including color schemes and deferred refreshing state. The
 * Progress indicator does not like being updated until after it is measured, so we defer
 * refreshing state until then.
 */
public class MCSwipeRefreshLayout extends SwipeRefreshLayout
{
    /**
     * setRefreshing calls are buffered until the first measure. Only the last value is kept and
     * replayed once.
     */
    private boolean mIsMeasured = false;
    private boolean mIsRefreshingPriorToMeasure = false;

    public MCSwipeRefreshLayout(Context context)
    {
        super(context);

        setColorSchemeResources();
    }

    public MCSwipeRefreshLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        setColorSchemeResources();
    }

    private void setColorSchemeResources()
    {
        setColorSchemeResources(R.color.default_brand_color);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!mIsMeasured)
        {
            mIsMeasured = true;
            // mIsMeasured is set first, so this call reaches super instead of being buffered
            // again.
            setRefreshing(mIsRefreshingPriorToMeasure);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing)
    {
        if (mIsMeasured)
        {
            super.setRefreshing(refreshing);
        }
        else
        {
            mIsRefreshingPriorToMeasure = refreshing;
        }
    }
}
