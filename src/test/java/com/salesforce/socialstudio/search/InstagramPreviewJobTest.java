package com.salesforce.socialstudio.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/** J30: compose's Instagram preview crops and scales a picture and hands the new file back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstagramPreviewJobTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void cropsScalesAndAttachesATallPicture() throws Exception {
        Context context = AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");

        // A picked 1900x4000 picture: too tall for Instagram (ratio under 0.8) and too high.
        File picked = new File(context.getCacheDir(), "picked.png");
        Bitmap picture = Bitmap.createBitmap(1900, 4000, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(picked);
        assertTrue(InstagramImagePreviewActivity.isUpdateRequiredToImageForInstagram(uri));

        // Compose opens the preview with the picture, for a result.
        InstagramImagePreviewActivity preview = Robolectric.buildActivity(InstagramImagePreviewActivity.class,
                new Intent(context, InstagramImagePreviewActivity.class)
                        .putExtra(context.getString(R.string.crop_extra_uri), uri)).setup().get();
        assertEquals(context.getString(R.string.crop_and_scaled_text),
                ((TextView) preview.findViewById(R.id.crop_text_view)).getText().toString());

        // Attach writes the new picture and returns its file to compose.
        shadowOf(preview).clickMenuItem(R.id.menu_instagram_attach);
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        Uri attached = shadowOf(preview).getResultIntent().getParcelableExtra(context.getString(R.string.crop_extra_return_uri));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(attached.getPath())) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        double ratio = bounds.outWidth / (double) bounds.outHeight;
        assertTrue(bounds.outWidth + "x" + bounds.outHeight, ratio >= 0.8 && ratio <= 1.91 && bounds.outHeight <= 1080 && bounds.outHeight >= 1079);
        assertTrue(preview.isFinishing());
    }
}
