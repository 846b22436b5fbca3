/*
 * Builds the More screen list and turns a tapped row into an action: composing a feedback email,
 * opening the store listing to rate the app, signing out, or opening the privacy policy page. Rows
 * are matched to actions through the declaration order of MoreRowIndex, the same order MoreAdapter
 * uses to draw them, so the two classes must change together. The feedback, rate and privacy
 * actions log their analytics event after launching, while logout logs first and then revokes the
 * token and posts the revocation on the event bus.
 */
package com.salesforce.socialstudio.ui.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.ApplicationInfo;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.service.authentication.manager.AuthenticationManager;
import com.salesforce.socialstudio.core.service.authentication.manager.AuthenticationRevokedEvent;
import com.salesforce.socialstudio.core.utilities.WebIntentLauncher;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;

public class MoreActivityFragment extends Fragment {

    private static final String EMAIL_ADDRESS = "feedback@app.example";
    public static final String MAILTO = "mailto:";
    public static final String EMAIL_APP_SELECTOR_TITLE = "Send Email";
    private static final String GOOGLE_PLAY_APP_PRODUCT_PAGE = "market://details?id=com.salesforce.socialstudio";
    private static final String GOOGLE_PLAY_WEB_PRODUCT_PAGE = "http://play.google.com/store/apps/details?id=com.salesforce.socialstudio";
    private static final String PRIVACY_POLICY_PAGE = "http://www.company.example/privacy-policy/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.more_fragment, container, false);
        ListView moreListView = (ListView)rootView.findViewById(R.id.listview_more);
        // The adapter is given the hosting activity, so this runs only while the fragment is
        // attached.
        moreListView.setAdapter(new MoreAdapter(getActivity()));
        moreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the enum's declaration order directly. For example,
                // position 4 gives APP_VERSION, which falls into the default branch and does
                // nothing. A position past the last enum value would throw, so the adapter's row
                // count must not exceed the enum size.
                MoreRowIndex moreRowIndex = MoreRowIndex.values()[position];
                switch (moreRowIndex){
                    case SEND_FEEDBACK:
                        launchEmailIntent(EMAIL_ADDRESS, emailSubject());
                        break;
                    case RATE_APP:
                        launchGooglePlusRatingsPage();
                        break;
                    case LOG_OUT:
                        handleLogout();
                        break;
                    case PRIVACY_POLICY:
                        launchPrivacyPolicyWebview();
                        break;
                    default:
                        break;
                }
            }
        });

        return rootView;
    }

    /**
     * Joins the subject string, app name and platform name with single spaces and ends with " v"
     * plus the version. For example, if appVersion() returned 3.2, the subject ends in " v3.2".
     */
    private String emailSubject() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getActivity().getString(R.string.more_menu_email_subject));
        stringBuilder.append(" ");
        stringBuilder.append(getActivity().getString(R.string.app_name));
        stringBuilder.append(" ");
        stringBuilder.append(getActivity().getString(R.string.app_platform_name));
        stringBuilder.append(" ");
        stringBuilder.append("v");
        stringBuilder.append(ApplicationInfo.appVersion());
        return stringBuilder.toString();
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits matching apps to email handlers, and the
     * recipient and subject travel as extras. The recipient goes in a one-element array because
     * EXTRA_EMAIL expects a String array.
     */
    private void launchEmailIntent(String emailAddress, String emailSubject) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse(MAILTO));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {emailAddress});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);

        // If no activity resolves the intent, a long toast is shown instead of the chooser. The
        // feedback event is logged in both branches.
        if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(Intent.createChooser(emailIntent, MoreActivityFragment.EMAIL_APP_SELECTOR_TITLE));
        } else {
            Toast.makeText(getActivity().getApplicationContext(), R.string.toast_no_email_available, Toast.LENGTH_LONG).show();
        }

        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.MORE_MENU_FEEDBACK);
    }

    /**
     * Tries the store app's market URI first. When nothing on the device handles it, it falls back
     * to the web listing page through WebIntentLauncher. The rate event is logged either way.
     */
    private void launchGooglePlusRatingsPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY_APP_PRODUCT_PAGE));
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Launch the app directly in the google play app
            startActivity(intent);
        } else {
            WebIntentLauncher.launchWebIntent(getActivity(), GOOGLE_PLAY_WEB_PRODUCT_PAGE);
        }
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.MORE_MENU_RATE);
    }

    /**
     * The logout event is logged before anything else. The token is revoked through the shared
     * AuthenticationManager instance before AuthenticationRevokedEvent is posted, so subscribers
     * receive the event only after the revoke call has returned.
     */
    private void handleLogout() {
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.MORE_MENU_LOGOUT);
        AuthenticationManager authenticationManager = AuthenticationManager.INSTANCE;
        authenticationManager.revokeAuthenticationToken();
        EventBus.post(new AuthenticationRevokedEvent());
    }


    /**
     * Always goes through WebIntentLauncher, with no app-specific attempt first, and then logs the
     * privacy policy event.
     */
    private void launchPrivacyPolicyWebview() {
        WebIntentLauncher.launchWebIntent(getActivity(), PRIVACY_POLICY_PAGE);
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.MORE_MENU_PRIVACY_POLICY);
    }
}
