/*
 * Hosts a notification center fragment inside the navigation shell and connects it to a
 * NotificationCenterService, whose listener passes loaded items, single updates and errors back to
 * that fragment. onCreate creates the service and then finds the fragment in the layout and
 * installs a tap handler on it. A tapped item is marked read and acknowledged, then either opens
 * an intent built for it or shows a toast. Each onStart also checks whether the launching intent
 * came from a push notification; if so, it tracks and dismisses that push and removes its id, tag
 * and type extras.
 */
package com.salesforce.socialstudio.ui.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.salesforce.marketingcloudcommon.notificationcenter.core.api.NotificationAPI;
import com.salesforce.marketingcloudcommon.notificationcenter.core.model.Notification;
import com.salesforce.marketingcloudcommon.notificationcenter.ui.NotificationCenterActivityInterface;
import com.salesforce.marketingcloudcommon.notificationcenter.ui.NotificationCenterDefaultTheme;
import com.salesforce.marketingcloudcommon.notificationcenter.ui.NotificationCenterFragment;
import com.salesforce.marketingcloudcommon.notificationcenter.ui.NotificationsCenterTheme;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.notifications.SocialStudioNotification;
import com.salesforce.socialstudio.core.rest.services.publish.tasks.UpdatedPublishTasksEvent;
import com.salesforce.socialstudio.core.service.notifications.NotificationCenterService;
import com.salesforce.socialstudio.core.service.notifications.SocialStudioNotificationHelper;
import com.salesforce.socialstudio.core.service.pushnotifications.PushNotificationHelper;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.navigation.BaseNavigationActivity;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

/**
 * The view responsible for rendering the users inbox.
 */

public class NotificationsActivity extends BaseNavigationActivity implements NotificationCenterActivityInterface {
    /**
     * Set only when the layout's fragment is a NotificationCenterFragment; onResume and the
     * service callbacks use it directly, so the layout must supply that fragment.
     */
    private NotificationCenterFragment mFragment;
    /**
     * Created in onCreate, and again by getNotificationAPI if it is still null.
     */
    private NotificationCenterService mNotificationCenterService;
    /**
     * Built on the first getNotificationCenterTheme call and reused afterwards.
     */
    private NotificationsCenterTheme mTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ss_notifications_activity);
        setTitle(R.string.title_activity_notifications);

        // The service exists before the tap listener is installed, since every tap calls it
        // through markNotificationAsReadAcknowledged.
        configureNotificationCenterApi();
        getNotificationCenterFragment();
    }


    /**
     * If the found fragment is of another type, nothing is stored and no tap listener is
     * installed.
     */
    private void getNotificationCenterFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mcc_notifications_list_fragment);
        if (fragment instanceof NotificationCenterFragment) {
            mFragment = (NotificationCenterFragment) fragment;

            mFragment.setOnNotificationsListSelectedListener(new NotificationCenterFragment.OnNotificationsListSelectedListener() {
                public void OnNotificationsListSelected(int position, Notification notification) {
                    // A null notification is ignored entirely.
                    if (notification != null) {
                        // Marking happens before the branch, so every tapped item is marked,
                        // actionable or not; the casts assume the service delivers
                        // SocialStudioNotification instances.
                        markNotificationAsReadAcknowledged((SocialStudioNotification) notification);

                        if (!notification.isActionable()) {
                            displayToastForUnhandledNotifications(notification);
                        } else {
                            handleNotification((SocialStudioNotification) notification);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onStart() {
        // Registered in onStart and unregistered in onStop, so handlePublishTasks only receives
        // events between those calls.
        EventBus.register(this);
        AppUserSettings.INSTANCE.setMostRecentSection(AppUserSettings.ApplicationSection.NOTIFICATIONS);
        // Runs on each start, so a push that relaunches an existing instance is handled too.
        clearUnhandledNotifications();
        super.onStart();
    }

    @Override
    protected void onStop() {
        EventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        // Reloads the list on every resume; results come back through the OnItemsLoaded callback.
        mFragment.onRefresh();
        super.onResume();
    }


    @Override
    @Subscribe
    public void handlePublishTasks(UpdatedPublishTasksEvent event) {
        // A publish-tasks update refreshes the title through the base activity.
        setPublishTasksTitle(false);
    }


    @Override
    public NotificationAPI getNotificationAPI() {
        // Makes sure the fragment never receives a null API.
        if (mNotificationCenterService == null) {
            configureNotificationCenterApi();
        }
        return mNotificationCenterService;
    }

    @Override
    public Parcelable prepareToSaveInstanceStateNotifications(List<Notification> notifications) {
        // Parceler wraps the list so it can be stored in a Bundle; getInstanceStateNotifications
        // reverses this.
        return Parcels.wrap(notifications);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Notification> getInstanceStateNotifications(String key, Bundle bundle) {
        // Returns null when there is no saved bundle, such as on first creation.
        return bundle != null ? (List<Notification>) Parcels.unwrap(bundle.getParcelable(key)) : null;
    }

    @Override
    public NotificationsCenterTheme getNotificationCenterTheme() {
        if (mTheme == null) {
            mTheme = new NotificationCenterDefaultTheme(SocialStudioApplication.getContext());
        }
        return mTheme;
    }

    /**
     * Method used to handle all actionable notifications
     *
     * @param notification the action-able notification to handle
     */
    private void handleNotification(SocialStudioNotification notification) {
        // A null intent means the helper has no screen for this notification, so a generic error
        // toast is shown instead.
        Intent notificationIntent = SocialStudioNotificationHelper.getIntentForNotification(notification, NotificationsActivity.this);

        if (notificationIntent != null) {
            startActivity(notificationIntent);
        } else {
            PrettyToast.show(R.string.notifications_generic_error_notification_text, Toast.LENGTH_SHORT);
        }

        // Usage is tracked whether or not an intent was found.
        SocialStudioNotificationHelper.saveUsageTracking(UsageAnalytics.EventKeys.NOTIFICATION_CENTER_NOTIFICATION_INTERACTED, notification.getType());
    }

    @Override
    public boolean allowCaching() {
        return false;
    }

    /**
     * Method used to mark a notification as read and acknowledged
     *
     * @param notification SocialStudioNotification
     **/
    private void markNotificationAsReadAcknowledged(SocialStudioNotification notification) {
        // The local object is marked read first, then the service is asked to persist the
        // single-item change.
        notification.setRead();
        mNotificationCenterService.updateNotification(notification,
                NotificationCenterService.UpdateNotificationMode.MARK_SINGLE_READ_ACKNOWLEDGED);
    }

    /**
     * Method used to mark all notifications as acknowledged
     **/
    private void markAllNotificationsAsAcknowledged() {
        // A null notification combined with the MARK_ALL_ACKNOWLEDGED mode targets every
        // notification.
        mNotificationCenterService.updateNotification(null, NotificationCenterService.UpdateNotificationMode.MARK_ALL_ACKNOWLEDGED);
    }

    @Override
    public int getInitialPage() {
        return 1;
    }

    /**
     * Method used to configure the NotificationCenterApi
     */
    private void configureNotificationCenterApi() {
        // Each call replaces the service with a new instance that holds a fresh listener.
        mNotificationCenterService = new NotificationCenterService(new NotificationAPI.NotificationsAPIListener() {
            @Override
            public void OnItemsLoaded(List<Notification> notifications,
                                      boolean hasMore, Map<String, Object> fetchMetaData) {
                // Results that arrive after the fragment is detached are dropped.
                if (mFragment.isAdded()) {
                    mFragment.onNotificationsFetch(notifications, hasMore);
                    // Every load that reaches an attached fragment also acknowledges all
                    // notifications, so simply viewing the list acknowledges them.
                    markAllNotificationsAsAcknowledged();
                }
            }

            @Override
            public void OnUpdate(Notification notification) {
                // Same guard as OnItemsLoaded: updates for a detached fragment are dropped.
                if (mFragment.isAdded()) {
                    mFragment.onNotificationUpdate(notification);
                }
            }

            @Override
            public void OnApiError(String errorCode, String errorMessage) {
                // Errors are shown only while the fragment is attached.
                if (mFragment.isAdded()) {
                    mFragment.onNotificationError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * Method used to check if the activity was triggered by a notification tap and to obtain the information necessary to
     * track and mark it as interacted with.
     */
    private void clearUnhandledNotifications() {
        // Acts only when the unhandled-notification extra is present; a missing id extra defaults
        // to 0.
        if (getIntent() != null && getIntent().getStringExtra(getString(R.string.key_unhandled_notification)) != null) {
            int notificationId = getIntent().getIntExtra(getString(R.string.key_notification_id), 0);
            String notificationTag = getIntent().getStringExtra(getString(R.string.key_notification_tag));
            String notificationType = getIntent().getStringExtra(getString(R.string.key_notification_type));

            // Tracking and dismissal happen only when the helper recognises the tag and id pair as
            // coming from a push notification.
            if (PushNotificationHelper.isFromNotification(notificationTag, notificationId)) {
                PushNotificationHelper.saveUsageTracking(UsageAnalytics.EventKeys.PUSH_NOTIFICATION_INTERACTED, notificationType);
                PushNotificationHelper.dismissNotification(getApplicationContext(), notificationTag, notificationId);

                // The id, tag and type extras are removed after handling, but the
                // unhandled-notification key itself stays in the intent.
                getIntent().removeExtra(getString(R.string.key_notification_id));
                getIntent().removeExtra(getString(R.string.key_notification_tag));
                getIntent().removeExtra(getString(R.string.key_notification_type));
                displayToastForUnhandledNotifications();
            }
        }
    }

    /**
     * Method used to display a toast for a selected notification that cannot be acted on.
     */
    private void displayToastForUnhandledNotifications(Notification notification) {
        // Instagram business workspace notifications get their own message, and other
        // non-actionable ones get the generic unhandled text.
        if ((((SocialStudioNotification) notification).getType() == SocialStudioNotification.NotificationType
                .WORKSPACE_INSTAGRAM_BUSINESS_ADDED)){
            PrettyToast.show(R.string.notification_insta_business_workspace);
        } else if (!notification.isActionable()) {
            displayToastForUnhandledNotifications();
        }
    }

    private void displayToastForUnhandledNotifications() {
        // The same generic message is used for non-actionable taps and for push launches.
        PrettyToast.show(R.string.notifications_unhandled_notification_text);
    }


    @Override
    protected int getSelfNavDrawerItem() {
        // Identifies this screen's drawer item to the base navigation activity.
        return R.id.menu_item_notifications;
    }

}
