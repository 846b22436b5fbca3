/*
 * Tests the full-screen image and video viewers with media from the StubServerRule server's CDN
 * paths. The image viewer is launched with a URL, and the test waits for the 64-pixel-wide
 * picture. Sharing must then start a PNG send intent whose file matches, byte for byte, what the
 * server serves with a token. The video viewer is launched next, and the test waits until it has
 * set a tokened URL. It then fires the prepared callback by hand and checks that playback started
 * and the progress bar is hidden. Login and workspace 2001 come first, through AppTestSupport.
 */
package com.salesforce.socialstudio.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.generic.FullScreenImageViewActivity;
import com.salesforce.socialstudio.ui.generic.FullScreenVideoViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The full-screen image and video viewers, showing media from the stand-in's CDN. */
@RunWith(RobolectricTestRunner.class)
public class ViewersJobTest {
    /**
     * The rule serves the unchanged default seed.
     */
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void showsAndSharesAnImageAndPlaysAVideo() throws Exception {
        Context context = AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");

        // The image viewer, opened as a post's image is: it loads the picture through the secure
        // proxy (a CDN token from the stand-in) and shows it.
        String imageUrl = "https://localhost/cdn/avatars/jdoe.png";
        // windowFocusChanged(true) after setup gives the viewer window focus, as on a device once
        // the screen shows.
        FullScreenImageViewActivity viewer = Robolectric.buildActivity(FullScreenImageViewActivity.class,
                new Intent(context, FullScreenImageViewActivity.class)
                        .putExtra(context.getString(R.string.fullscreen_image_view_url_key), imageUrl))
                .setup().windowFocusChanged(true).get();
        ImageView image = viewer.findViewById(R.id.fullscreen_image_view);
        AppTestSupport.idleUntil("image", () -> image.getDrawable() != null);
        // The served avatar decodes to a picture 64 pixels wide.
        assertEquals(64, image.getDrawable().getIntrinsicWidth());

        // Share writes the image to the external cache and offers it as a PNG.
        viewer.findViewById(R.id.fullscreen_image_view_share_button).performClick();
        Application application = (Application) context.getApplicationContext();
        // The send intent is started from the application context, so its shadow, not the
        // activity's, records it.
        AppTestSupport.idleUntil("share", () -> shadowOf(application).peekNextStartedActivity() != null);
        Intent share = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream's authority is the package name plus ".provider", so the file is offered
        // through the app's own provider.
        assertEquals(context.getPackageName() + ".provider", stream.getAuthority());
        // The file in the external cache is named after the URL's last segment, jdoe.png.
        byte[] written = Files.readAllBytes(new File(context.getExternalCacheDir(), "jdoe.png").toPath());
        byte[] served;
        // The first key of the server's jwts map is used as the token to fetch the same image
        // directly.
        try (InputStream in = new URL(imageUrl + "?token=" + server.getServer().jwts.keySet().iterator().next()).openStream()) {
            served = in.readAllBytes();
        }
        // The shared file must hold exactly the bytes the server serves.
        assertArrayEquals(served, written);

        // The video viewer gets the tokened URL off the main thread and plays once prepared.
        String videoUrl = "https://localhost/cdn/uploads/clip.mp4";
        FullScreenVideoViewActivity player = Robolectric.buildActivity(FullScreenVideoViewActivity.class,
                new Intent(context, FullScreenVideoViewActivity.class)
                        .putExtra(context.getString(R.string.fullscreen_video_view_url_key), videoUrl))
                .setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.fullscreen_video_view));
        // The tokened URL is fetched off the main thread, so the test polls until the video view
        // has a URI.
        AppTestSupport.idleUntil("video", () -> video.getVideoURIString() != null);
        // The URI must be the original URL with a token query appended; the message shows the
        // actual URI.
        assertTrue(video.getVideoURIString(), video.getVideoURIString().startsWith(videoUrl + "?token="));
        // Robolectric plays nothing, so the test calls the viewer's prepared listener itself, with
        // a null player.
        video.getOnPreparedListener().onPrepared(null);
        shadowOf(Looper.getMainLooper()).idle();
        // START shows that the listener started playback.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Once playback is under way, the progress bar is hidden.
        assertEquals(View.GONE, player.findViewById(R.id.progress_bar).getVisibility());
    }
}
