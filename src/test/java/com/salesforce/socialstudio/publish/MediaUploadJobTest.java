/*
 * Drives the post composer end to end under Robolectric: after device setup, login and choosing a
 * workspace, it opens the calendar, picks Twitter in the network modal and follows into the
 * composer. It first proves that an over-long text disables sending, then that a short one enables
 * it. Next it answers the composer's media chooser with an image file from the cache directory and
 * waits for the upload. Finally it sends the post and checks, through the records the server rule
 * keeps, that the created post carries the uploaded URL as an image asset.
 */
package com.salesforce.socialstudio.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.rest.models.publish.PublishAssetType;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.generic.listview.GenericListView;
import com.salesforce.socialstudio.ui.publish.PublishCalendarActivity;
import com.salesforce.socialstudio.ui.publish.compose.PublishComposeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

/** A tweet refused over 280 characters, then sent with a picture from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class MediaUploadJobTest {
    /**
     * The server the app talks to for this test; its files map and its publishPosts records are
     * read back in the final checks.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Image bytes written into the file that the simulated gallery returns, so the upload has a
     * real image file to read.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    @Test
    public void uploadsAGalleryPictureAsThePostsAsset() throws Exception {
        // The same three steps (device, login, workspace "2001") open every job test here, in this
        // order.
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        PublishCalendarActivity calendar = PublishTestSupport.start(PublishCalendarActivity.class,
                new Intent(SocialStudioApplication.getContext(), PublishCalendarActivity.class));
        calendar.findViewById(R.id.publish_calendar_fab).performClick();
        PublishTestSupport.clickText(calendar.findViewById(R.id.publish_calendar_slide_up_modal_networks), "Twitter");
        // follow asserts that the calendar's last started intent names the composer, then builds
        // the composer from that intent.
        PublishComposeActivity compose = PublishTestSupport.follow(calendar, PublishComposeActivity.class);
        assertEquals("Brand Twitter", ((TextView) compose.findViewById(R.id.engage_reply_as)).getText().toString());
        // the account picker lists the permitted accounts of the network
        compose.findViewById(R.id.engage_reply_user_information).performClick();
        GenericListView accounts = PublishTestSupport.follow(compose, GenericListView.class);
        ListView accountRows = accounts.findViewById(R.id.generic_list_view_list_view);
        // row scrolls the list one position at a time, so the wait also covers an account row that
        // is off screen.
        AppTestSupport.idleUntil("the accounts", () -> PublishTestSupport.row(accountRows, "Brand Twitter") != null);

        EditText text = compose.findViewById(R.id.engage_reply_data);
        // A char array starts as 281 NUL characters, and replace turns them into 281 'a's; that is
        // one over the 280 limit, so the counter reads 280 - 281 = -1.
        text.setText(new String(new char[281]).replace('\0', 'a'));
        assertEquals("-1", ((TextView) compose.findViewById(R.id.engage_reply_counter)).getText().toString());
        assertFalse(compose.findViewById(R.id.engage_reply_send_button).isEnabled());
        // This text is 25 characters, well within the limit, so sending is enabled again.
        text.setText("Autumn collection preview");
        assertTrue(compose.findViewById(R.id.engage_reply_send_button).isEnabled());

        // add media → image library → the gallery returns a picture
        compose.findViewById(R.id.compose_generic_add_media_layout).performClick();
        AlertDialog choices = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The label of item 2 is checked before it is clicked, so a reordered list fails on the
        // label instead of opening another source.
        assertEquals(compose.getString(R.string.publish_compose_add_images_alert_library), choices.getListView().getAdapter().getItem(2));
        shadowOf(choices).clickOnItem(2);
        // Picking the library starts a chooser intent; this same intent is later passed to
        // receiveResult so the composer matches the result to its request.
        Intent gallery = shadowOf(compose).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        File picture = new File(compose.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(PNG);
        }
        // Hands back RESULT_OK with the file's URI as the data, the way a gallery reply would
        // arrive.
        shadowOf(compose).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload runs in the background, so the test idles until exactly one preview exists.
        AppTestSupport.idleUntil("the upload", () -> compose.getImagePreviews().size() == 1);
        String url = compose.getImagePreviews().get(0);
        assertTrue(url, url.startsWith("https://localhost/cdn/uploads/twitter_image/"));
        assertNotNull(server.getServer().files.get(url.substring("https://localhost".length())));
        assertTrue(compose.findViewById(R.id.image_preview_layout).isShown());

        // The composer finishes itself once the post is created, so isFinishing is the signal to
        // wait for.
        compose.findViewById(R.id.engage_reply_send_button).performClick();
        AppTestSupport.idleUntil("the post is created", compose::isFinishing);
        // The post is found by its message, which ties it to the text typed above rather than to
        // the over-long one.
        JsonObject post = server.getServer().find("publishPosts", "message", "Autumn collection preview");
        JsonObject asset = post.getAsJsonArray("assets").get(0).getAsJsonObject();
        assertEquals(url, asset.get("url").getAsString());
        assertEquals(PublishAssetType.IMAGE.getType(), asset.get("type").getAsString());
        assertTrue(post.get("posted").getAsBoolean());
    }
}
