/*
 * These tests drive GenericListView as a real activity through Robolectric. The items are posted
 * on the bus before the picker opens. Each test then opens the picker with a list type and
 * preselected ids, taps a row and reads the result the shadow activity holds. Finishing happens
 * only after the main looper is idled for 300 ms, so isFinishing is checked after advancing the
 * clock. A single-selection list must return the tapped item. A multi-selection list must stay
 * open on a tap and return no result through Up.
 */
package com.salesforce.socialstudio.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.SocialCloudMediaType;
import com.salesforce.socialstudio.core.rest.models.SocialCloudMediaTypes;
import com.salesforce.socialstudio.core.rest.models.user.SocialStudioUser;
import com.salesforce.socialstudio.core.rest.models.user.SocialStudioUsers;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.ui.generic.listview.GenericListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The picker's selection rules (GenericListView): in a single-selection list a tap returns the
 * tapped item, not the one chosen before, and closes; in a multi-selection list a tap does not
 * close, and Up returns no result.
 */
@RunWith(RobolectricTestRunner.class)
public class GenericListRulesTest {

    /**
     * The list type and the preselected ids go into the intent under keys read from string
     * resources. The ids are wrapped by Parceler as an ArrayList. setup() runs the activity
     * through its start-up lifecycle before it is returned.
     */
    private static GenericListView open(Context context, GenericListView.Type type, String... selected) {
        Intent intent = new Intent(context, GenericListView.class)
                .putExtra(context.getString(R.string.generic_list_view_adapter_key), type)
                .putExtra(context.getString(R.string.generic_list_view_selected_ids_key),
                        Parcels.wrap(new ArrayList<>(Arrays.asList(selected))));
        return Robolectric.buildActivity(GenericListView.class, intent).setup().get();
    }

    @Test
    public void singleSelectionReturnsTheTappedItem() {
        Context context = AppTestSupport.setUpDevice();
        // Two users with ids 11 and 12; the first is preselected below.
        List<SocialStudioUser> users = new Gson().fromJson("[{\"id\":\"11\",\"displayName\":\"Alex\"},"
                + "{\"id\":\"12\",\"displayName\":\"Sam\"}]", new TypeToken<List<SocialStudioUser>>() { }.getType());
        // Posted before the picker exists, yet the count check below expects both users in the
        // list, so the picker is filled from data already on the bus.
        EventBus.post(new SocialStudioUsers(users));
        GenericListView picker = open(context, GenericListView.Type.ENGAGE_INSPECTOR_ASSIGNMENT, "11");
        ListView list = picker.findViewById(R.id.generic_list_view_list_view);
        assertEquals(2, list.getAdapter().getCount());

        // Position 1 is the second user, id 12, not the preselected id 11.
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        SocialStudioUser chosen = Parcels.unwrap(shadowOf(picker).getResultIntent()
                .getParcelableExtra(context.getString(R.string.generic_list_view_results_key)));
        assertEquals("12", chosen.getGenericId());
        // Closing is delayed, so the clock is moved on 300 ms before checking that the picker is
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void multiSelectionTogglesAndUpCancels() {
        Context context = AppTestSupport.setUpDevice();
        ArrayList<SocialCloudMediaType> types = new Gson().fromJson("[{\"id\":\"8\",\"title\":\"Twitter\"},"
                + "{\"id\":\"12\",\"title\":\"Facebook\"}]", new TypeToken<ArrayList<SocialCloudMediaType>>() { }.getType());
        EventBus.post(new SocialCloudMediaTypes(types));
        GenericListView picker = open(context, GenericListView.Type.MEDIA_TYPE_LIST, "8");
        ListView list = picker.findViewById(R.id.generic_list_view_list_view);

        // Taps the second media type; in a multi-selection list this only toggles the row.
        list.performItemClick(null, 1, 1);
        // The same 300 ms wait as in the single-selection test, so a delayed close would have
        // happened by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(picker.isFinishing());
        // android.R.id.home is the Up button. It must leave a cancelled result, with no selection
        // passed back.
        shadowOf(picker).clickMenuItem(android.R.id.home);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(picker.isFinishing());
    }
}
