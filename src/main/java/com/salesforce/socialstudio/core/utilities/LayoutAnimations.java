package com.salesforce.socialstudio.core.utilities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public class LayoutAnimations {

    private static final int DURATION_MS = 200;

    /**
     * The animation running on each view, so a new expand or collapse cancels the previous one
     * before its end state is applied.
     */
    private static final Map<View, ValueAnimator> sRunning = new WeakHashMap<View, ValueAnimator>();

    /**
     * Makes the view VISIBLE and grows its height from 0 to its wrap-content height. The height
     * ends as WRAP_CONTENT, so later content changes still resize it.
     */
    public static void expand(final View view) {
        cancel(view);
        int parentWidth = view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0;
        int widthSpec = parentWidth > 0
                ? View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int targetHeight = view.getMeasuredHeight();

        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        view.requestLayout();
        animateHeight(view, 0, targetHeight, View.VISIBLE);
    }

    /**
     * Shrinks the view's height to 0, then sets it GONE and gives back a WRAP_CONTENT height for
     * the next expand. A view that is already GONE is left as it is.
     */
    public static void collapse(final View view) {
        if (view.getVisibility() == View.GONE) {
            return;
        }
        cancel(view);
        animateHeight(view, view.getHeight(), 0, View.GONE);
    }

    private static void cancel(View view) {
        ValueAnimator running = sRunning.remove(view);
        if (running != null) {
            running.cancel();
        }
    }

    private static void animateHeight(final View view, int from, int to, final int endVisibility) {
        final ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCanceled) {
                    return;
                }
                sRunning.remove(view);
                view.setVisibility(endVisibility);
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });
        sRunning.put(view, animator);
        animator.start();
    }
}
