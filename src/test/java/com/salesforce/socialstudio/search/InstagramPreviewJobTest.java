/*
 * Checks that Compose's Instagram preview turns a picture too tall for Instagram into one within
 * its bounds and returns the written file. The test logs in and picks workspace 2001, then writes
 * a blank 1900x4000 PNG into the cache directory and confirms the app flags it as needing a
 * change. It opens the preview with the picture's URI, clicks Attach, and checks the result code,
 * the returned file, the shown bitmap's shape and that the preview finishes. DeviceBitmapFactory
 * keeps file descriptors open and at their offset, so the app can decode the same picture more
 * than once.
 */
package com.salesforce.socialstudio.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.generic.InstagramImagePreviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Compose's Instagram preview crops and scales a picture and hands the new file back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceBitmapFactory.class)
public class InstagramPreviewJobTest {
    /**
     * The rule serves the unchanged default seed.
     */
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void cropsScalesAndAttachesATallPicture() throws Exception {
        Context context = AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");

        // A picked 1900x4000 picture: too tall for Instagram (ratio under 0.8) and too high.
        File picked = new File(context.getCacheDir(), "picked.png");
        // ImageIO writes an all-black RGB PNG; its ratio 1900 / 4000 = 0.475 is below 0.8, and its
        // 4000-pixel height is above the 1080 the later check allows.
        ImageIO.write(new BufferedImage(1900, 4000, BufferedImage.TYPE_INT_RGB), "png", picked);
        Uri uri = Uri.fromFile(picked);
        // Precondition: the app must flag this picture, or the preview would have nothing to crop
        // or scale.
        assertTrue(InstagramImagePreviewActivity.isUpdateRequiredToImageForInstagram(uri));

        // Compose opens the preview with the picture, for a result.
        InstagramImagePreviewActivity preview = Robolectric.buildActivity(InstagramImagePreviewActivity.class,
                new Intent(context, InstagramImagePreviewActivity.class)
                        .putExtra(context.getString(R.string.crop_extra_uri), uri)).setup().get();
        // The label tells the user that the picture was both cropped and scaled.
        assertEquals(context.getString(R.string.crop_and_scaled_text),
                ((TextView) preview.findViewById(R.id.crop_text_view)).getText().toString());

        // Attach writes the new picture and returns its file to compose.
        shadowOf(preview).clickMenuItem(R.id.menu_instagram_attach);
        // Attach ends the preview with RESULT_OK and puts the new file's URI under the return-URI
        // extra key.
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        Uri attached = shadowOf(preview).getResultIntent().getParcelableExtra(context.getString(R.string.crop_extra_return_uri));
        assertTrue(new File(attached.getPath()).length() > 0);
        // The bitmap shown in the image view is the processed picture, so its size reflects the
        // crop and the scale.
        Bitmap shown = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.crop_image_view)).getDrawable()).getBitmap();
        double ratio = shown.getWidth() / (double) shown.getHeight();
        // The width-to-height ratio must fall in 0.8 to 1.91, and the height must be 1079 or 1080
        // to allow for rounding. For example, 864x1080 has ratio exactly 0.8 and passes. On
        // failure, the message gives the actual size.
        assertTrue(shown.getWidth() + "x" + shown.getHeight(), ratio >= 0.8 && ratio <= 1.91 && shown.getHeight() >= 1079 && shown.getHeight() <= 1080);
        // After Attach the preview has called finish, so Compose gets control back.
        assertTrue(preview.isFinishing());
    }
}
