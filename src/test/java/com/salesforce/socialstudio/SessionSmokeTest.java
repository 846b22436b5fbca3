package com.salesforce.socialstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionSmokeTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        AppTestSupport.setUpDevice();
    }

    @Test
    public void logsInAndPicksAWorkspace() throws Exception {
        AppTestSupport.logIn(server);
        assertNotNull(AppUserSettings.INSTANCE.getUserDetails());
        AppTestSupport.selectWorkspace(server, "2001");
        assertEquals("2001", AppUserSettings.INSTANCE.getSelectedWorkspace().getId());
    }
}
