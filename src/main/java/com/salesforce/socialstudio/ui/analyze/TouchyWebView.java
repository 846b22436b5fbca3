/*
 * A WebView that keeps touch gestures while it is marked selected, by asking its parents not to
 * intercept them. Whenever the content over-scrolls, it releases that claim so an enclosing
 * scroller can take over at the edge. setSelected and isSelected are overridden to read and write
 * only a private flag, so View's own selected state is left unchanged.
 */
package com.salesforce.socialstudio.ui.analyze;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class TouchyWebView extends WebView {

    private boolean mSelected = false;

    public TouchyWebView(Context context) {
        super(context);
    }

    public TouchyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public boolean isSelected() {
        return mSelected;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Runs on each over-scroll, undoing the claim made in onTouchEvent so the parent may
        // intercept again.
        requestDisallowInterceptTouchEvent(false);
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mSelected) {
            requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

}
