/*
 * Shows a one-time welcome screen and hands off to the workspace selector. Tapping the button and
 * pressing back both write an acceptance marker into the default shared preferences and start
 * WorkspaceActivity. The static check reads that same key, so callers can skip this screen once
 * the key holds any value.
 */
package com.salesforce.socialstudio.ui.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;
import com.salesforce.socialstudio.ui.workspaces.WorkspaceActivity;

/**
 * Welcome Activity. Leads on to the workspace selector.
 */
public class WelcomeActivity extends Activity
{
	public Button mGetStartedButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.welcome_activity);

		mGetStartedButton = findViewById(R.id.welcome_get_started_button);
		SLDSHelper.updateFontRegular(mGetStartedButton);
		mGetStartedButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				continueToWorkspaceSelector();
			}
		});
	}

	public void continueToWorkspaceSelector()
	{
		acceptWelcomeScreen();

		startActivity(new Intent(this, WorkspaceActivity.class));
		finish();
	}

	public static boolean hasViewedWelcomeScreen(Context context)
	{
		// Only presence matters: any stored string counts as viewed, and a missing key returns the
		// null default and so false.
		return PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString((R.string.welcome_accepted_key)), null) != null;
	}

	private void acceptWelcomeScreen()
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(getString(R.string.welcome_accepted_key), getString(R.string.welcome_has_accepted));
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// the check above sees the marker right away.
		editor.apply();
	}

	@Override
	public void onBackPressed()
	{
		startActivity(new Intent(this, WorkspaceActivity.class));
		acceptWelcomeScreen();

		super.onBackPressed();
	}
}
