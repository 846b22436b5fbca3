package com.salesforce.socialstudio.search;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * A web view whose page counts as fully loaded (progress 100) once a URL was asked for, as a
 * device reports after the page has come in; Robolectric's own web view loads nothing and
 * reports 0.
 */
@Implements(WebView.class)
public class LoadedPageWebView extends ShadowWebView {
    @Implementation
    protected int getProgress() {
        return getLastLoadedUrl() != null ? 100 : 0;
    }
}
