package com.salesforce.socialstudio.ui.generic;

/**
 * Interface used to forward content media click events
 */
public interface ContentMediaClickListener {
    /**
     * Called with the kind of media that was tapped and its URL.
     */
    void contentMediaClicked(MediaType mediaType, String url);
}
