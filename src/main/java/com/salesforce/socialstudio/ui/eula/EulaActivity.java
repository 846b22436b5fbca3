/*
 * Shows the end user licence agreement as HTML in a WebView and records acceptance in the default
 * shared preferences as the current EULA version string. hasEulaBeenAccepted compares that stored
 * string with the current version resource, so changing the version resource makes it return false
 * again until the user accepts once more. Tapping accept saves the version and then finishes the
 * activity. The back press is swallowed, so the activity does not close itself any other way.
 */
package com.salesforce.socialstudio.ui.eula;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.thirdparty.MemoryUsageAnalytics;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;

public class EulaActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.eula_activity);

        setupAcceptButtonTapHandler();
        disableTextSelection();
        loadEndUserLicenseAgreementHtml();
    }

    /**
     * Returns true only when a version was stored and it equals the current one; with nothing
     * stored the default null gives false. For example, a stored "1.0" against a current "1.1"
     * returns false.
     */
    public static boolean hasEulaBeenAccepted(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String versionKey = context.getString(com.salesforce.socialstudio.R.string.eula_accepted_version_key);
        String acceptedEulaVersion = preferences.getString(versionKey, null);
        String currentEulaVersion = context.getString(com.salesforce.socialstudio.R.string.eula_current_version);

        return (acceptedEulaVersion != null) && (acceptedEulaVersion.equals(currentEulaVersion));
    }

    private void setupAcceptButtonTapHandler() {
        Button acceptButton = (Button) findViewById(com.salesforce.socialstudio.R.id.eula_accept_button);
        SLDSHelper.updateFontRegular(acceptButton);

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptCurrentEula();
                // The version is saved before finishing, so a caller that checks
                // hasEulaBeenAccepted after this screen closes sees the acceptance.
                finish();
            }
        });
    }

    private void loadEndUserLicenseAgreementHtml() {
        String endUserLicenseAgreementFilePath = getString(com.salesforce.socialstudio.R.string.eula_html_file_location);
        WebView endUserLicenseAgreement = (WebView) findViewById(R.id.eulaWebView);
        endUserLicenseAgreement.loadUrl(endUserLicenseAgreementFilePath);
    }

    private void disableTextSelection() {
        WebView endUserLicenseAgreement = (WebView) findViewById(R.id.eulaWebView);
        // Returning true consumes every long press, so the WebView never starts its default
        // long-press handling, such as text selection.
        endUserLicenseAgreement.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    private void acceptCurrentEula() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();

        String versionKey = getString(com.salesforce.socialstudio.R.string.eula_accepted_version_key);
        String currentEulaVersion = getString(com.salesforce.socialstudio.R.string.eula_current_version);
        editor.putString(versionKey, currentEulaVersion);

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // hasEulaBeenAccepted returns true straight away.
        editor.apply();

        MemoryUsageAnalytics.logMaxMemory(getApplicationContext());
    }

    /**
     * Left empty so back does not dismiss the agreement without acceptance.
     */
    @Override
    public void onBackPressed() {
    }
}
