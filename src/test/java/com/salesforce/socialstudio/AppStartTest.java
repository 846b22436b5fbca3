/*
 * Checks under Robolectric that the app starts through its manifest and that its bus handlers
 * answer. It asserts the Application type and the launcher target, and builds the login screen
 * from the launch intent. It then registers a subscriber for error events, posts a media-types
 * request, and idles until an error arrives. No server rule is installed here.
 */
package com.salesforce.socialstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.services.QuickSearch.GetMediaTypesEvent;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.ui.login.LoginActivity;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start as the manifest joins it: the Application class it names, the launcher activity, and
 * a request event reaching the handler the Application registered, which ends in its ErrorEvent
 * when no server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Otto delivers each ErrorEvent to onError by its parameter type, so the list grows as errors
     * arrive.
     */
    public static class Errors {
        final List<ErrorEvent> events = new ArrayList<>();

        @Subscribe
        public void onError(ErrorEvent event) {
            events.add(event);
        }
    }

    @Test
    public void manifestStartsTheAppAndItsHandlersAnswer() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SocialStudioApplication);
        // The returned context supplies the package manager that resolves the launcher intent
        // below.
        Context context = AppTestSupport.setUpDevice();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, launch).setup();

        Errors errors = new Errors();
        // Registered before posting, so an error answered quickly is not missed.
        EventBus.register(errors);
        EventBus.post(new GetMediaTypesEvent());
        // The request is answered asynchronously, so the main looper is idled until one error
        // arrives; only the first is checked.
        AppTestSupport.idleUntil("the handler's error", () -> !errors.events.isEmpty());
        assertEquals(ErrorEvent.ErrorRequestType.GET_MEDIA_TYPES_EVENT, errors.events.get(0).getErrorRequestType());
    }
}
