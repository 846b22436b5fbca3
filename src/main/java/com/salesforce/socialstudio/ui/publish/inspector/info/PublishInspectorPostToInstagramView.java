/*
 * Horizontal compound view that inflates its layout into itself and exposes the post and decline
 * buttons, so a caller such as the info list adapter can attach tap listeners to them.
 */
package com.salesforce.socialstudio.ui.publish.inspector.info;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.salesforce.socialstudio.R;

public class PublishInspectorPostToInstagramView extends LinearLayout {

    private Button mPostToInstagramButton;
    private Button mDeclineButton;

    public PublishInspectorPostToInstagramView(Context context) {
        super(context);
        inflateSubViews();
    }

    private void inflateSubViews() {
        // Passing this as the root adds the layout's children directly to this LinearLayout.
        final View rootView = View.inflate(getContext(), R.layout.publish_inspector_post_to_instagram, this);
        mPostToInstagramButton = rootView.findViewById(R.id.post_to_instagram_button);
        mDeclineButton = rootView.findViewById(R.id.post_to_instagram_decline_button);
    }

    public void setOnPostToInstagramButtonTap(OnClickListener listener) {
        // If the layout has no such button, the listener is dropped without error.
        if (mPostToInstagramButton != null) {
            mPostToInstagramButton.setOnClickListener(listener);
        }
    }

    public void setOnPostToInstagramDeclineButtonTap(OnClickListener listener) {
        if (mDeclineButton != null) {
            mDeclineButton.setOnClickListener(listener);
        }
    }

}
