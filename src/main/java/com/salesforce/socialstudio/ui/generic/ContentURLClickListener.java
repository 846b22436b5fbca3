package com.salesforce.socialstudio.ui.generic;

/**
 * Interface used to forward content URL click events
 */
public interface ContentURLClickListener {
    /**
     * Called with the URL of the link the user tapped.
     */
    void urlClicked(String url);
}
