/*
 * Runs the login flow inside a WebView and then routes the user into the app. With no session, it
 * loads a login URL that carries a random state value. The web client reports an authorization
 * code, and a loader exchanges that code for an Authentication. User details are then requested
 * over the event bus. Depending on cached details and client features, getClientFeatures,
 * handleUserDetails, handleClientFeatures or handleErrorResponse calls launchIntoApplication,
 * which opens a destination and finishes the host activity. Bus handlers only receive between
 * onStart and onStop. A background reachability check decides whether the settings menu item is
 * shown.
 */
package com.salesforce.socialstudio.ui.login;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.login.EndpointHelper;
import com.salesforce.socialstudio.core.login.LoginWebViewClient;
import com.salesforce.socialstudio.core.login.LoginWebViewClientListener;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.client.ClientFeatures;
import com.salesforce.socialstudio.core.rest.models.userdetails.UserDetails;
import com.salesforce.socialstudio.core.rest.models.userdetails.UserDetailsResponse;
import com.salesforce.socialstudio.core.rest.services.GetUserDetailsEvent;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.usage.UsageTrackingEvent;
import com.salesforce.socialstudio.core.service.APIConnection;
import com.salesforce.socialstudio.core.service.authentication.manager.AuthenticationManager;
import com.salesforce.socialstudio.core.service.login.GetAuthenticationRequestAsyncTaskLoader;
import com.salesforce.socialstudio.core.service.object.Authentication;
import com.salesforce.socialstudio.core.service.pushnotifications.RegisterPushDeviceTokenIntentService;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.analyze.AnalyzeActivity;
import com.salesforce.socialstudio.ui.engage.EngageActivity;
import com.salesforce.socialstudio.ui.generic.EmptyListView;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;
import com.salesforce.socialstudio.ui.publish.PublishCalendarActivity;
import com.salesforce.socialstudio.ui.publish.drafts.PublishDraftsActivity;
import com.salesforce.socialstudio.ui.publish.sharedcontent.SharedContentActivity;
import com.salesforce.socialstudio.ui.publish.tasks.PublishTasksActivity;
import com.salesforce.socialstudio.ui.quicksearch.QuickSearchActivity;
import com.salesforce.socialstudio.ui.welcome.WelcomeActivity;
import com.salesforce.socialstudio.ui.workspaces.WorkspaceActivity;
import com.squareup.otto.Subscribe;

import java.util.UUID;

public class LoginActivityWebViewFragment extends Fragment implements LoginWebViewClientListener, LoaderManager.LoaderCallbacks<Authentication> {

    /**
     * Bundle key that carries the authorization code from webClientReceivedCode to onCreateLoader.
     */
    private static final String KEY_CODE = "code";
    /**
     * Loader id shared by restartLoader and onCreateLoader.
     */
    private static final int AUTHENTICATION_LOADER = 0;

    private WebView mLoginWebView;
    private LoginWebViewClient mLoginWebViewClient;
    private EmptyListView mEmptyListView;

    /**
     * Starts false, so the settings item stays hidden until the background reachability check
     * reports success.
     */
    private boolean mEnableEnvironmentSelector = false;

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the unregister in onStop, so the @Subscribe handlers below only fire while
        // the fragment is started.
        EventBus.register(this);
        // Runs on every start, so the settings item can appear or disappear as reachability
        // changes.
        enableOrDisableQAEnvironmentSelector();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoginWebViewClient != null) {
            // Clears this fragment as the client's listener once the fragment is destroyed.
            mLoginWebViewClient.unregisterClientListener();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment, container, false);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);

        mLoginWebView = (WebView) view.findViewById(R.id.loginWebView);
        mLoginWebView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.login_color));
        mEmptyListView = (EmptyListView) view.findViewById(R.id.login_web_view_empty_list_view);

        // already authenticated: fetch user details before launching
        if (AuthenticationManager.INSTANCE.isAlreadyAuthenticated()) {
            // Passing false lets getUserDetails skip the request and go straight to client
            // features when details are already cached.
            getUserDetails(false);
        }

        if (!AuthenticationManager.INSTANCE.isAlreadyAuthenticated()) {
            // Only when no session exists is the login page loaded. An authenticated user goes
            // through the user-details path instead.
            refreshWebView();
        }

        return view;
    }

    public void refreshWebView() {
        mEmptyListView.setVisibility(View.GONE);
        // Removes stored cookies so the earlier web session's cookies are not sent with the new
        // login page.
        CookieManager.getInstance().removeAllCookie();

        // A fresh random value on each refresh. The same string is given to both the web client
        // and the login URL builder.
        String requestState = UUID.randomUUID().toString();
        mLoginWebViewClient = new LoginWebViewClient(getActivity(), this, requestState);
        mLoginWebView.setWebViewClient(mLoginWebViewClient);
        mLoginWebView.getSettings().setJavaScriptEnabled(true);
        mLoginWebView.getSettings().setDomStorageEnabled(true);

        // load the login url
        mLoginWebView.loadUrl(EndpointHelper.getLayer7LoginURL(getActivity(), requestState));
    }

    @Override
    public void webClientReceivedCode(String authorizationCode) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CODE, authorizationCode);
        // restartLoader, unlike initLoader, discards any previous exchange. A code received after
        // a refresh therefore starts a new request instead of returning the old result.
        getLoaderManager().restartLoader(AUTHENTICATION_LOADER, bundle, this);
    }

    public boolean webViewCanGoBack() {
        if (mLoginWebView != null) {
            return mLoginWebView.canGoBack();
        }
        return false;
    }

    public void webViewGoBack() {
        if (mLoginWebView != null) {
            mLoginWebView.goBack();
        }
    }

    @Override
    public Loader<Authentication> onCreateLoader(int id, Bundle args) {
        // args is the bundle built in webClientReceivedCode.
        String authorizationCode = args.getString(KEY_CODE);
        return new GetAuthenticationRequestAsyncTaskLoader(getActivity(), new APIConnection(), authorizationCode);
    }

    @Override
    public void onLoadFinished(Loader<Authentication> loader, Authentication data) {

        // A null result means the code exchange failed. The user then sees a toast and a reloaded
        // login page with a new state.
        if (data != null) {
            AuthenticationManager.INSTANCE.setAuthentication(data);

            // Refresh the Social Studio session cookie
            AuthenticationManager.INSTANCE.refreshSocialStudioCookieRequest();

            // User is authenticated now, try to get user details.
            getUserDetails(true);

        } else {
            displayLoginError();
        }
    }

    @Override
    public void onLoaderReset(Loader<Authentication> loader) {
        // do nothing
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_login, menu);
        SLDSHelper.updateMenuItemFontRegular(menu);

        // updateQAEnvironmentSelectorAccess calls invalidateOptionsMenu, which rebuilds the menu
        // so this check sees the latest flag.
        if (!mEnableEnvironmentSelector) {
            menu.findItem(R.id.action_settings).setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_refresh:
                refreshWebView();
                return true;
            case R.id.action_settings:
                // Opens the preference screen in this package, where the QA picker preference is
                // edited.
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void launchIntoApplication() {
        // Push registration runs before navigation on each launch, but only when Play services
        // report success.
        registerDeviceForNotification();

        EventBus.post(new UsageTrackingEvent());

        // With a workspace selected, the most recent section is reopened; any section not matched
        // here falls back to the publish calendar. Without a workspace, users who have not seen
        // the welcome screen get it, and everyone else gets the workspace picker.
        if (isWorkSpaceSelected()) {
            if (AppUserSettings.INSTANCE.getMostRecentSection() == AppUserSettings.ApplicationSection.ENGAGE) {
                startActivity(new Intent(getActivity(), EngageActivity.class));

            } else if (AppUserSettings.INSTANCE.getMostRecentSection() == AppUserSettings.ApplicationSection.QUICK_SEARCH) {
                startActivity(new Intent(getActivity(), QuickSearchActivity.class));

            } else if (AppUserSettings.INSTANCE.getMostRecentSection() == AppUserSettings.ApplicationSection.ANALYZE) {
                startActivity(new Intent(getActivity(), AnalyzeActivity.class));

            } else if (AppUserSettings.INSTANCE.getMostRecentSection() == AppUserSettings.ApplicationSection.PUBLISH_TASKS) {
                startActivity(new Intent(getActivity(), PublishTasksActivity.class));

            } else if (AppUserSettings.INSTANCE.getMostRecentSection() == AppUserSettings.ApplicationSection.SHARED_CONTENT) {
                startActivity(new Intent(getActivity(), SharedContentActivity.class));

            } else if (AppUserSettings.INSTANCE.getMostRecentSection() == AppUserSettings.ApplicationSection.PUBLISH_DRAFTS) {
                startActivity(new Intent(getActivity(), PublishDraftsActivity.class));

            } else {
                startActivity(new Intent(getActivity(), PublishCalendarActivity.class));
            }
        } else {
            if (WelcomeActivity.hasViewedWelcomeScreen(getActivity())) {
                startActivity(new Intent(getActivity(), WorkspaceActivity.class));
            } else {
                startActivity(new Intent(getActivity(), WelcomeActivity.class));
            }
        }

        // Finishing the host activity takes the login screen off the back stack.
        getActivity().finish();
    }

    private void registerDeviceForNotification() {
        if (checkPlayServices()) {
            Intent registerIntent = new Intent(getActivity(), RegisterPushDeviceTokenIntentService.class);
            getActivity().startService(registerIntent);
        }
    }

    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(getActivity());
        // On failure, a user-resolvable problem gets a system notification rather than a dialog.
        // In every failure case push registration is skipped.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.showErrorNotification(getContext(), resultCode);
            }

            return false;
        }

        return true;
    }

    /**
     * Posts a request when forceRefresh is true (after a fresh login) or when no details are
     * cached; the reply reaches handleUserDetails or handleErrorResponse. Otherwise it goes
     * straight to getClientFeatures. Example: already authenticated with cached details gives
     * getUserDetails(false), then getClientFeatures.
     */
    private void getUserDetails(boolean forceRefresh) {
        boolean forceRefreshDetails = false;

        if (forceRefresh || AppUserSettings.INSTANCE.getUserDetails() == null) {
            forceRefreshDetails = true;
        }

        if (forceRefreshDetails) {
            EventBus.post(new GetUserDetailsEvent());
        } else {
            getClientFeatures();
        }
    }

    private void getClientFeatures() {
        // If both features and attributes are cached, it launches at once. If either is missing
        // and there is no cached user, it launches without them. Otherwise it requests them, and
        // handleClientFeatures or handleErrorResponse completes the launch.
        if (AppUserSettings.INSTANCE.getClientFeatures() == null || AppUserSettings.INSTANCE.getClientAttributes() == null) {
            if (AppUserSettings.INSTANCE.getUserDetails() == null || AppUserSettings.INSTANCE.getUserDetails().getUser() == null) {
                launchIntoApplication();
                return;
            }
            AppUserSettings.INSTANCE.getClientFeaturesAndAttributes();
        } else {
            launchIntoApplication();
        }
    }

    @Subscribe
    public void handleUserDetails(UserDetailsResponse userDetailsResponse) {
        UsageAnalytics.logSessionAsExternalOrInternalUser();
        // A different or missing user wipes the saved settings, including the selected workspace.
        // launchIntoApplication then lands on the welcome or workspace screen instead of a
        // section.
        if (isNewUser(userDetailsResponse)) {
            clearAppSettings();
        }

        // no user object returned: go straight into the application
        if (userDetailsResponse.getUserDetails().getUser() == null) {
            launchIntoApplication();
        }
    }

    /**
     * Returns true whenever either side lacks a user, so an empty response counts as a new user.
     * Only users that are equal by equals() count as the same. Example: saved user A and response
     * user A give false; no saved details gives true.
     */
    public boolean isNewUser(UserDetailsResponse userDetailsResponse) {
        UserDetails savedUserDetails = AppUserSettings.INSTANCE.getSavedUserDetails();
        if (savedUserDetails == null || savedUserDetails.getUser() == null || userDetailsResponse == null ||
                userDetailsResponse.getUserDetails() == null || userDetailsResponse.getUserDetails().getUser() == null ||
                !savedUserDetails.getUser().equals(userDetailsResponse.getUserDetails().getUser())) {
            return true;
        } else {
            return false;
        }
    }

    public void clearAppSettings() {
        AppUserSettings.INSTANCE.clearForNewUserLogin();
        AppUserSettings.INSTANCE.clearSelectedWorkspace();
    }

    @Subscribe
    public void handleClientFeatures(ClientFeatures clientFeatures) {
        launchIntoApplication();
    }

    @Subscribe
    public void handleErrorResponse(ErrorEvent errorEvent) {
        // Only failures of the two requests this flow posts are handled, and all other error types
        // are ignored. Settings are cleared; with a session the app still opens, and without one
        // the login page stays.
        if (errorEvent.getErrorRequestType() == ErrorEvent.ErrorRequestType.GET_CLIENT_FEATURES ||
                       errorEvent.getErrorRequestType() == ErrorEvent.ErrorRequestType.GET_USER_DETAILS) {
            clearAppSettings();
            if (AuthenticationManager.INSTANCE.isAlreadyAuthenticated()) {
                launchIntoApplication();
            }
        }
    }

    private void displayLoginError() {
        Toast.makeText(getActivity().getApplicationContext(), R.string.login_error, Toast.LENGTH_LONG).show();
        // Reloads the login page with new cookies cleared and a new state after the error toast.
        refreshWebView();
    }

    private Boolean isWorkSpaceSelected() {
        return AppUserSettings.INSTANCE.getSelectedWorkspace() != null;
    }

    @Override
    public void displayLoadingErrorMessage() {
        // Covers the failed page with a connection error and a refresh button. refreshWebView
        // hides this view again.
        mEmptyListView.updateEmptyListView(SocialStudioApplication.getContext().getString(R.string.connection_error), "", getResources().getString(R.string.action_refresh));
        mEmptyListView.setButtonTapListener(new EmptyListView.EmptyListViewFragmentListener() {
            @Override
            public void emptyListViewButtonPressed(EmptyListView view) {
                refreshWebView();
            }
        });
        mEmptyListView.setVisibility(View.VISIBLE);
    }

    // Checks in the background whether QA environments are reachable and shows the selector accordingly
    private void enableOrDisableQAEnvironmentSelector() {
        try {
            // The reachability check runs off the main thread, and onPostExecute applies the
            // result on the main thread. The catch only covers a failure to start the task, and in
            // that case the selector is hidden.
            new AsyncTask<Void, Void, Void>() {
                // Carries the result from doInBackground to onPostExecute.
                private boolean canReachQAEnvironments = false;

                @Override
                protected Void doInBackground(Void... params) {
                    canReachQAEnvironments = EndpointHelper.canReachQAEnvironments();
                    return null;
                }

                @Override
                protected void onPostExecute(Void no) {
                    updateQAEnvironmentSelectorAccess(canReachQAEnvironments);
                }
            }.execute();
        } catch (Exception e) {
            updateQAEnvironmentSelectorAccess(false);
        }
    }

    private void updateQAEnvironmentSelectorAccess(boolean show) {
        mEnableEnvironmentSelector = show;
        // The task can finish after the fragment is detached, when getActivity returns null. The
        // flag is still stored and is used at the next menu build.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }
}
