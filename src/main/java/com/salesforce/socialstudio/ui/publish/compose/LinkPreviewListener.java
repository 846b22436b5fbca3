/*
 * Callbacks for dismissing link previews; LinkPreviewCard calls didRefuseLinkPreview.
 */
package com.salesforce.socialstudio.ui.publish.compose;

public interface LinkPreviewListener {
    void didRefuseLinkPreview();

    void didRemoveImagePreview(String removedLink);
}
