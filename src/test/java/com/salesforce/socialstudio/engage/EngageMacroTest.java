/*
 * Opens the inspector for post 800007, shows its Macros tab and runs the only macro listed. It
 * waits until the inspector's post holds three workflow items. It then checks the toast, the done
 * marker on the row, the server's stored workflow, and the status, classification and priority on
 * the Details tab.
 */
package com.salesforce.socialstudio.engage;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.engage.postinspector.EngagePostInspectorActivity;
import com.salesforce.socialstudio.ui.engage.postinspector.GenericTypeValueListItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A macro run on a post from the inspector's Macros tab. */
@RunWith(RobolectricTestRunner.class)
public class EngageMacroTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void runsTheMacroOnThePost() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        EngagePostInspectorActivity inspector = EngageTestSupport.openInspector(EngageTestSupport.openEngage(), "6001", 800007L);

        EngageTestSupport.selectTab(inspector.findViewById(R.id.engage_post_inspector_tab_layout), 1);
        ListView macros = inspector.findViewById(R.id.macros_list_view);
        // The list has child rows only once the macros have loaded, so the wait is on the child
        // count.
        AppTestSupport.idleUntil("macros", () -> macros.getChildCount() == 1);
        View row = macros.getChildAt(0);
        assertEquals("Close as praise", ((TextView) row.findViewById(R.id.macro_list_view_title)).getText().toString());
        // Runs the macro from the action button on its row.
        row.findViewById(R.id.macro_list_view_action_button).performClick();

        // Each action is stored at the stand-in; the refetched workflow shows on the Details tab.
        AppTestSupport.idleUntil("macro applied", () -> inspector.getPost().getWorkflow().size() == 3);
        assertEquals(inspector.getString(R.string.engage_macro_applied), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, macros.getChildAt(0).findViewById(R.id.macro_list_view_done).getVisibility());
        // The server stores three entries, the same number as the inspector's post holds.
        assertEquals(3, server.getServer().find("posts", "id", "800007").getAsJsonArray("workflow").size());
        // These rows show the workflow fetched again after the macro.
        assertEquals("Replied", value(inspector, R.id.post_inspector_status));
        assertEquals("Praise", value(inspector, R.id.post_inspector_classification));
        assertEquals(inspector.getString(R.string.post_inspector_priority_low), value(inspector, R.id.post_inspector_priority));
    }

    /**
     * Returns the value text of a Details row found by view id; the row must be a
     * GenericTypeValueListItemView.
     */
    private static String value(EngagePostInspectorActivity inspector, int row) {
        return ((GenericTypeValueListItemView) inspector.findViewById(row)).getValueText();
    }
}
