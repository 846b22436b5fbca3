/*
 * Hosts the login screen: it sets up the toolbar, asks Encryption for its AES key and CBC IV,
 * finds the embedded login web-view fragment, and opens the EULA screen if the EULA has not been
 * accepted. Back presses go to the fragment's web view history first. Only when that history is
 * empty, or the fragment is missing, does the default activity behaviour run.
 */
package com.salesforce.socialstudio.ui.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.security.Encryption;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.eula.EulaActivity;

public class LoginActivity extends AppCompatActivity {

    /**
     * Stays null if the layout's fragment slot holds another fragment type. In that case every
     * back press gets the default handling.
     */
    private LoginActivityWebViewFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        final Toolbar toolbar = findViewById(R.id.login_toolbar);
        setSupportActionBar(toolbar);

        // Generate encryption keys if necessary
        try {
            // Any exception is only reported to analytics, so the login screen still appears. If
            // the key call throws, the IV call is skipped.
            Encryption.getAESSecretKey();
            Encryption.getCBCIV();
        } catch (Exception e) {
            UsageAnalytics.logThrowable(e, true);
        }

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.login_fragment);
        // The instanceof test also covers the case where no fragment is found and the result is
        // null.
        if (fragment instanceof LoginActivityWebViewFragment) {
            mFragment = (LoginActivityWebViewFragment) fragment;
        }

        displayEulaActivityIfNotYetAccepted();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void displayEulaActivityIfNotYetAccepted() {
        if (!EulaActivity.hasEulaBeenAccepted(this)) {
            Intent intent = new Intent(this, EulaActivity.class);
            // REORDER_TO_FRONT brings an existing EULA activity forward instead of stacking a
            // second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        if (mFragment != null && mFragment.webViewCanGoBack()) {
            mFragment.webViewGoBack();
        } else {
            super.onBackPressed();
        }
    }
}
