/*
 * Hosts the workspace list fragment, forwards toolbar search text to it as a filter, and decides
 * where to go when the selector is left. Whether a workspace was already stored at creation tells
 * a first selection after login apart from a later change. Leaving with no stored workspace offers
 * a logout dialog. A first selection opens the publish calendar or Engage screen, depending on a
 * client feature. A later change just closes this activity. Up, back and the delayed call after a
 * tap on a list row all go through leaveWorkspaceSelector.
 */
package com.salesforce.socialstudio.ui.workspaces;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.service.authentication.manager.AuthenticationManager;
import com.salesforce.socialstudio.core.service.authentication.manager.AuthenticationRevokedEvent;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.engage.EngageActivity;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;
import com.salesforce.socialstudio.ui.publish.PublishCalendarActivity;

/**
 * The Activity for TheWorkspaces
 */
public class WorkspaceActivity extends AppCompatActivity
{
	private WorkspaceFragment workspaceFragment;
	private Boolean mWasRequestFromLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Captured once in onCreate and never updated, so a user who arrived with no workspace
		// still goes into the app after picking one.
		mWasRequestFromLogin = AppUserSettings.INSTANCE.getSelectedWorkspace() == null;

		setContentView(R.layout.workspace_activity);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// The fragment comes from the inflated layout, and the search listeners below use this
		// field without a null check.
		workspaceFragment = (WorkspaceFragment) getSupportFragmentManager().findFragmentById(R.id.workspace_fragment);

		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_workspaces, menu);

		final MenuItem searchItem = menu.findItem(R.id.action_search);
		final SearchView searchView = (SearchView) searchItem.getActionView();
		searchView.setQueryHint(getString(R.string.workspaces_search_query_hint));

		// search_src_text and search_plate are child views inside SearchView; either lookup may
		// return null, so each is checked before styling.
		final EditText searchEditText = searchView.findViewById(R.id.search_src_text);
		int textColor = ContextCompat.getColor(this, R.color.background_primary);

		if (searchEditText != null)
		{
			searchEditText.setHintTextColor(textColor);

			// setTextCursorDrawable exists only from API 29 (Q); older devices keep the default
			// cursor.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			{
				searchEditText.setTextCursorDrawable(R.drawable.cursor_text_white);
			}
		}

		View searchPlate = searchView.findViewById(R.id.search_plate);

		if (searchPlate != null)
		{
			searchPlate.getBackground().setColorFilter(textColor, PorterDuff.Mode.MULTIPLY);
		}

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
		{
			@Override
			public boolean onQueryTextSubmit(final String query)
			{
				// Returning false leaves submit to SearchView's default handling, since filtering
				// already happens on every text change.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText)
			{
				workspaceFragment.setFilterText(newText);

				return true;
			}
		});

		searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener()
		{
			@Override
			public void onViewAttachedToWindow(View v)
			{
			}

			@Override
			public void onViewDetachedFromWindow(View v)
			{
				// When the search view is detached, the filter is reset to empty, which brings
				// back the full list.
				workspaceFragment.setFilterText("");
			}
		});

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			leaveWorkspaceSelector();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed()
	{
		// super is not called, so back never simply finishes; leaveWorkspaceSelector decides every
		// exit.
		leaveWorkspaceSelector();
	}

	public void workspaceSelected()
	{
		// The fragment stores the chosen workspace before calling this, so the delayed
		// leaveWorkspaceSelector sees a non-null selection and either enters the app or finishes.
		UsageAnalytics.logEvent(UsageAnalytics.EventKeys.WORKSPACE_CHANGED);

		// Leave the selector after a short delay
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				leaveWorkspaceSelector();
			}
		}, 50);
	}

	public void leaveWorkspaceSelector()
	{
		// Checks the stored selection, not the adapter; cancelling the dialog leaves the user on
		// the selector.
		if (AppUserSettings.INSTANCE.getSelectedWorkspace() == null)
		{
			displayLogoutAlertDialog();
		}
		else if (mWasRequestFromLogin)
		{
			launchIntoApplication();
		}
		else
		{
			// Dont navigate anywhere
			finishWorkspaceActivity();
		}
	}

	public void launchIntoApplication()
	{
		// Publish takes precedence when that feature is enabled; otherwise the user lands in
		// Engage.
		if (AppUserSettings.INSTANCE.getClientFeatures().isPublishEnabled())
		{
			startActivity(new Intent(this, PublishCalendarActivity.class));
		}
		else
		{
			startActivity(new Intent(this, EngageActivity.class));
		}
		finishWorkspaceActivity();
	}

	public void finishWorkspaceActivity()
	{
		finish();
		// Called right after finish, so the popup pair replaces the default closing animation.
		overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
	}

	private void displayLogoutAlertDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true).setTitle(getString(R.string.workspaces_logout_alert_title)).setMessage(getString(R.string.workspaces_logout_alert_message))
				.setPositiveButton(getString(R.string.generic_log_out_button_title), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int id)
					{
						returnToLogin();
					}
				})
				.setNegativeButton(getString(R.string.generic_cancel_button_title), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int i)
					{
					}
				});
		final AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
		SLDSHelper.updateAlertDialogFont(alertDialog);
	}

	public void returnToLogin()
	{
		// The token is revoked first, then the revocation event goes out on the bus; this activity
		// only closes and starts no screen itself.
		AuthenticationManager.INSTANCE.revokeAuthenticationToken();
		EventBus.post(new AuthenticationRevokedEvent());
		finishWorkspaceActivity();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		// onRestoreInstanceState runs only when the activity is recreated from saved state, so
		// this toast appears then and not on a normal start.
		PrettyToast.show(R.string.workspaces_out_of_date_warning);
	}
}
