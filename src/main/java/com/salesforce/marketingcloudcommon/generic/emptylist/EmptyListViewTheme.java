/*
 * Describes the colors, font family and text sizes an empty-list panel can be styled with.
 */
package com.salesforce.marketingcloudcommon.generic.emptylist;

public interface EmptyListViewTheme {
    public int getTitleTextColor();
    public int getDetailTextColor();
    public int getBackgroundColor();
    public float getDetailTextFontSize();
    public String getFontName();
    public float getTitleTextFontSize();
}
