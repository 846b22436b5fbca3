/*
 * Lets a horizontal scroll view give touch gestures back to its ancestors when the user keeps
 * dragging past its right end. onTouchEvent blocks ancestor interception while mOverscrolled is
 * set, then runs the base scrolling, which calls overScrollBy to update the flag and possibly
 * allow interception again.
 */
package com.salesforce.socialstudio.ui.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * This allows the HorizontalScrollView to allow over scrolling and scroll the
 * entire parent, when scrolling, and then scrolling back to normal once the
 * user removes their finger or reverses direction on the scroll view.
 *
 */
public class OverscrollHorizontalScrollView extends HorizontalScrollView
{
    private boolean mOverscrolled = false;

    public OverscrollHorizontalScrollView(Context context)
    {
        super(context);
    }

    public OverscrollHorizontalScrollView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    public OverscrollHorizontalScrollView(Context context, AttributeSet attributeSet, int defStyle)
    {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                   int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                   int maxOverScrollY, boolean isTouchEvent)
    {
        // Only the second and later consecutive calls at the end with deltaX > 0 allow
        // interception again; the first only sets the flag, and any other call clears it.
        if(scrollX >= scrollRangeX && deltaX > 0)
        {
            if(mOverscrolled)
            {
                requestDisallowInterceptTouchEvent(false);
            }
            else
            {
                mOverscrolled = true;
            }
        }
        else
        {
            mOverscrolled = false;
        }

        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
                isTouchEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (mOverscrolled)
        {
            // Requested before the base handling so overScrollBy, called during it, can override
            // it.
            requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
