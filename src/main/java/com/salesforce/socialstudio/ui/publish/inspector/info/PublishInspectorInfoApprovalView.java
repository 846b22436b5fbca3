package com.salesforce.socialstudio.ui.publish.inspector.info;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.salesforce.designsystem.Icons;
import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;

/**
 * Approval row for a publish post: an avatar, a formatted title, and approve and reject buttons.
 * Both actions go through ApprovalButtonsClickListener, and both buttons are disabled once either
 * action has been reported.
 */
public class PublishInspectorInfoApprovalView extends LinearLayout {

    /** The button to approve a publish post */
    private Button mApproveButton;

    /** The button to reject a publish post */
    private Button mRejectButton;

    /** The text view title for the post status */
    private TypeFaceTextView mTitleTextView;

    /** the image view for the avatar icon */
    private ImageView mAvatarImageView;

    /** The listener for the approval buttons click events */
    private ApprovalButtonsClickListener mListener;

    /**
     *
     * The listener for the approval buttons click events
     */
    public interface ApprovalButtonsClickListener
    {
        /**
         * Approval button was selected
         */
        void approvalButtonSelected();

        /**
         * Rejection button was selected with optional note
         * @param rejectionNote The optional note for the rejection
         */
        void rejectedButtonSelected(String rejectionNote);

        /**
         * @return the context to use for displaying the rejection dialog
         */
        Context getActivityContextForDialogDisplay();
    }

    /**
     * Create an instance of the publish inspector approval view
     * @param context
     */
    public PublishInspectorInfoApprovalView(Context context)
    {
        super(context);
        inflateSubViews();
    }

    /**
     * Inflates the subviews for the approval view
     */
    private void inflateSubViews()
    {
        // Passing this as the root attaches the layout's children to this LinearLayout. The
        // returned view is this, so the lookups below search only this view.
        View approvalView = View.inflate(getContext(), R.layout.publish_inspector_approval_view, this);

        // Get the avatar icon
        mAvatarImageView = (ImageView) approvalView.findViewById(R.id.publish_inspector_approval_user_avatar);
        SLDSHelper.setStandardIcon(mAvatarImageView, Icons.StandardIcons.StandardAvatar, R.dimen.slds_square_icon_utility_medium);

        // Get the title text view (need to format when data is populated)
        mTitleTextView = (TypeFaceTextView) approvalView.findViewById(R.id.publish_inspector_approval_title_text);

        // Get the approval buttons
        mApproveButton = (Button) approvalView.findViewById(R.id.publish_inspector_approval_approve_button);
        mRejectButton = (Button) approvalView.findViewById(R.id.publish_inspector_approval_reject_button);

        // Update the fonts for the buttons
        SLDSHelper.updateFontRegular(mApproveButton);
        SLDSHelper.updateFontRegular(mRejectButton);

        // Hook up the listeners
        mApproveButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (null != mListener)
                {
                    mListener.approvalButtonSelected();
                    // Disabling runs only after the listener has been told, and only when a
                    // listener is set. With no listener the click does nothing and the buttons
                    // stay enabled. Both buttons stay disabled until
                    // setApprovalButtonsEnabled(true) is called.
                    disableButtons();
                }
            }
        });

        mRejectButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Rejecting does not notify the listener directly. The listener hears of it only
                // when the dialog's reject button is pressed. Cancel, back or a touch outside the
                // dialog leaves both buttons enabled.
                displayPostRejectAlertDialog();
            }
        });
    }

    /**
     * Set the publish inspector approval view with the post data
     * @param approvalTitle The title for the approval to display
     */
    public void setModelInfo(String approvalTitle)
    {
        // Set the formatted title text
        mTitleTextView.setText(String.format(getContext().getString(R.string.publish_inspector_approvals_title), approvalTitle));
    }

    /**
     * Sets the approval button to be enabled or disabled
     * @param isEnabled true will enable the approval buttons
     */
    public void setApprovalButtonsEnabled(boolean isEnabled)
    {
        // Both buttons are always switched together. Enabled buttons are fully opaque and disabled
        // ones are drawn at half opacity.
        if (isEnabled)
        {
            enableButtons();
        }
        else
        {
            disableButtons();
        }
    }

    /**
     * Enables the approval buttons
     */
    private void enableButtons()
    {
        mApproveButton.setEnabled(true);
        mApproveButton.setAlpha(1.0f);

        mRejectButton.setEnabled(true);
        mRejectButton.setAlpha(1.0f);
    }

    /**
     *  Disables the approval buttons
     */
    private void disableButtons()
    {
        mApproveButton.setEnabled(false);
        mApproveButton.setAlpha(0.5f);

        mRejectButton.setEnabled(false);
        mRejectButton.setAlpha(0.5f);
    }

    /**
     * Display the alert dialog for the reject confirmation
     */
    private void displayPostRejectAlertDialog()
    {
        // With no listener, no dialog is shown. The dialog and its views are built on the context
        // the listener supplies, not on this view's own context.
        if (null != mListener)
        {
            AlertDialog.Builder alertDialogBuilder;
            alertDialogBuilder = new AlertDialog.Builder(mListener.getActivityContextForDialogDisplay());

            // Setup the dialog view
            LinearLayout linearLayout = new LinearLayout(mListener.getActivityContextForDialogDisplay());
            LinearLayout.LayoutParams editTextLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // These margins are raw pixels, not dp.
            editTextLayoutParams.setMargins(60, 30, 60, 10);

            final EditText editText = new EditText(mListener.getActivityContextForDialogDisplay());
            // The note is capped at 500 characters, for typed and pasted text alike.
            editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(500) });
            // Set the lines to 2
            editText.setLines(2);
            editText.setHint(getContext().getString(R.string.publish_inspector_approvals_reject_dialog_note_hint));
            SLDSHelper.updateFontLight(editText);
            linearLayout.addView(editText, editTextLayoutParams);

            alertDialogBuilder.setCancelable(true)
                    .setView(linearLayout)
                    .setTitle(getContext().getString(R.string.publish_inspector_approvals_reject_dialog_title));
            alertDialogBuilder.setNegativeButton(getContext().getString(R.string.generic_cancel_button_title), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Do nothing
                }
            });
            alertDialogBuilder.setPositiveButton(getContext().getString(R.string.publish_inspector_approvals_reject_dialog_reject_post_button), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // An empty note is reported as null, not "", so the listener sees null when
                    // nothing was typed. A note of only spaces is passed on unchanged.
                    String rejectionNote = null;
                    if (editText.getText().toString().length() != 0)
                    {
                        rejectionNote = editText.getText().toString();
                    }
                    mListener.rejectedButtonSelected(rejectionNote);
                    disableButtons();
                }
            });

            AlertDialog dialog = alertDialogBuilder.create();
            dialog.setCanceledOnTouchOutside(true);
            // The font update below runs after show(), because an AlertDialog creates its title
            // and button views only when it is shown.
            dialog.show();

            // Update the font
            SLDSHelper.updateAlertDialogFont(dialog);

        }
    }

    /**
     * Set the approval buttons click listener
     * @param listener The click listener
     */
    public void setApprovalButtonsClickListener (ApprovalButtonsClickListener listener)
    {
        // Setting null makes approve clicks do nothing and stops the reject dialog from opening.
        mListener = listener;
    }

}
