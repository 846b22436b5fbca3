/*
 * This test builds a post card from JSON and inspects the links in its text. The post's mentions
 * carry index pairs, and the card must place a link over each mention's '@' and name. One
 * mention's indices cover only the name, and the other's include the '@'. The card's sub-views are
 * inflated first. A URL listener and full-content mode are set before the view model is applied.
 * Tapping the first link must pass that mention's URL to the listener.
 */
package com.salesforce.socialstudio.rules;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostGsonHelper;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.ui.generic.feedcard.SimpleFeedCardContents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * How a post card links its mentions (SimpleFeedCardContents): each mention becomes one link over
 * its name and the '@' before it, found by name when the server's indices are off, and a tap opens
 * the mention's own URL.
 */
@RunWith(RobolectricTestRunner.class)
public class MentionLinkRulesTest {

    @Test
    public void mentionsLinkTheirNameWithTheAt() {
        Context context = AppTestSupport.setUpDevice();
        // In this text '@' of the first mention is at index 7 and its name runs 8 to 15, so its
        // indices [8,15] leave out the '@'. The second mention's [20,25] already span "@help".
        // Only the first mention has a URL.
        EngagePost post = EngagePostGsonHelper.getGson().fromJson("{\"id\":31,\"content\":\"Thanks @brandco and @help!\","
                + "\"title\":\"Thanks @brandco and @help!\",\"mediaProvider\":{\"id\":1,\"mediaTypeId\":8},"
                + "\"author\":{\"title\":\"fan\"},\"source\":{\"title\":\"fan\"},\"entities\":{\"mentions\":["
                + "{\"screen_name\":\"brandco\",\"url\":\"https://example.test/brandco\",\"indices\":[8,15]},"
                + "{\"screen_name\":\"help\",\"indices\":[20,25]}]}}", EngagePost.class);
        // Inflated against a throwaway parent for its layout params, but not attached to it.
        View card = LayoutInflater.from(context).inflate(R.layout.feed_card_item, new FrameLayout(context), false);
        SimpleFeedCardContents contents = new SimpleFeedCardContents(context);
        contents.inflateSubViews(card);
        List<String> opened = new ArrayList<>();
        contents.setURLClickListener(opened::add);
        // Asks for the whole content, so neither mention can fall outside a shortened text.
        contents.setShowFullContent(true);
        contents.setViewModel(post.getEngageCardViewModel());

        TextView text = card.findViewById(R.id.engage_list_item_post_data);
        Spanned shown = (Spanned) text.getText();
        // The test relies on the spans coming back in text order, first mention first.
        ClickableSpan[] links = shown.getSpans(0, shown.length(), ClickableSpan.class);
        List<String> linked = new ArrayList<>();
        for (ClickableSpan link : links) {
            linked.add(shown.subSequence(shown.getSpanStart(link), shown.getSpanEnd(link)).toString());
        }
        // Both links span the '@' and the name: 7 to 15 for the first, although its indices began
        // at 8, and 20 to 25 for the second.
        assertEquals(Arrays.asList("@brandco", "@help"), linked);
        // A tap on the first link passes its own URL to the listener, and nothing else is
        // recorded.
        links[0].onClick(text);
        assertEquals(Arrays.asList("https://example.test/brandco"), opened);
    }
}
