/*
 * Sets up the process-wide state when the app starts. onCreate stores the instance in a static
 * field, starts usage analytics, registers one handler per service on the EventBus, then
 * initializes user settings and the job manager, subscribes itself, and only then loads the stored
 * session. The static getters hand out the instance stored by onCreate. The last three methods let
 * a test install a listener that counts work in progress; with no listener they do nothing.
 */
package com.salesforce.socialstudio;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.services.AuthenticationRevokeServiceEventHandler;
import com.salesforce.socialstudio.core.rest.services.PermissionsServiceEventHandler;
import com.salesforce.socialstudio.core.rest.services.QuickSearch.GetMediaTypesEventHandler;
import com.salesforce.socialstudio.core.rest.services.QuickSearch.posts.EngagePostsResultEventHandler;
import com.salesforce.socialstudio.core.rest.services.QuickSearch.topicprofile.ApplyQueryTermEventHandler;
import com.salesforce.socialstudio.core.rest.services.QuickSearch.topicprofile.CreateTopicProfileEventHandler;
import com.salesforce.socialstudio.core.rest.services.UserDetailsServiceEventHandler;
import com.salesforce.socialstudio.core.rest.services.WorkspaceServiceEventHandler;
import com.salesforce.socialstudio.core.rest.services.analyze.GetAnalyzeGalleriesEventHandler;
import com.salesforce.socialstudio.core.rest.services.analyze.GetDashboardEventHandler;
import com.salesforce.socialstudio.core.rest.services.auth.SocialStudioCookieServiceHandler;
import com.salesforce.socialstudio.core.rest.services.client.ClientAttributesServiceEventHandler;
import com.salesforce.socialstudio.core.rest.services.client.ClientFeaturesServiceEventHandler;
import com.salesforce.socialstudio.core.rest.services.engage.columns.EngageColumnsServiceEventHandler;
import com.salesforce.socialstudio.core.rest.services.engage.facebook.like.PostFacebookLikeServiceHandler;
import com.salesforce.socialstudio.core.rest.services.engage.facebook.pm.PostFacebookPmServiceHandler;
import com.salesforce.socialstudio.core.rest.services.engage.jobs.GetJobStatusServiceHandler;
import com.salesforce.socialstudio.core.rest.services.engage.macros.EngageWorkspaceMacrosEventHandler;
import com.salesforce.socialstudio.core.rest.services.engage.posts.EngagePostsServiceEventHandler;
import com.salesforce.socialstudio.core.rest.services.engage.posts.GetPostAuthorEventHandler;
import com.salesforce.socialstudio.core.rest.services.engage.tabs.EngageTabsServiceEventHandler;
import com.salesforce.socialstudio.core.rest.services.engage.twitter.like.PostTwitterLikeServiceHandler;
import com.salesforce.socialstudio.core.rest.services.engage.workflow.EngageWorkflowServiceEventHandler;
import com.salesforce.socialstudio.core.rest.services.engage.workflow.lookups.EngageLabelsEventHandler;
import com.salesforce.socialstudio.core.rest.services.engage.workflow.lookups.WorkflowLookupEventHandler;
import com.salesforce.socialstudio.core.rest.services.engage.workflow.updates.EngageWorkflowUpdatesServiceEventHandler;
import com.salesforce.socialstudio.core.rest.services.lookup.user.SocialStudioUsersEventHandler;
import com.salesforce.socialstudio.core.rest.services.notifications.GetNotificationCenterItemsEventHandler;
import com.salesforce.socialstudio.core.rest.services.notifications.GetUnacknowledgedNotificationItemsEventHandler;
import com.salesforce.socialstudio.core.rest.services.notifications.UpdateNotificationCenterItemEventHandler;
import com.salesforce.socialstudio.core.rest.services.publish.activity.PublishPostActivityEventHandler;
import com.salesforce.socialstudio.core.rest.services.publish.calendaritems.PublishCalendarServiceEventHandler;
import com.salesforce.socialstudio.core.rest.services.publish.compose.PublishInspectorPostHandler;
import com.salesforce.socialstudio.core.rest.services.publish.compose.PublishPostHandler;
import com.salesforce.socialstudio.core.rest.services.publish.compose.UpdatePublishPostTargetEventHandler;
import com.salesforce.socialstudio.core.rest.services.publish.drafts.GetPublishDraftsEventHandler;
import com.salesforce.socialstudio.core.rest.services.publish.labels.GetPublishLabelsEventHandler;
import com.salesforce.socialstudio.core.rest.services.publish.linkscraping.PostLinkPreviewEventHandler;
import com.salesforce.socialstudio.core.rest.services.publish.postcase.PublishPostCasesHandler;
import com.salesforce.socialstudio.core.rest.services.publish.sharedcontent.GetSharedContentEventHandler;
import com.salesforce.socialstudio.core.rest.services.publish.shortener.PublishLinkShortenersHandler;
import com.salesforce.socialstudio.core.rest.services.publish.tasks.GetPublishTasksEventHandler;
import com.salesforce.socialstudio.core.rest.services.pushnotifications.PushNotificationEventHandler;
import com.salesforce.socialstudio.core.rest.services.socialproperties.SocialPropertyEventHandler;
import com.salesforce.socialstudio.core.rest.services.topics.GetTopicsEventHandler;
import com.salesforce.socialstudio.core.rest.services.uploader.UploaderServiceHandler;
import com.salesforce.socialstudio.core.rest.services.usage.UsageTrackingHandler;
import com.salesforce.socialstudio.ui.engage.postinspector.EngagePostInspectorConversationHandler;
import com.salesforce.socialstudio.core.service.JobManager;
import com.salesforce.socialstudio.core.service.authentication.manager.AuthenticationManager;
import com.salesforce.socialstudio.core.service.authentication.manager.AuthenticationRevokedEvent;
import com.salesforce.socialstudio.core.testing.CountingIdlingResourceListener;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.login.LoginActivity;
import com.squareup.otto.Subscribe;

/**
 * The application: holds the instance that the rest of the code reaches through getContext()
 * and getApplication(), and starts the singletons and bus handlers nothing else creates.
 */
public class SocialStudioApplication extends Application {

    /**
     * Set at the start of onCreate. Both static getters return this same object, and both return
     * null if called before onCreate.
     */
    private static SocialStudioApplication mInstance;

    /**
     * Null unless a listener has been set, and while null the increment and decrement calls have
     * no effect.
     */
    private CountingIdlingResourceListener mIdlingResourceListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other step, so any later step in onCreate that calls getContext or
        // getApplication gets this instance rather than null.
        mInstance = this;

        // Initialized with the application itself as its context, before any handler is created or
        // registered.
        UsageAnalytics.initialize(this);

        // One instance of every service handler; each answers its request events on the bus.
        EventBus.register(new AuthenticationRevokeServiceEventHandler());
        EventBus.register(new PermissionsServiceEventHandler());
        EventBus.register(new GetMediaTypesEventHandler());
        EventBus.register(new EngagePostsResultEventHandler());
        EventBus.register(new ApplyQueryTermEventHandler());
        EventBus.register(new CreateTopicProfileEventHandler());
        EventBus.register(new UserDetailsServiceEventHandler());
        EventBus.register(new WorkspaceServiceEventHandler());
        EventBus.register(new GetAnalyzeGalleriesEventHandler());
        EventBus.register(new GetDashboardEventHandler());
        EventBus.register(new SocialStudioCookieServiceHandler());
        EventBus.register(new ClientAttributesServiceEventHandler());
        EventBus.register(new ClientFeaturesServiceEventHandler());
        EventBus.register(new EngageColumnsServiceEventHandler());
        EventBus.register(new PostFacebookLikeServiceHandler());
        EventBus.register(new PostFacebookPmServiceHandler());
        EventBus.register(new GetJobStatusServiceHandler());
        EventBus.register(new EngageWorkspaceMacrosEventHandler());
        EventBus.register(new EngagePostsServiceEventHandler());
        EventBus.register(new GetPostAuthorEventHandler());
        EventBus.register(new EngageTabsServiceEventHandler());
        EventBus.register(new PostTwitterLikeServiceHandler());
        EventBus.register(new EngageWorkflowServiceEventHandler());
        EventBus.register(new EngageLabelsEventHandler());
        EventBus.register(new WorkflowLookupEventHandler());
        EventBus.register(new EngageWorkflowUpdatesServiceEventHandler());
        EventBus.register(new SocialStudioUsersEventHandler());
        EventBus.register(new GetNotificationCenterItemsEventHandler());
        EventBus.register(new GetUnacknowledgedNotificationItemsEventHandler());
        EventBus.register(new UpdateNotificationCenterItemEventHandler());
        EventBus.register(new PublishPostActivityEventHandler());
        EventBus.register(new PublishCalendarServiceEventHandler());
        EventBus.register(new PublishInspectorPostHandler());
        EventBus.register(new PublishPostHandler());
        EventBus.register(new UpdatePublishPostTargetEventHandler());
        EventBus.register(new GetPublishDraftsEventHandler());
        EventBus.register(new GetPublishLabelsEventHandler());
        EventBus.register(new PostLinkPreviewEventHandler());
        EventBus.register(new PublishPostCasesHandler());
        EventBus.register(new GetSharedContentEventHandler());
        EventBus.register(new PublishLinkShortenersHandler());
        EventBus.register(new GetPublishTasksEventHandler());
        EventBus.register(new PushNotificationEventHandler());
        EventBus.register(new SocialPropertyEventHandler());
        EventBus.register(new GetTopicsEventHandler());
        EventBus.register(new UploaderServiceHandler());
        EventBus.register(new UsageTrackingHandler());
        // Lives in a ui package but is registered here with the service handlers, so it is on the
        // bus for the whole life of the process rather than tied to a screen.
        EventBus.register(new EngagePostInspectorConversationHandler());

        // Settings and the job manager are initialized after every handler is registered and
        // before the stored session is loaded. Whatever they set up is therefore in place by the
        // time loadFromStorage posts its events.
        AppUserSettings.INSTANCE.init();
        JobManager.INSTANCE.init();
        // Subscribes handleAuthenticationRevoked. This happens before loadFromStorage, so any
        // AuthenticationRevokedEvent posted from here on reaches it.
        EventBus.register(this);

        // Posts AuthenticationRefreshedEvent, so the handlers above must already listen.
        AuthenticationManager.INSTANCE.loadFromStorage();
    }

    /**
     * Returns the application as a plain Context, for code that has no context of its own.
     */
    public static Context getContext() {
        return mInstance;
    }

    /**
     * The same object as getContext, typed so callers can reach the idling methods below.
     */
    public static SocialStudioApplication getApplication() {
        return mInstance;
    }

    /**
     * A revoked session (log out, or a failed token refresh) returns to the login page with the
     * back stack cleared.
     */
    @Subscribe
    public void handleAuthenticationRevoked(AuthenticationRevokedEvent event) {
        Intent intent = new Intent(this, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called from the Application,
        // which is not an Activity. FLAG_ACTIVITY_CLEAR_TASK, which only works together with
        // NEW_TASK, finishes every activity in the task, so Back cannot return to a signed-in
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void setIdlingResourceListener(CountingIdlingResourceListener listener) {
        // Replaces any earlier listener. Passing null detaches it and turns the two methods below
        // back into no-ops.
        mIdlingResourceListener = listener;
    }

    /**
     * Call this when work starts, and make every increment matched by exactly one decrement;
     * otherwise the listener's count never returns to zero.
     */
    public void incrementIdlingResource() {
        if (mIdlingResourceListener != null) {
            mIdlingResourceListener.incrementResource();
        }
    }

    /**
     * Call this when the work started by a matching increment ends, including when that work
     * fails.
     */
    public void decrementIdlingResource() {
        if (mIdlingResourceListener != null) {
            mIdlingResourceListener.decrementResource();
        }
    }
}
