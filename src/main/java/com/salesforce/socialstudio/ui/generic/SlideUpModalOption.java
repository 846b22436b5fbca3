/*
 * Holds a title, an image resource id and a click listener for one option, all set once in the
 * constructor and read through getters.
 */
package com.salesforce.socialstudio.ui.generic;

import android.view.View;

/**
 * A single option for a {@link SlideUpModalView} to use
 *
 */
public class SlideUpModalOption
{
    private String mTitle;
    private int mImageResource;
    private View.OnClickListener mClickListener;

    /**
     * Values are stored as given, with no null or resource checks.
     */
    public SlideUpModalOption(String title, int imageResource, View.OnClickListener clickListener)
    {
        this.mTitle = title;
        this.mImageResource = imageResource;
        this.mClickListener = clickListener;
    }

    public String getTitle()
    {
        return this.mTitle;
    }

    public int getImageResource()
    {
        return this.mImageResource;
    }

    public View.OnClickListener getOnClickListener()
    {
        return this.mClickListener;
    }
}
