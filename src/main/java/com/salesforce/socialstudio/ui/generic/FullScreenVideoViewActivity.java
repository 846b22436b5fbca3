/*
 * Plays a video full screen from a URL passed as an intent extra. The VideoView, the progress bar
 * and the URL are handed to a PlayVideoTask, which is started during onCreate. Close sets
 * RESULT_OK and finishes; both close and back replace the default exit transition with the popup
 * animations.
 */
package com.salesforce.socialstudio.ui.generic;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;

import com.salesforce.designsystem.Icons;
import com.salesforce.socialstudio.R;

public class FullScreenVideoViewActivity extends AppCompatActivity {

    protected String mVideoUrl;

    protected ImageButton mCloseButton;

    private VideoView mVideoView;

    private ContentLoadingProgressBar mProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        setContentView(R.layout.fullscreen_video_view_activity);

        Bundle extras = this.getIntent().getExtras();
        String fullscreenUrlKey = getResources().getString(R.string.fullscreen_video_view_url_key);
        // Precondition: the launching intent carries extras holding the video URL under this
        // resource key.
        mVideoUrl = extras.getString(fullscreenUrlKey);

        mCloseButton = (ImageButton)findViewById(R.id.fullscreen_video_view_close_button);
        SLDSHelper.setIcon(mCloseButton, Icons.UtilityIcons.UtilityClose, R.dimen.slds_square_icon_utility_medium);

        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultIntent();

                finish();

                overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
            }
        });

        mVideoView = (VideoView) findViewById(R.id.fullscreen_video_view);
        mProgressBar = (ContentLoadingProgressBar) findViewById(R.id.progress_bar);
        // Playback is started only after both views are found, because the helper receives them
        // directly.
        PlayVideoTask helper = new PlayVideoTask(mVideoView, mProgressBar, mVideoUrl);
        helper.playVideo();
    }

    public void setResultIntent()
    {
        // Create intent to deliver some kind of result data
        Intent result = new Intent();
        setResult(RESULT_OK, result);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        // super.onBackPressed finishes the activity first, so this override applies to the closing
        // transition.
        overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
    }
}
