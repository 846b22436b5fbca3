/*
 * Resolves a video URL off the main thread and then plays it in a VideoView with a media
 * controller, showing a progress bar meanwhile. playVideo starts the task and shows the bar.
 * doInBackground passes the URL through SecureContentProxyHelper, which may add a token, and
 * parses it. onPostExecute, on the main thread, either shows an error toast or loads the video
 * and, once prepared, notifies listeners, starts playback and hides the bar. An analytics event is
 * logged at construction and another in playVideo.
 */
package com.salesforce.socialstudio.ui.generic;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.salesforce.socialstudio.core.utilities.SecureContentProxyHelper;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PlayVideoTask extends AsyncTask<Void, Void, Uri>
{

    /**
     * Weak references keep the task from holding the views; if they are gone when onPostExecute
     * runs, the resulting exception is caught and nothing plays.
     */
    private WeakReference<VideoView> videoViewRef;
    private WeakReference<ContentLoadingProgressBar> progressBarRef;
    private String videoUrl;
    private List<PlayVideoListener> listeners = new ArrayList<>();

   public PlayVideoTask(VideoView videoView, ContentLoadingProgressBar progressBar, String videoUrl)
   {
       this.videoViewRef = new WeakReference<>(videoView);
       this.progressBarRef = new WeakReference<>(progressBar);
       this.videoUrl = videoUrl;

       UsageAnalytics.logEvent(UsageAnalytics.EventKeys.POST_PLAY_VIDEO);
   }

    public void playVideo()
    {
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.POST_DISPLAY_VIDEO);
        // An AsyncTask runs only once, so a second playVideo call on the same instance throws
        // IllegalStateException. THREAD_POOL_EXECUTOR runs it alongside other tasks instead of
        // queueing on the serial executor.
        this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        ContentLoadingProgressBar progressBar = progressBarRef.get();
        if (progressBar != null) {
            progressBar.show();
        }
    }

    @Override
    protected Uri doInBackground(Void... params)
    {
        // A null URL gives a null Uri, which onPostExecute reports as a play error.
        return (videoUrl != null) ? Uri.parse(SecureContentProxyHelper.getInstance().updateUrlWithTokenIfRequired(videoUrl)) : null;
    }

    @Override
    protected void onPostExecute(Uri videoUri)
    {
        if(videoUri == null)
        {
            PrettyToast.show(R.string.publish_inspector_activity_video_play_error);
            ContentLoadingProgressBar errorProgressBar = progressBarRef.get();
            if (errorProgressBar != null) {
                errorProgressBar.hide();
            }
            return;
        }

        VideoView videoView = videoViewRef.get();
        ContentLoadingProgressBar progressBar = progressBarRef.get();

        try
        {
            MediaController mediaController = new MediaController(videoView.getContext());
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);

            videoView.setVideoURI(videoUri);
            videoView.requestFocus();

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
            {
                // Close the progress bar and play the video
                @Override
                public void onPrepared(MediaPlayer mp)
                {
                    // Listeners are notified before playback starts; the list is iterated
                    // directly, so adding or removing listeners inside onVideoPrepared throws
                    // ConcurrentModificationException.
                    for (PlayVideoListener listener : listeners)
                    {
                        listener.onVideoPrepared();
                    }
                    try
                    {
                        videoView.start();
                        progressBar.hide();
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A listener must be added before the video is prepared to be called; duplicates are kept and
     * each entry is notified.
     */
    public void addListener(PlayVideoListener listener)
    {
        this.listeners.add(listener);
    }

    public void removeListener(PlayVideoListener listener)
    {
        this.listeners.remove(listener);
    }

    public void clearListeners()
    {
        this.listeners.clear();
    }

    public interface PlayVideoListener
    {
        void onVideoPrepared();
    }

}
