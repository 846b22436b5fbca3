/*
 * These tests check how the Gson setup from EngagePostGsonHelper reads the raw JSON of a post. A
 * helper splices raw JSON values into a minimal post. The same verified value goes into both
 * source and author, so one value tests both. A video-title field that is either a string or an
 * array always comes back as a list. That list must also survive being wrapped by Parceler and
 * written to and read from an Android Parcel.
 */
package com.salesforce.socialstudio.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostGsonHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * The Gson rules every engage post list rests on (EngagePostGsonHelper): loosely typed booleans
 * (BooleanDeserializer) and video titles that arrive as a string or as a list, and come back
 * from a Parcel as the post is passed between screens.
 */
@RunWith(RobolectricTestRunner.class)
public class EngagePostParsingRulesTest {

    /**
     * Both arguments are inserted as raw JSON, so strings must already carry their quotes, as in
     * "\"yes\"", while true or 1 go in bare.
     */
    private static EngagePost post(String verified, String videoTitle) {
        return EngagePostGsonHelper.getGson().fromJson("{\"id\":7,\"mediaProvider\":{\"id\":1,\"mediaTypeId\":8},"
                + "\"source\":{\"verified\":" + verified + "},\"author\":{\"verified\":" + verified + "},"
                + "\"metadata\":{\"links.vid.title\":" + videoTitle + "}}", EngagePost.class);
    }

    @Test
    public void booleansAcceptTrueOneAndYes() {
        // Read as true: the JSON literal true, the number 1, the string "yes" in either case, and
        // the string "1".
        for (String yes : new String[] {"true", "1", "\"yes\"", "\"YES\"", "\"1\""}) {
            EngagePost post = post(yes, "\"\"");
            assertTrue(yes, post.getSource().getIsVerified());
            assertTrue(yes, post.getAuthor().getIsVerified());
        }
        // The number 2 is read as false, so only 1 counts among numbers; "no" is false too.
        for (String no : new String[] {"false", "2", "\"no\""}) {
            EngagePost post = post(no, "\"\"");
            assertFalse(no, post.getSource().getIsVerified());
            assertFalse(no, post.getAuthor().getIsVerified());
        }
    }

    @Test
    public void videoTitlesAreAStringOrAList() {
        // A single string becomes a one-element list, even when it is empty.
        assertEquals(Collections.singletonList(""), post("true", "\"\"").getMetadata().getVideoTitles());
        assertEquals(Arrays.asList("Launch", "Recap"), post("true", "[\"Launch\",\"Recap\"]").getMetadata().getVideoTitles());
    }

    @Test
    public void videoTitlesComeBackFromAParcel() {
        // The post is wrapped by Parceler and written into a real Parcel, as when it is passed to
        // another screen.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(post("true", "[\"Launch\",\"Recap\"]")), 0);
        // Writing leaves the position at the end of the data; it must be reset to 0 before
        // reading, or the read would start past the written post.
        parcel.setDataPosition(0);
        EngagePost read = Parcels.unwrap(parcel.readParcelable(EngagePost.class.getClassLoader()));
        assertEquals(Arrays.asList("Launch", "Recap"), read.getMetadata().getVideoTitles());
    }
}
