/*
 * Supplies fixed default styling for the empty-list panel: colors as color resource ids rather
 * than ARGB values, a font family name, and text sizes with the title (18) larger than the detail
 * (16).
 */
package com.salesforce.marketingcloudcommon.generic.emptylist;

import com.salesforce.marketingcloudcommon.R;

public class EmptyListViewDefaultTheme implements EmptyListViewTheme {

    public int getTitleTextColor() {
        return R.color.midnight_blue;
    }

    public int getDetailTextColor() {
        return R.color.kashmir;
    }

    public int getBackgroundColor() {
        return R.color.link_water;
    }

    public float getDetailTextFontSize() {
        return 16;
    }

    public String getFontName() {
        return "sans-serif-medium";
    }

    public float getTitleTextFontSize() {
        return 18;
    }

}
