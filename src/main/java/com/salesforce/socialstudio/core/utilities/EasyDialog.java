package com.salesforce.socialstudio.core.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.Button;

import com.salesforce.socialstudio.R;

/**
 * Manages and creates custom dialogs
 * 
 */
public class EasyDialog {

	/**
	 * Creates and shows a dialog with a title and content that are gotten from
	 * a string resource id parameter along with an ok button
	 */
	public static void createAndShowOkDialog(Context context,
			int titleStringResource, int contentStringResource) {
		Resources resources = context.getResources();
		String title = resources.getString(titleStringResource);
		String content = resources.getString(contentStringResource);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(content);
		// A null listener means the button only dismisses the dialog.
		builder.setNeutralButton(R.string.ok, null);
		final AlertDialog alertDialog = builder.create();
		// getButton returns null until the dialog is shown, so show() must come before the button
		// is resized.
		alertDialog.show();
		Button b = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
		ViewGroup.LayoutParams layoutParams= b.getLayoutParams();
		// Stretches the single OK button across the full width of the dialog.
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		b.setLayoutParams(layoutParams);
	}

}
