/*
 * Abstract base activity that builds the compose screen shared by its subclasses. onCreate
 * inflates one layout, binds every view into public fields, and hides the optional sections
 * (media, schedule, options, cards, progress) so subclasses can reveal what they support. The
 * selected accounts survive recreation through a Parceler-wrapped bundle entry. The activity is
 * registered with EventBus only between onStart and onStop. Subclasses report outcomes through
 * onSent, onSentNoSuccessPrompt or onFailure, and the success paths close the screen after a short
 * posted delay.
 */
package com.salesforce.socialstudio.ui.publish.compose;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.salesforce.designsystem.Icons;
import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty;
import com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseDataFile;
import com.salesforce.socialstudio.core.utilities.Keyboard;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.salesforce.socialstudio.ui.generic.MultiImageHorizontalScrollView;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;
import com.salesforce.socialstudio.ui.generic.listview.GenericListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

public abstract class ComposeCommonActivity extends SwipeToRefreshActivity {

    //Standard intent codes
    public final static int INTENT_COMPOSE_OPTIONS = 1;
    /**
     * Request codes are consecutive from INTENT_COMPOSE_OPTIONS = 1, so they stay distinct:
     * picture preview 2, video preview 3, multi-select 4, camera 5, gallery 6, crop 7.
     */
    public final static int INTENT_COMPOSE_PICTURE_PREVIEW = INTENT_COMPOSE_OPTIONS + 1;
    public final static int INTENT_COMPOSE_VIDEO_PREVIEW = INTENT_COMPOSE_PICTURE_PREVIEW + 1;
    public final static int INTENT_ACCOUNT_MULTI_SELECT = INTENT_COMPOSE_VIDEO_PREVIEW + 1;
    public final static int INTENT_COMPOSE_ADD_MEDIA_CAMERA = INTENT_ACCOUNT_MULTI_SELECT + 1;
    public final static int INTENT_COMPOSE_ADD_MEDIA_GALLERY = INTENT_COMPOSE_ADD_MEDIA_CAMERA + 1;
    public final static int INTENT_IMAGE_CROP = INTENT_COMPOSE_ADD_MEDIA_GALLERY + 1;

    //State persistence keys
    public final String SOCIAL_PROPERTY_IDS = "socialPropertyIds";

    /**
     * Delay in milliseconds passed to Handler.postDelayed before closeCompose runs, after the
     * progress indicator is stopped.
     */
    public final int SCREEN_TRANSITION_DELAY = 50;

    //Accounts that we have selected for the compose
    public List<SocialProperty> mSelectedAccounts = null;

    //Compose objects
    public ImageButton mCancelButton;
    public ImageView mAvatar;
    public TypeFaceTextView mComposeAs;
    public ImageButton mReplyToAllButton;
    public ImageView mDownArrow;
    public ImageView mNetworkIcon;
    public TypeFaceTextView mComposeHandle;
    public Button mSendButton;
    public EditText mTitleData;
    public EditText mComposeData;
    public TypeFaceTextView mComposeSummary;
    public LinearLayout mSocialAccountSelector;
    public TypeFaceTextView mCharacterCountView;
    public TypeFaceTextView mTitleCountView;
    public TypeFaceTextView mScheduledTimeSummary;
    public RelativeLayout mAddMediaLayout;
    public TypeFaceTextView mAddImage;
    public ImageView mAddImageImage;
    public RelativeLayout mScheduleLayout;
    public TypeFaceTextView mSchedule;
    public ImageView mScheduleImage;
    public ImageView mOptionsImage;
    public RelativeLayout mOptionsLayout;
    public TypeFaceTextView mOptions;
    protected Animation mSlideUp;
    protected Animation mSlideDown;
    public LinearLayout mBottomBarLayout;
    public ScheduleCard mScheduleCard;
    public LinkPreviewCard mLinkPreviewCard;
    public MultiImageHorizontalScrollView mImagePreviewCard;
    /**
     * Media attached to the compose, shared by isVideoUpload, setAddMediaLayoutEnabled and the two
     * preview getters. Entries whose URL equals the placeholder image are kept here but skipped by
     * the getters.
     */
    public ArrayList<UploaderResponseDataFile> mUploaderResponseDataFiles = new ArrayList<>();
    public GenericListView.Type mGenericListViewType;
    protected PublishComposeHelper.MediaFilesType mMediaFilesType;
    public String mLinkPreviewString;
    public View mModalBackground;
    public ProgressBar mProgressBar;
    public Handler mHandler;
    /**
     * Stays 0 unless a subclass sets it. The add-media limit check only applies when this is above
     * 1.
     */
    protected int mMaxMediaFiles = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups would find
        // nothing.
        setContentView(R.layout.compose_common_activity);

        // Created on the thread running onCreate, so the delayed closeCompose runnables posted to
        // it run on that same thread.
        mHandler = new Handler();

        //Set up swipe-to-refresh
        setupSwipeToRefresh(R.id.reply_swipe_refresh);

        //Restore any saved state
        if (savedInstanceState != null) {
            // Reads the list stored by onSaveInstanceState under the same key. On a fresh start it
            // stays null.
            mSelectedAccounts = Parcels.unwrap(savedInstanceState.getParcelable(SOCIAL_PROPERTY_IDS));
        }

        mLinkPreviewString = null;

        mCancelButton = (ImageButton) findViewById(R.id.engage_reply_cancel_button);

        SLDSHelper.setIcon(mCancelButton, Icons.UtilityIcons.UtilityClose, R.dimen.slds_square_icon_utility_medium);

        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });

        mAvatar = (ImageView) findViewById(R.id.engage_reply_avatar);
        mComposeAs = (TypeFaceTextView) findViewById(R.id.engage_reply_as);
        mTitleData = (EditText) findViewById(R.id.title_data);
        mComposeData  = (EditText) findViewById(R.id.engage_reply_data);
        SLDSHelper.updateFontRegular(mComposeData);
        SLDSHelper.updateFontRegular(mTitleData);
        mComposeHandle = (TypeFaceTextView) findViewById(R.id.engage_reply_as_handle);
        mComposeSummary = (TypeFaceTextView) findViewById(R.id.engage_reply_summary);
        mReplyToAllButton = (ImageButton) findViewById(R.id.engage_reply_to_all_button);

        // Reply-to-all is never shown by this base class; subclasses may make it visible.
        mReplyToAllButton.setVisibility(View.GONE);
        mDownArrow = (ImageView) findViewById(R.id.engage_list_item_fake_drop_down);
        mNetworkIcon = (ImageView) findViewById(R.id.reply_network_icon);
        mSendButton = (Button) findViewById(R.id.engage_reply_send_button);

        // Send starts disabled. enableSend turns it on, and onFailure calls enableSend so a retry
        // is possible.
        disableSend();

        mSocialAccountSelector = (LinearLayout) findViewById(R.id.engage_reply_user_information);
        mTitleCountView = (TypeFaceTextView) findViewById(R.id.title_counter);
        mCharacterCountView = (TypeFaceTextView) findViewById(R.id.engage_reply_counter);
        // The counter is preset to 280 but kept hidden until a subclass shows it.
        mCharacterCountView.setText(String.valueOf(280));
        mCharacterCountView.setVisibility(View.GONE);

        mScheduledTimeSummary = (TypeFaceTextView) findViewById(R.id.engage_schedule_time);
        mScheduledTimeSummary.setVisibility(View.GONE);

        mBottomBarLayout = (LinearLayout) findViewById(R.id.compose_generic_main_options);

        mAddMediaLayout = (RelativeLayout) findViewById(R.id.compose_generic_add_media_layout);
        mAddImage = (TypeFaceTextView) findViewById(R.id.compose_generic_add_image);
        mAddImageImage = (ImageView) findViewById(R.id.compose_generic_add_image_image);
        // This and the following sections start hidden; togglePublishOptions(int) reveals or hides
        // media, schedule and options together.
        mAddMediaLayout.setVisibility(View.GONE);

        mScheduleLayout = (RelativeLayout) findViewById(R.id.compose_generic_schedule_layout);
        mSchedule = (TypeFaceTextView) findViewById(R.id.compose_generic_schedule_button);
        mScheduleImage = (ImageView) findViewById(R.id.compose_generic_schedule_button_image);
        mScheduleLayout.setVisibility(View.GONE);

        mModalBackground = findViewById(R.id.publish_compose_modal_background);
        mModalBackground.setVisibility(View.GONE);

        mOptionsLayout = (RelativeLayout) findViewById(R.id.compose_generic_options_layout);
        mOptions = (TypeFaceTextView) findViewById(R.id.compose_generic_options);
        mOptionsImage = (ImageView) findViewById(R.id.compose_generic_options_button_image);
        mOptionsLayout.setVisibility(View.GONE);

        mScheduleCard = (ScheduleCard) findViewById(R.id.publish_compose_schedule_card);
        // Seeds the schedule card with the current time so it has a starting value before the user
        // picks one.
        mScheduleCard.setCurrentTimeAndDate(new Date());
        mScheduleCard.setVisibility(View.GONE);

        mLinkPreviewCard = (LinkPreviewCard) findViewById(R.id.link_preview_layout);
        mLinkPreviewCard.setVisibility(View.GONE);

        mProgressBar = (ProgressBar) findViewById(R.id.circular_progress_bar);
        mProgressBar.setVisibility(View.GONE);

        mImagePreviewCard = (MultiImageHorizontalScrollView) findViewById(R.id.image_preview_layout);
        mImagePreviewCard.setVisibility(View.GONE);

        // Both animations are loaded here for subclasses to use; nothing in this class plays them.
        mSlideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        mSlideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down_to_bottom);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // The account list is put into the bundle before super saves the rest of the state.
        savedInstanceState.putParcelable(SOCIAL_PROPERTY_IDS, Parcels.wrap(mSelectedAccounts));
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so the activity is subscribed only
        // while started.
        EventBus.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.unregister(this);
    }

    /**
     * Changes only visibility, for all three option sections at once. The boolean overload below
     * changes enabled state instead.
     */
    protected void togglePublishOptions(int visibility) {
        mAddMediaLayout.setVisibility(visibility);
        mScheduleLayout.setVisibility(visibility);
        mOptionsLayout.setVisibility(visibility);
    }

    /**
     * Schedule and options follow the flag directly, but add-media goes through
     * setAddMediaLayoutEnabled so its media limit still applies.
     */
    protected void togglePublishOptions(boolean enabled) {
        setAddMediaLayoutEnabled(enabled);
        mScheduleLayout.setEnabled(enabled);
        mOptionsLayout.setEnabled(enabled);
    }

    public void setAddMediaLayoutEnabled(boolean enabled) {
        if (enabled) {
            //If video is attached or if media files is maxed out
            if ((mMaxMediaFiles > 1) && ((mUploaderResponseDataFiles.size() >= mMaxMediaFiles) || (isVideoUpload()))) {
                mAddMediaLayout.setEnabled(false);
            } else {
                mAddMediaLayout.setEnabled(true);
            }
        } else {
            mAddMediaLayout.setEnabled(false);
        }
    }

    protected boolean isVideoUpload() {
        // Stops at the first video MIME type. An empty list returns false.
        boolean result = false;
        for (UploaderResponseDataFile uploaderResponseDataFile : mUploaderResponseDataFiles) {
            String mimeType = uploaderResponseDataFile.getType();
            //Check if mimetype matches any video type
            if (mimeType.startsWith("video/")) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Disables send button.
     */
    public void disableSend() {
        mSendButton.setEnabled(false);
        mSendButton.setTextColor(ContextCompat.getColor(this, R.color.button_text_disabled));
        SLDSHelper.updateFontRegular(mSendButton);
    }

    /**
     * Enables send button.
     */
    public void enableSend() {
        mSendButton.setEnabled(true);
        mSendButton.setTextColor(ContextCompat.getColor(this, R.color.default_brand_color));
        SLDSHelper.updateFontRegular(mSendButton);
    }

    /**
     * Returns the builder without creating the dialog, so a subclass can override or adjust it
     * before onCancel builds and shows it.
     */
    protected AlertDialog.Builder onCancelDialogBuilder() {
        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new  AlertDialog.Builder(this);
        // 2. Chain together various setter methods to set the dialog characteristics
        builder.setCancelable(true)
                .setMessage(getString(R.string.publish_compose_discard_alert_message))
                .setPositiveButton(getString(R.string.generic_discard_button_title), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Discard stops the progress indicator right away and closes the screen
                        // after SCREEN_TRANSITION_DELAY, the same sequence as the sent paths.
                        stopProgressIndicator();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeCompose();
                            }
                        }, SCREEN_TRANSITION_DELAY);
                    }
                })
                .setNegativeButton(getString(R.string.generic_cancel_button_title), new DialogInterface.OnClickListener() {
                    // The negative button only dismisses the dialog, leaving the compose
                    // untouched.
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                    }
                });

        return builder;
    }

    //Show the cancel verification dialog
    protected void onCancel() {
        // Tapping outside the dialog also cancels it, matching setCancelable(true) in the builder.
        AlertDialog dialog = onCancelDialogBuilder().create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The font is applied after show(), once the dialog's views exist.
        SLDSHelper.updateAlertDialogFont(dialog);
    }

    /**
     * Shows a success pretty toast.  This closes the compose screen.
     * @param resourceId Success message resource id
     */
    protected void onSent(int resourceId) {
        // The toast is shown first, then the progress indicator stops and closeCompose is posted,
        // the same sequence as onSentNoSuccessPrompt minus the toast.
        PrettyToast.show(resourceId);
        stopProgressIndicator();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeCompose();
            }
        }, SCREEN_TRANSITION_DELAY);
    }

    /**
     * Handles post-compose steps after successful post, except PrettyToast shown to user.
     */
    protected void onSentNoSuccessPrompt() {
        stopProgressIndicator();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeCompose();
            }
        }, SCREEN_TRANSITION_DELAY);
    }

    /**
     * Shows a failure pretty toast, and updates compose UI to correct state
     * @param resourceId Failure message resource id
     */
    protected void onFailure(int resourceId) {
        // Resolves the resource to text and shares the string overload's recovery steps.
        onFailure(getString(resourceId));
    }

    /**
     * Shows a failure pretty toast, and updates compose UI to correct state
     * @param error String of error message
     */
    protected void onFailure(String error) {
        PrettyToast.show(error);
        stopProgressIndicator();
        // Restores an editable state after a failed send: the keyboard returns to the compose text
        // and send is re-enabled for a retry, while the account selector stays disabled.
        Keyboard.show(mComposeData, this);
        mSocialAccountSelector.setEnabled(false);
        mComposeData.setEnabled(true);
        enableSend();
    }

    protected void closeCompose() {
        // The transition override runs right after finish so the popup exit animation replaces the
        // default one.
        finish();
        overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
    }

    /**
     * Collects image URLs in list order, skipping placeholder entries. An empty list gives an
     * empty result.
     */
    public List<String> getImagePreviews() {
        List<String> imagePreviews = new ArrayList<>();
        for (UploaderResponseDataFile uploaderResponseDataFile : mUploaderResponseDataFiles) {
            String mimeType = uploaderResponseDataFile.getType();
            //Check if mimetype matches any image type
            if (mimeType.startsWith("image/")) {
                String url = uploaderResponseDataFile.getUrl();
                if (!url.equals(MultiImageHorizontalScrollView.PLACEHOLDER_IMAGE)) {
                    imagePreviews.add(url);
                }
            }
        }
        return imagePreviews;
    }

    /**
     * Same filtering as getImagePreviews but for video MIME types, also comparing against the
     * image placeholder constant.
     */
    public List<String> getVideoPreviews() {
        List<String> videoPreviews = new ArrayList<>();
        for (UploaderResponseDataFile uploaderResponseDataFile : mUploaderResponseDataFiles) {
            String mimeType = uploaderResponseDataFile.getType();
            //Check if mimetype matches any video type
            if (mimeType.startsWith("video/")) {
                String url = uploaderResponseDataFile.getUrl();
                if (!url.equals(MultiImageHorizontalScrollView.PLACEHOLDER_IMAGE)) {
                    videoPreviews.add(url);
                }
            }
        }
        return videoPreviews;
    }
}
