/*
 * Runs the compose screen for a new or edited publish post on one social network, chosen by the
 * media type in the launching intent. setupUiBy picks a network-specific PublishComposeHelper,
 * which supplies the text limits, the media limits, whether link previews are supported and the
 * send listener. As the description is typed, its length is checked and the first unrefused link
 * is sent for scraping; the reply arrives through the event bus and fills the link preview card.
 * Attached media goes through several steps: uploadAndAttachMediaFileUri requests an uploader
 * token, getUploaderTokenResponse turns the Uri into a File on a background task and posts the
 * upload, and getMediaUploadResponse stores the returned file and shows previews. The link preview
 * and media previews are kept apart: media previews set mDisableLinkPreview, and a link preview
 * disables adding media. Schedule, options, refused links, uploads and the camera Uri are written
 * in onSaveInstanceState and read back in onCreate.
 */
package com.salesforce.socialstudio.ui.publish.compose;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.publish.PublishAssetType;
import com.salesforce.socialstudio.core.rest.models.publish.PublishConstants;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostActiveTargeting;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostWebAnalytic;
import com.salesforce.socialstudio.core.rest.models.publish.postscraper.LinkPreview;
import com.salesforce.socialstudio.core.rest.models.publish.postscraper.PostLinkPreviewResponse;
import com.salesforce.socialstudio.core.rest.models.publish.shortener.PublishWorkspaceLinkShortener;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty;
import com.salesforce.socialstudio.core.rest.models.uploader.GetUploaderResponse;
import com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseData;
import com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseDataFile;
import com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseError;
import com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseErrorDetails;
import com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseErrorWrapper;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.publish.compose.CreatePublishPostEvent;
import com.salesforce.socialstudio.core.rest.services.publish.compose.CreatePublishPostSuccessful;
import com.salesforce.socialstudio.core.rest.services.publish.compose.UpdatePublishPostEventResponse;
import com.salesforce.socialstudio.core.rest.services.publish.linkscraping.PostLinkScrapingEvent;
import com.salesforce.socialstudio.core.rest.services.uploader.GetUploaderTokenEvent;
import com.salesforce.socialstudio.core.rest.services.uploader.GetUploaderTokenResponse;
import com.salesforce.socialstudio.core.rest.services.uploader.UploadMediaFileEvent;
import com.salesforce.socialstudio.core.rest.services.uploader.UploaderTokenDestination;
import com.salesforce.socialstudio.core.rest.services.uploader.mediafilehelpers.ImageFileHelper;
import com.salesforce.socialstudio.core.rest.services.uploader.mediafilehelpers.MediaFileHelper;
import com.salesforce.socialstudio.core.rest.services.uploader.mediafilehelpers.VideoFileHelper;
import com.salesforce.socialstudio.core.utilities.DateHelper;
import com.salesforce.socialstudio.core.utilities.Keyboard;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.generic.ContentMediaClickListener;
import com.salesforce.socialstudio.ui.generic.FullScreenImageViewActivity;
import com.salesforce.socialstudio.ui.generic.FullScreenVideoViewActivity;
import com.salesforce.socialstudio.ui.generic.InstagramImagePreviewActivity;
import com.salesforce.socialstudio.ui.generic.MediaType;
import com.salesforce.socialstudio.ui.generic.MultiImageHorizontalScrollView;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;
import com.salesforce.socialstudio.ui.generic.listview.GenericListView;
import com.salesforce.socialstudio.ui.generic.listview.GenericListViewItemInterface;
import com.salesforce.socialstudio.ui.publish.PublishPermissionHelper;
import com.salesforce.socialstudio.ui.publish.inspector.activity.ErrorMapper;
import com.socialstudio.fileutils.FileUtils;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class PublishComposeActivity extends ComposeCommonActivity
        implements ScheduleCardListener, LinkPreviewListener, ContentMediaClickListener {
    /**
     * True from waitForPreview until stopWaitingForPreview, while a link scrape or a media upload
     * is pending. It is saved so that a recreated screen goes back into the waiting state.
     */
    public boolean mWaitingForPreview;
    /**
     * Read from the launch intent in onCreate and used by setupUiBy to pick the network helper,
     * and by the account selector to list accounts.
     */
    public SocialProperties.MediaType mMediaType;
    /**
     * Null means the post is sent now. It is saved as epoch milliseconds, and the success handlers
     * replace null with the current time before returning it.
     */
    public Date mScheduledDate;
    /**
     * Set by showMediaPreviews and cleared by hideImagePreviewCard. While it is true, the
     * description watcher does not look for links.
     */
    public boolean mDisableLinkPreview;
    public List<String> mRefusedLinks;
    public PublishPostActiveTargeting mActiveTargeting;
    public List<PublishPostWebAnalytic> mWebAnalytics;
    public List<GenericListViewItemInterface> mSelectedLabels;
    public PublishWorkspaceLinkShortener mSelectedLinkShortener;
    /**
     * Post being edited. It comes from saved state or the intent's edit-post extra. When it is
     * non-null it marks edit mode for analytics and for the options screen, and resetLinkPreview
     * strips its LINK asset.
     */
    public PublishPost mEditPost;
    /**
     * Post used as a template. It is read from the intent only on first creation and applied
     * through ComposeTemplateHelper.
     */
    public PublishPost mPostTemplate;
    public PublishConstants.NetworkType mNetworkType;
    /**
     * Stays null when the media type matches none of the cases in setupUiBy. The text watchers and
     * isTextValid check for that before using it.
     */
    public PublishComposeHelper mComposeHelper;
    /**
     * Link preview content restored from saved state, which setupUi shows again on the preview
     * card.
     */
    public LinkPreview mSavedLinkPreview;
    /**
     * Output Uri handed to the camera app. The result only says OK, so this Uri must outlive the
     * round trip and is saved as a string across recreation.
     */
    private Uri mCameraMediaUri;
    private int invalidTextColor;
    private int validTextColor;

    /**
     * The description field shows 3 lines while a preview card or the progress bar takes space,
     * and 6 lines otherwise.
     */
    private final int LONG_COMPOSE_TEXT_LINES = 6;
    private final int SHORT_COMPOSE_TEXT_LINES = 3;

    /**
     * Bundle keys for saved state. SCHEDULED_DATE_IDS is also the result extra that carries the
     * scheduled time back to the caller after a successful send.
     */
    public static final String SCHEDULED_DATE_IDS = "scheduledDateIds";
    public static final String REFUSED_LINKS_IDS = "refusedLinksDateIds";
    public static final String LINK_PREVIEW_IDS = "linkPreviewIds";
    public static final String LINK_PREVIEW_CONTENT_IDS = "linkPreviewContentIds";
    private static final String EDIT_POST_CONTENT_IDS = "editPostStateState";
    private static final String ADD_IMAGE_URL = "addImageUrlState";
    private static final String CAMERA_MEDIA_URI = "cameraImageUriState";
    private static final String WAITING_FOR_PREVIEW = "waitingForPreviewState";
    private static final String STATE_SELECTED_LABELS_IDS = "selectedLabelsState";
    private static final String STATE_SELECTED_LINK_SHORTENER_IDS = "selectedLinkShortenerState";
    private static final String STATE_ACTIVE_TARGETING = "selectedActiveTargeting";
    private static final String STATE_WEB_ANALYTICS = "selectedWebAnalytics";

    /**
     * Key under which camera result extras may carry a Uri that replaces mCameraMediaUri before
     * the captured file is handled.
     */
    public static final String UI_TEST_HOOK_MEDIA_BUNDLE = "uiTestHookImageBundle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        validTextColor = ContextCompat.getColor(this, R.color.text_light);
        invalidTextColor = ContextCompat.getColor(this, R.color.text_error);

        // The launch intent must carry extras with this media type. getExtras() is dereferenced
        // directly, and the switch in setupUiBy cannot take null.
        mMediaType = (SocialProperties.MediaType) getIntent().getExtras().getSerializable(
                getString(R.string.compose_publish_media_type_key));

        super.onCreate(savedInstanceState);

        mDisableLinkPreview = false;
        mRefusedLinks = new ArrayList<>();
        if (savedInstanceState != null) {
            // getLong returns 0 when the key is absent, and onSaveInstanceState writes it only
            // when a date is set, so 0 means nothing was scheduled.
            Long savedDate = savedInstanceState.getLong(SCHEDULED_DATE_IDS);
            if (savedDate != 0) {
                mScheduledDate = new Date(savedDate);
            }

            mRefusedLinks = Parcels.unwrap(savedInstanceState.getParcelable(REFUSED_LINKS_IDS));

            // The preview content is read back only when a link string was saved, even though the
            // content key may be written without one.
            mLinkPreviewString = Parcels.unwrap(savedInstanceState.getParcelable(LINK_PREVIEW_IDS));
            if (mLinkPreviewString != null) {
                mSavedLinkPreview = (LinkPreview) Parcels.unwrap(
                        savedInstanceState.getParcelable(LINK_PREVIEW_CONTENT_IDS));
            }

            // If a scrape or upload was still pending when the state was saved, the progress bar
            // and the locked controls are shown again.
            mWaitingForPreview = savedInstanceState.getBoolean(WAITING_FOR_PREVIEW);
            if (mWaitingForPreview) {
                waitForPreview();
            }

            // The files were wrapped one at a time into an ArrayList when saved, so each one is
            // unwrapped separately. The list is always replaced, and left empty if nothing was
            // saved.
            List<Parcelable> uploaderResponseDataFiles = savedInstanceState.getParcelableArrayList(ADD_IMAGE_URL);
            mUploaderResponseDataFiles = new ArrayList<>();
            if (uploaderResponseDataFiles != null) {
                for (Parcelable uploaderResponseDataFile : uploaderResponseDataFiles) {
                    UploaderResponseDataFile urdFile = Parcels.unwrap(uploaderResponseDataFile);
                    mUploaderResponseDataFiles.add(urdFile);
                }
            }

            mSelectedLabels = Parcels.unwrap(savedInstanceState.getParcelable(STATE_SELECTED_LABELS_IDS));
            mSelectedLinkShortener = Parcels.unwrap(
                    savedInstanceState.getParcelable(STATE_SELECTED_LINK_SHORTENER_IDS));
            mEditPost = Parcels.unwrap(savedInstanceState.getParcelable(EDIT_POST_CONTENT_IDS));

            String cameraUri = savedInstanceState.getString(CAMERA_MEDIA_URI);
            if (cameraUri != null) {
                mCameraMediaUri = Uri.parse(cameraUri);
            }

            mActiveTargeting = Parcels.unwrap(savedInstanceState.getParcelable(STATE_ACTIVE_TARGETING));
            mWebAnalytics = Parcels.unwrap(savedInstanceState.getParcelable(STATE_WEB_ANALYTICS));
        }

        // Tapping the dimmed background behind the schedule card asks the card to finish
        // scheduling.
        mModalBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScheduleCard.schedulingDone();
            }
        });

        // Turns the title counter red once the title is longer than the helper's limit. Nothing
        // happens until a helper exists.
        mTitleData.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String titleString = mTitleData.getText().toString();
                if (mComposeHelper != null) {
                    final int maxCharCount = mComposeHelper.getMaxTitleTextLength();
                    int colorID = titleString.length() > maxCharCount ? invalidTextColor : validTextColor;
                    mTitleCountView.setTextColor(colorID);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mComposeData.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, with a limit of 280, a 281-character description turns the counter
                // to the error color, and 280 characters keeps the normal color.
                String composeString = mComposeData.getText().toString();
                if (mComposeHelper != null) {
                    final int maxCharCount = mComposeHelper.getMaxDescriptionTextLength();

                    int colorID = composeString.length() > maxCharCount ? invalidTextColor : validTextColor;
                    mCharacterCountView.setTextColor(colorID);
                }

                for (Iterator<String> iterator = mRefusedLinks.iterator(); iterator.hasNext(); ) {
                    String link = iterator.next();
                    if (!composeString.contains(link)) {
                        iterator.remove();
                    }
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                String composeString = mComposeData.getText().toString();
                // Looks for a link only when the network supports previews, no media previews are
                // shown and no link is already being previewed or scraped.
                if (mComposeHelper != null && mComposeHelper.supportsLinkPreview()) {
                    if (!disabledLinkPreview() && mLinkPreviewString == null) {
                        if (LinkHelper.shouldCheckForLink(composeString) && LinkHelper.hasLink(composeString)) {
                            List<String> links = LinkHelper.fetchLinks(composeString);
                            String firstLink = null;
                            // Only the first link not already refused is considered, and later
                            // links are ignored. resetLinkPreview stores a refused link without
                            // http:// or https://, so the link is looked up in that form too.
                            for (String link : links) {
                                if (!mRefusedLinks.contains(link)
                                        && !mRefusedLinks.contains(link.replaceFirst("^(http://|https://)", ""))) {
                                    firstLink = link;
                                    break;
                                }
                            }

                            if (firstLink != null) {
                                // A link whose first character is uppercase is rewritten in the
                                // text with that character lowercased, for example "Example.com/a"
                                // becomes "example.com/a", and the cursor is put back where it
                                // was. setText runs this watcher again, and that pass takes the
                                // else branch with the lowercased link.
                                if (!firstLink.substring(0, 1).equals(firstLink.substring(0, 1).toLowerCase())) {
                                    String linkHostLowerCase =
                                            firstLink.substring(0, 1).toLowerCase() + firstLink.substring(1);
                                    int cursorPosition = mComposeData.getSelectionStart();
                                    mComposeData.setText(composeString.replace(firstLink, linkHostLowerCase));
                                    mComposeData.setSelection(cursorPosition);
                                } else {
                                    // Setting mLinkPreviewString first stops later edits from
                                    // starting a second scrape. Adding media stays disabled until
                                    // the scrape result or an error arrives.
                                    mLinkPreviewString = firstLink;
                                    waitForPreview();
                                    setAddImageEnabled(false);
                                    EventBus.post(new PostLinkScrapingEvent(mLinkPreviewString));
                                }
                            }
                        }
                    }
                }
            }
        });

        // setupUi runs before the helper exists, so the setText("") inside it passes through the
        // watchers without any length check or link lookup.
        setupUi();
        setupUiBy(mMediaType);

        // The edit post is resolved on every creation. The template and the editing UI are applied
        // only on first creation, because saved state already holds what they produced.
        setupIfEditing();
        if (savedInstanceState == null) {
            setupIfTemplate();
        }

        if (savedInstanceState == null) {
            setupEditingUI();
        }

        setupImagePreview();
    }

    /**
     * Keeps an edit post restored from saved state, and otherwise reads it from the intent, where
     * it may be absent.
     */
    public void setupIfEditing() {
        if (mEditPost == null) {
            mEditPost = Parcels.unwrap(getIntent().getExtras().getParcelable(
                    getString(R.string.publish_inspector_edit_post_key)));
        }
    }

    /**
     * Fills the compose fields from the edited post through ComposeTemplateHelper, if there is
     * one.
     */
    public void setupEditingUI() {
        if (mEditPost != null) {
            ComposeTemplateHelper.setupFromPostForEditing(this, mEditPost);
        }
    }

    public void setupIfTemplate() {
        // The template (like an edited post) is applied on the first creation only; a recreated
        // screen restores what was made of it (text, media, schedule, options) from saved state.
        if (mPostTemplate == null) {
            mPostTemplate = Parcels.unwrap(
                    getIntent().getExtras().getParcelable(getString(R.string.shared_content_use_post_key)));
        }

        if (mPostTemplate != null) {
            ComposeTemplateHelper.setupFromPostTemplate(this, mPostTemplate);
        }
    }

    public void setupUi() {
        mAvatar.setVisibility(View.GONE);
        mNetworkIcon.setVisibility(View.GONE);
        // The avatar is hidden, and its right padding is reused for the "compose as" label so the
        // label keeps the same spacing on that side.
        final int rightPadding = mAvatar.getPaddingRight();
        mComposeAs.setPadding(0, 0, rightPadding, 0);
        mComposeSummary.setVisibility(View.GONE);
        mReplyToAllButton.setVisibility(View.GONE);
        // Clearing the text fires the description watcher, which would drop every refused link
        // because none is contained in "". The list is copied first and put back afterward.
        List<String> refusedLinks = new ArrayList<>(mRefusedLinks);
        mComposeData.setText("");
        mRefusedLinks = refusedLinks;
        mSocialAccountSelector.setPaddingRelative(0, 0, 0, 0);

        mSocialAccountSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                displaySocialAccountSelector(mMediaType);
            }
        });

        // With no accounts chosen or restored, the default prompt is shown, and the only account
        // is picked automatically if just one is available.
        if (mSelectedAccounts == null) {
            mComposeAs.setText(getString(R.string.publish_compose_select_account_default));
            setupIfSingleAccount(mMediaType);
        } else {
            setSocialAccountText();
        }

        togglePublishOptions(View.VISIBLE);
        mScheduleLayout.setOnClickListener(ComposeHelper.getScheduleListener(this));
        mOptionsLayout.setOnClickListener(ComposeHelper.getOptionsListener(this));
        mAddMediaLayout.setOnClickListener(ComposeHelper.getAddMediaListener(this));

        mScheduleCard.setListener(this);
        mSendButton.setText(getResources().getString(R.string.publish_send_title));

        // With no shortener restored or chosen, the default one is used. updateOptionsLabel
        // compares against that same default.
        if (mSelectedLinkShortener == null) {
            mSelectedLinkShortener = PublishLinkShortenersHelper.getDefaultShortener();
        }

        mLinkPreviewCard.setListener(this);
        if (mSavedLinkPreview != null) {
            showLinkPreview(mSavedLinkPreview);
        }

        setupScheduledText();
        updateOptionsLabel();

        mImagePreviewCard.setContentImageListener(this);
        mImagePreviewCard.setLinkPreviewListener(this);
    }

    /**
     * Shows the uploads restored from saved state. Nothing is shown when the list is empty.
     */
    private void setupImagePreview() {
        if (mUploaderResponseDataFiles.size() > 0) {
            showMediaPreviews(getPreviewUrls(mUploaderResponseDataFiles));
        }
    }

    /**
     * Media types outside these five cases leave mComposeHelper as it was, null on first setup,
     * and the whole block below is then skipped.
     */
    public void setupUiBy(final SocialProperties.MediaType socialProperty) {
        switch (socialProperty) {
            case TWITTER:
                mComposeHelper = new TwitterComposeHelper();
                break;
            case FACEBOOK:
                mComposeHelper = new FacebookComposeHelper();
                break;
            case LINKEDIN:
                mComposeHelper = new LinkedInComposeHelper();
                break;
            case INSTAGRAM_BUSINESS:
                mComposeHelper = new InstagramComposeHelper();
                break;
            case YOUTUBE:
                mComposeHelper = new YoutubeComposeHelper();
                break;
        }

        if (mComposeHelper != null) {
            // The media limit and media kind set here drive the gallery and camera menu, the
            // upload replacement rule and the add-media button state.
            mMaxMediaFiles = mComposeHelper.getMaxMediaFilesCount();
            mMediaFilesType = mComposeHelper.getMediaFilesType();
            mComposeHelper.setupUi(this);

            TextWatcher listener = mComposeHelper.getOnDescriptionChangeListener(this);
            if (listener != null) {
                mComposeData.addTextChangedListener(listener);
            }

            TextWatcher titleChangeListener = mComposeHelper.getOnTitleChangeListener(this);
            if (titleChangeListener != null) {
                mTitleData.addTextChangedListener(titleChangeListener);
            }

            // The send listener is built for this helper's network type, which is also stored in
            // mNetworkType for the Instagram and LinkedIn checks.
            mSendButton.setOnClickListener(ComposeHelper.getSendOnClickListener(this, mComposeHelper.getNetworkType()));

            mNetworkType = mComposeHelper.getNetworkType();

            String buttonText;
            // For example, IMAGES_ONLY with a limit of 4 gives the plural "add images" title, and
            // with a limit of 1 the singular one. Any kind other than images-only or video-only
            // gets the generic media title.
            if (mMediaFilesType == PublishComposeHelper.MediaFilesType.IMAGES_ONLY) {
                buttonText = mMaxMediaFiles > 1 ? getString(R.string.publish_compose_add_images_button_title) :
                        getString(R.string.publish_compose_add_image_button_title);
            } else if (mMediaFilesType == PublishComposeHelper.MediaFilesType.VIDEO_ONLY) {
                buttonText = mMaxMediaFiles > 1 ? getString(R.string.publish_compose_add_videos_button_title) :
                        getString(R.string.publish_compose_add_video_button_title);
            } else {
                buttonText = getString(R.string.publish_compose_add_media_button_title);
            }

            mAddImage.setText(buttonText);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Selected accounts are always written, under a literal key rather than one of the
        // constants above.
        Parcelable socialProperties = Parcels.wrap(mSelectedAccounts);
        outState.putParcelable("socialPropertyIds", socialProperties);

        if (mScheduledDate != null) {
            outState.putLong(SCHEDULED_DATE_IDS, mScheduledDate.getTime());
        }

        if (mRefusedLinks != null) {
            outState.putParcelable(REFUSED_LINKS_IDS, Parcels.wrap(mRefusedLinks));
        }

        if (mLinkPreviewString != null) {
            outState.putParcelable(LINK_PREVIEW_IDS, Parcels.wrap(mLinkPreviewString));
        }

        // The card's current content is written whenever the card exists. onCreate reads it only
        // if a link string was also saved.
        if (mLinkPreviewCard != null) {
            outState.putParcelable(LINK_PREVIEW_CONTENT_IDS, Parcels.wrap(mLinkPreviewCard.getLinkPreview()));
        }

        if (mEditPost != null) {
            outState.putParcelable(EDIT_POST_CONTENT_IDS, Parcels.wrap(mEditPost));
        }

        // Each uploaded file is wrapped on its own. No entry is written for an empty list, and
        // restore then starts with an empty list.
        if (mUploaderResponseDataFiles.size() > 0) {
            ArrayList<Parcelable> imageUrls = new ArrayList<>();
            for (UploaderResponseDataFile urdFile : mUploaderResponseDataFiles) {
                imageUrls.add(Parcels.wrap(urdFile));
            }
            outState.putParcelableArrayList(ADD_IMAGE_URL, imageUrls);
        }

        outState.putBoolean(WAITING_FOR_PREVIEW, mWaitingForPreview);

        outState.putParcelable(STATE_SELECTED_LABELS_IDS, Parcels.wrap(mSelectedLabels));
        outState.putParcelable(STATE_SELECTED_LINK_SHORTENER_IDS, Parcels.wrap(mSelectedLinkShortener));

        outState.putParcelable(STATE_ACTIVE_TARGETING, Parcels.wrap(mActiveTargeting));
        outState.putParcelable(STATE_WEB_ANALYTICS, Parcels.wrap(mWebAnalytics));

        if (mCameraMediaUri != null) {
            outState.putString(CAMERA_MEDIA_URI, mCameraMediaUri.toString());
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Auto-selects the only account when exactly one is available for this network. With zero or
     * several, the selection is left empty for the user to fill.
     */
    public void setupIfSingleAccount(SocialProperties.MediaType socialProperty) {
        if (PublishPermissionHelper.getAvailableReplyAccounts(socialProperty).size() == 1) {
            mSelectedAccounts = PublishPermissionHelper.getAvailableReplyAccounts(socialProperty);
            mComposeAs.setText(mSelectedAccounts.get(0).getDisplayName());
        }
    }

    /**
     * Opens the multi-select account list with the accounts available to this network,
     * pre-checking the current selection by generic id. The launch waits 50 ms on mHandler, and
     * the result comes back as INTENT_ACCOUNT_MULTI_SELECT.
     */
    private void displaySocialAccountSelector(final SocialProperties.MediaType socialProperty) {
        if (mEditPost != null) {
            UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_EDIT_ACCOUNTS);
        }

        Map<String, Object> extras = new HashMap<>();
        extras.put(getString(R.string.generic_list_view_adapter_extra_accounts),
                PublishPermissionHelper.getAvailableReplyAccountIds(socialProperty));

        List<String> selectedIds = new ArrayList<>();
        if (mSelectedAccounts != null) {
            for (SocialProperty socialProperty1 : mSelectedAccounts) {
                selectedIds.add(socialProperty1.getGenericId());
            }
        }

        final Intent intent = new Intent(this, GenericListView.class);
        intent.putExtra(getString(R.string.generic_list_view_adapter_key), mGenericListViewType);
        intent.putExtra(getString(R.string.generic_list_view_selected_ids_key), Parcels.wrap(selectedIds));
        intent.putExtra(getString(R.string.generic_list_view_adapter_extras), Parcels.wrap(extras));

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                displayAccountSelector(intent);
            }
        }, 50L);
    }

    private void displayAccountSelector(Intent intent) {
        startActivityForResult(intent, INTENT_ACCOUNT_MULTI_SELECT);
        overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
    }

    /**
     * Back does not close the screen directly. It shows the cancel dialog, which also offers
     * saving a draft.
     */
    @Override
    public void onBackPressed() {
        onCancel();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for the image and video viewers (INTENT_COMPOSE_PICTURE_PREVIEW and
        // INTENT_COMPOSE_VIDEO_PREVIEW) only reach the keyboard call at the end.
        if (resultCode == RESULT_OK) {

            if (data != null) {
                // A null result leaves the selection as it was. An empty list resets the label and
                // disables sending. A non-empty list enables send only when the text is also
                // valid.
                if (requestCode == INTENT_ACCOUNT_MULTI_SELECT) {
                    mSelectedAccounts = (List<SocialProperty>) Parcels.unwrap(data.getExtras().getParcelable(
                            getString(R.string.generic_list_view_results_key)));
                    if (mSelectedAccounts != null) {
                        if (mSelectedAccounts.size() > 0) {
                            mComposeAs.setText(getSocialAccountText());

                            if (isTextValid()) {
                                enableSend();
                            }
                        } else {
                            mComposeAs.setText(getString(R.string.publish_compose_select_account_default));
                            disableSend();
                        }
                    }
                } else if (requestCode == INTENT_COMPOSE_OPTIONS) {
                    // All four options are replaced with whatever the options screen returned,
                    // including null values.
                    mSelectedLabels = Parcels.unwrap(
                            data.getExtras().getParcelable(getString(R.string.publish_compose_options_results_key_labels)));
                    mSelectedLinkShortener = Parcels.unwrap(data.getExtras().getParcelable(
                            getString(R.string.publish_compose_options_results_key_link_shortener)));
                    mWebAnalytics = Parcels.unwrap(data.getExtras().getParcelable(
                            getString(R.string.publish_compose_options_results_key_web_analytics)));
                    mActiveTargeting = Parcels.unwrap(data.getExtras().getParcelable(
                            getString(R.string.publish_compose_options_results_key_active_targetings)));

                    updateOptionsLabel();
                } else if (requestCode == INTENT_COMPOSE_ADD_MEDIA_GALLERY) {
                    if (data.getClipData() != null) {
                        ClipData clipData = data.getClipData();
                        // A multi-pick is checked as a whole against the limit. For example, with
                        // a limit of 4 and 2 files attached, picking 3 gives 5 > 4, so a toast is
                        // shown and nothing is uploaded, while picking 2 uploads both.
                        if (clipData.getItemCount() + mUploaderResponseDataFiles.size() > mMaxMediaFiles) {
                            PrettyToast.show(String.format(
                                    getString(R.string.publish_select_photos_maximum_reached),
                                    Integer.toString(mMaxMediaFiles)));
                        } else {
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                Uri imageUri = clipData.getItemAt(i).getUri();

                                // Each picked item is tested with FileUtils.isImageFile. Anything
                                // that is not an image is uploaded as a video.
                                if (FileUtils.isImageFile(imageUri, this)) {
                                    uploadAndAttachImageUriIfValidForNetwork(imageUri);
                                } else {
                                    uploadAndAttachVideoFileUri(imageUri);
                                }
                            }
                        }
                    } else if (data.getData() != null) {
                        Uri uri = data.getData();
                        if (FileUtils.isImageFile(uri, this)) {
                            uploadAndAttachImageUriIfValidForNetwork(uri);
                        } else {
                            uploadAndAttachVideoFileUri(uri);
                        }
                    }
                }
            }

            // The camera case is outside the data check because the camera writes to the
            // EXTRA_OUTPUT Uri and may return no data. The file is read from mCameraMediaUri,
            // which launchCamera set or onCreate restored.
            if (requestCode == INTENT_COMPOSE_ADD_MEDIA_CAMERA) {
                if (data != null && data.getExtras() != null) {
                    Uri hookUri = (Uri) data.getExtras().getParcelable(UI_TEST_HOOK_MEDIA_BUNDLE);
                    if (hookUri != null) {
                        mCameraMediaUri = hookUri;
                    }
                }

                if (FileUtils.isImageFile(mCameraMediaUri, this)) {
                    uploadAndAttachImageUriIfValidForNetwork(mCameraMediaUri);
                } else {
                    uploadAndAttachVideoFileUri(mCameraMediaUri);
                }
            }

            // The image preview activity returns its output Uri in the extras. That Uri goes
            // straight to upload without the Instagram check, so it does not loop back into
            // INTENT_IMAGE_CROP.
            if (requestCode == INTENT_IMAGE_CROP) {
                Uri url =
                        data.getExtras().getParcelable(getString(R.string.crop_extra_return_uri));
                if (url != null) {
                    uploadAndAttachImageFileUri(url);
                }
            }
        }

        // The keyboard is shown again after every result, whether it was confirmed or cancelled.
        Keyboard.show(mComposeData, this);
    }

    public void uploadAndAttachImageFileUri(final Uri imageUri) {
        uploadAndAttachMediaFileUri(imageUri, mComposeHelper.getImageUploaderTokenDestination());
    }

    public void uploadAndAttachVideoFileUri(final Uri videoUri) {
        uploadAndAttachMediaFileUri(videoUri, mComposeHelper.getVideoUploaderTokenDestination());
    }

    /**
     * Enters the waiting state and hides the media card without animation while the upload runs.
     * The counter incremented here is decremented in getMediaUploadResponse. The token request is
     * posted only when the helper gives a destination.
     */
    public void uploadAndAttachMediaFileUri(
            final Uri fileUri, final UploaderTokenDestination tokenDestination) {

        waitForPreview();
        hideImagePreviewCard(false);

        SocialStudioApplication.getApplication().incrementIdlingResource();

        if (tokenDestination != null) {
            EventBus.post(new GetUploaderTokenEvent(tokenDestination, fileUri));
        }
    }

    public void uploadAndAttachImageUriIfValidForNetwork(final Uri imageUri) {
        // Instagram images that need adjusting go through InstagramImagePreviewActivity first
        // (INTENT_IMAGE_CROP). Its result comes back to uploadAndAttachImageFileUri.
        if ((mNetworkType == PublishConstants.NetworkType.INSTAGRAM_BUSINESS) && (
                InstagramImagePreviewActivity.isUpdateRequiredToImageForInstagram(imageUri))) {

            final Intent intent = new Intent(this, InstagramImagePreviewActivity.class);
            intent.putExtra(getString(R.string.crop_extra_uri), imageUri);
            startActivityForResult(intent, INTENT_IMAGE_CROP);
            overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
        } else {
            uploadAndAttachImageFileUri(imageUri);
        }
    }

    public void setSocialAccountText() {
        mComposeAs.setText(getSocialAccountText());
        if (isTextValid()) {
            enableSend();
        }
    }

    /**
     * Joins the display names with ", ", so accounts A, B and C give "A, B, C". An empty list
     * gives the default prompt. The list must not be null.
     */
    public String getSocialAccountText() {
        String socialText;
        if (mSelectedAccounts.size() > 0) {
            socialText = "";
            int accountCount = 0;
            for (SocialProperty account : mSelectedAccounts) {
                accountCount++;
                if (accountCount < mSelectedAccounts.size()) {
                    socialText += account.getDisplayName() + ", ";
                } else {
                    socialText += account.getDisplayName();
                }
            }
        } else {
            socialText = getString(R.string.publish_compose_select_account_default);
        }
        return socialText;
    }

    /**
     * Unlocks the account selector and the text field, and enables send only if the text is valid.
     * The preview cards and publish options are restored by slideDownScheduleView, not here.
     */
    public void enableEditing() {
        Keyboard.show(mComposeData, this);
        mSocialAccountSelector.setEnabled(true);
        mComposeData.setEnabled(true);
        if (isTextValid()) {
            enableSend();
        }
    }

    /**
     * Locks input, hides the publish options and send, and hides whichever preview card is active,
     * checking the link card first.
     */
    public void disableEditing() {
        Keyboard.hide(mComposeData, this);
        mSocialAccountSelector.setEnabled(false);
        mComposeData.setEnabled(false);
        togglePublishOptions(View.GONE);
        if (mLinkPreviewCard.isActive()) {
            mLinkPreviewCard.setVisibility(View.INVISIBLE);
            mLinkPreviewCard.setAnimation(mSlideDown);
        } else if (mImagePreviewCard.isActive()) {
            mImagePreviewCard.setVisibility(View.INVISIBLE);
            mImagePreviewCard.setAnimation(mSlideDown);
        }
        disableSend();
    }

    /**
     * Shows the schedule card over a fading modal background and hides the publish options while
     * it is open.
     */
    protected void slideUpScheduleView() {
        mScheduleCard.bringToFront();
        mScheduleCard.setVisibility(View.VISIBLE);
        mScheduleCard.startAnimation(mSlideUp);
        mModalBackground.setVisibility(View.VISIBLE);
        mModalBackground.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
        togglePublishOptions(View.GONE);
    }

    /**
     * Closes the schedule card and brings back the active preview card, link card first, and then
     * the publish options.
     */
    protected void slideDownScheduleView() {
        mScheduleCard.bringToFront();
        mScheduleCard.setVisibility(View.GONE);
        mScheduleCard.startAnimation(mSlideDown);
        mModalBackground.setVisibility(View.GONE);
        mModalBackground.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
        if (mLinkPreviewCard.isActive()) {
            mLinkPreviewCard.setVisibility(View.VISIBLE);
            mLinkPreviewCard.setAnimation(mSlideUp);
        } else if (mImagePreviewCard.isActive()) {
            mImagePreviewCard.setVisibility(View.VISIBLE);
            mImagePreviewCard.setAnimation(mSlideUp);
        }
        togglePublishOptions(View.VISIBLE);
    }

    /**
     * With a date set, this shows the date and time summary, highlights the schedule option and
     * relabels send as schedule. With no date it changes nothing; unscheduling is handled in
     * didSelectSchedulingDone.
     */
    public void setupScheduledText() {
        if (mScheduledDate != null) {
            mScheduledTimeSummary.setVisibility(View.VISIBLE);
            String dateString = String.format(getString(R.string.publish_compose_time_summary),
                    DateHelper.getShortDate(mScheduledDate), DateHelper.getTime(mScheduledDate));
            mScheduledTimeSummary.setText(dateString);
            scheduleSelected(true);
            mSendButton.setText(getResources().getString(R.string.publish_schedule_title));
        }
    }

    /**
     * Passes the current options to the options screen, with a flag for edit mode and one that
     * removes link shorteners for Instagram. The results come back as INTENT_COMPOSE_OPTIONS.
     */
    protected void showOptionsMenu() {
        final Intent intent = new Intent(this, ComposeOptionsActivity.class);

        intent.putExtra(getString(R.string.publish_compose_options_results_key_labels), Parcels.wrap(mSelectedLabels));
        intent.putExtra(getString(R.string.publish_compose_options_results_key_link_shortener),
                Parcels.wrap(mSelectedLinkShortener));
        intent.putExtra(getString(R.string.publish_compose_options_results_key_web_analytics),
                Parcels.wrap(mWebAnalytics));
        intent.putExtra(getString(R.string.publish_compose_options_results_key_active_targetings),
                Parcels.wrap(mActiveTargeting));
        intent.putExtra(getString(R.string.publish_compose_options_key_edit_context), mEditPost != null);
        intent.putExtra(getString(R.string.publish_compose_options_remove_link_shorteners_option),
                mNetworkType == PublishConstants.NetworkType.INSTAGRAM_BUSINESS);

        startActivityForResult(intent, INTENT_COMPOSE_OPTIONS);
        overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
    }

    public void optionsSelected(boolean state) {
        if (state) {
            mOptions.setTextColor(ContextCompat.getColor(this, R.color.default_brand_color));
            mOptionsImage.setColorFilter(ContextCompat.getColor(this, R.color.default_brand_color));
        } else {
            mOptions.setTextColor(ContextCompat.getColor(this, R.color.slds_color_text_default));
            mOptionsImage.setColorFilter(ContextCompat.getColor(this, R.color.slds_color_text_default));
        }
    }

    public void scheduleSelected(boolean state) {
        if (state) {
            mSchedule.setTextColor(ContextCompat.getColor(this, R.color.default_brand_color));
            mScheduleImage.setColorFilter(ContextCompat.getColor(this, R.color.default_brand_color));
        } else {
            mSchedule.setTextColor(ContextCompat.getColor(this, R.color.slds_color_text_default));
            mScheduleImage.setColorFilter(ContextCompat.getColor(this, R.color.slds_color_text_default));
        }
    }

    /**
     * While a video is being uploaded, the button is always drawn unselected.
     */
    public void setAddImageSelected(boolean state) {
        if (isVideoUpload()) {
            state = false;
        }

        if (state) {
            mAddImage.setTextColor(ContextCompat.getColor(this, R.color.default_brand_color));
            mAddImageImage.setColorFilter(ContextCompat.getColor(this, R.color.default_brand_color));
        } else {
            mAddImage.setTextColor(ContextCompat.getColor(this, R.color.slds_color_text_default));
            mAddImageImage.setColorFilter(ContextCompat.getColor(this, R.color.slds_color_text_default));
        }
    }

    /**
     * When enabled, the button is highlighted only if files are already attached. When disabled,
     * it is drawn in the light text color. A video upload always forces the disabled state.
     */
    public void setAddImageEnabled(boolean state) {
        if (isVideoUpload()) {
            state = false;
        }

        mAddMediaLayout.setEnabled(state);
        if (state) {
            if (mUploaderResponseDataFiles.size() == 0) {
                setAddImageSelected(false);
            } else {
                setAddImageSelected(true);
            }
        } else {
            mAddImage.setTextColor(ContextCompat.getColor(this, R.color.text_light));
            mAddImageImage.setColorFilter(ContextCompat.getColor(this, R.color.text_light));
        }
    }

    /**
     * The options entry is highlighted only for chosen labels or a shortener other than the
     * default. Web analytics and active targeting do not affect it.
     */
    public void updateOptionsLabel() {
        if ((mSelectedLabels != null && mSelectedLabels.size() > 0) || (mSelectedLinkShortener != null
                && !mSelectedLinkShortener.equals(PublishLinkShortenersHelper.getDefaultShortener()))) {
            optionsSelected(true);
        } else {
            optionsSelected(false);
        }
    }

    /**
     * The link preview replaces the media card, blocks adding media and shortens the text field.
     */
    public void showLinkPreview(LinkPreview linkPreview) {
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_LINK_PREVIEW);
        mImagePreviewCard.setVisibility(View.GONE);

        mLinkPreviewCard.setCard(linkPreview);
        mLinkPreviewCard.setVisibility(View.VISIBLE);
        mLinkPreviewCard.startAnimation(mSlideUp);

        setAddImageEnabled(false);
        mComposeData.setLines(SHORT_COMPOSE_TEXT_LINES);
    }

    public void hideLinkPreview() {
        mLinkPreviewCard.bringToFront();
        mLinkPreviewCard.setVisibility(View.INVISIBLE);
        mLinkPreviewCard.startAnimation(mSlideDown);
        setAddImageSelected(false);
        // The layout is enabled directly instead of through setAddImageEnabled, so the
        // video-upload check is not applied here.
        mAddMediaLayout.setEnabled(true);

        mComposeData.setLines(LONG_COMPOSE_TEXT_LINES);
    }

    public void resetLinkPreview() {
        final String trimStart = "^(http://|https://)";
        String url = mLinkPreviewString.replaceFirst(trimStart, "");
        mRefusedLinks.add(url);

        if (mLinkPreviewCard.getLinkPreview() != null) {
            mRefusedLinks.add(mLinkPreviewCard.getLinkPreview().getUrl());
        }

        mLinkPreviewString = null;

        if (mEditPost != null) {
            mEditPost.removeAssetByType(PublishAssetType.LINK);
        }
    }

    public boolean isWaitingForPreview() {
        return mWaitingForPreview;
    }

    public boolean disabledLinkPreview() {
        return mDisableLinkPreview;
    }

    /**
     * Shows progress and locks the account selector, the publish options and send until
     * stopWaitingForPreview runs.
     */
    public void waitForPreview() {
        mProgressBar.setVisibility(View.VISIBLE);
        mWaitingForPreview = true;
        mSocialAccountSelector.setEnabled(false);
        togglePublishOptions(false);
        disableSend();
        mComposeData.setLines(SHORT_COMPOSE_TEXT_LINES);
    }

    /**
     * Send comes back only if the text is valid.
     */
    public void stopWaitingForPreview() {
        mProgressBar.setVisibility(View.GONE);
        mWaitingForPreview = false;
        mSocialAccountSelector.setEnabled(true);
        togglePublishOptions(true);
        if (isTextValid()) {
            enableSend();
        }

        mComposeData.setLines(LONG_COMPOSE_TEXT_LINES);
    }

    /**
     * Showing media blocks link lookups until hideImagePreviewCard. The card slides up only when
     * it was not already visible.
     */
    public void showMediaPreviews(List<String> imageUrls) {
        mDisableLinkPreview = true;

        mImagePreviewCard.setImageURLs(imageUrls);
        if (mImagePreviewCard.getVisibility() != View.VISIBLE) {
            mImagePreviewCard.setVisibility(View.VISIBLE);
            mImagePreviewCard.startAnimation(mSlideUp);
        }

        mComposeData.setLines(SHORT_COMPOSE_TEXT_LINES);
        isTextValid();

        // Because && binds tighter than ||, adding stays enabled when the limit is below 1, or
        // when the file count differs from the limit and no video is being uploaded. For example,
        // a limit of 4 with 2 images stays enabled, and 4 images disable it.
        if (mMaxMediaFiles < 1 || (mMaxMediaFiles != mUploaderResponseDataFiles.size()) && !isVideoUpload()) {
            setAddImageEnabled(true);
            setAddImageSelected(true);
        } else {
            setAddImageEnabled(false);
            mAddMediaLayout.setEnabled(false);
        }
    }

    public void setUploaderResponseDataFiles(ArrayList<UploaderResponseDataFile> uploaderResponseDataFiles) {
        mUploaderResponseDataFiles = uploaderResponseDataFiles;
    }

    /**
     * Maps each file to its URL, keeping the list order.
     */
    public List<String> getPreviewUrls(List<UploaderResponseDataFile> files) {
        List<String> previewURLs = new ArrayList<>();
        for (UploaderResponseDataFile responseDataFile : files) {
            previewURLs.add(responseDataFile.getUrl());
        }

        return previewURLs;
    }

    /**
     * Hiding the media card allows link previews again and gives the text field its full height.
     */
    public void hideImagePreviewCard(boolean shouldAnimate) {
        mDisableLinkPreview = false;
        mImagePreviewCard.setVisibility(View.INVISIBLE);
        if (shouldAnimate) {
            mImagePreviewCard.startAnimation(mSlideDown);
        }
        setAddImageSelected(false);
        mComposeData.setLines(LONG_COMPOSE_TEXT_LINES);
    }

    /**
     * Closing the schedule card restores editing first. A chosen date is then shown, while
     * unscheduling clears the date, the summary, the highlight and the schedule label on send.
     */
    @Override
    public void didSelectSchedulingDone(boolean isUnschedule, Date schedulingDate) {
        slideDownScheduleView();
        enableEditing();

        if (!isUnschedule) {
            mScheduledDate = schedulingDate;
            setupScheduledText();
        } else {
            mScheduledDate = null;
            mScheduledTimeSummary.setVisibility(View.GONE);
            scheduleSelected(false);
            mSendButton.setText(getResources().getString(R.string.publish_send_title));
        }
    }

    /**
     * Hides the card, then records the link as refused so the watcher does not offer it again
     * while it stays in the text.
     */
    @Override
    public void didRefuseLinkPreview() {
        hideLinkPreview();
        resetLinkPreview();
    }

    /**
     * Removes the file and then either hides the card with animation when none are left, or
     * refreshes it with the remaining URLs. Adding media is enabled again either way.
     */
    @Override
    public void didRemoveImagePreview(String imageUrl) {
        isTextValid();
        removeUploaderResponseDataFile(imageUrl);

        if (mUploaderResponseDataFiles.size() == 0) {
            hideImagePreviewCard(true);
        } else {
            List<String> imageUrls = new ArrayList<>();
            for (UploaderResponseDataFile dataFile : mUploaderResponseDataFiles) {
                imageUrls.add(dataFile.getUrl());
            }
            mImagePreviewCard.setImageURLs(imageUrls);
        }

        setAddMediaLayoutEnabled(true);
        setAddImageEnabled(true);
    }

    /**
     * Removes every file whose URL matches, so duplicate entries for one URL all go together.
     */
    private void removeUploaderResponseDataFile(String imageUrl) {
        for (Iterator<UploaderResponseDataFile> iterator = mUploaderResponseDataFiles.iterator(); iterator.hasNext(); ) {
            UploaderResponseDataFile dataFile = iterator.next();
            if (dataFile.getUrl().equals(imageUrl)) {
                iterator.remove();
            }
        }
    }

    /**
     * Hides the keyboard and opens the full-screen viewer 50 ms later. Media types other than
     * image and video are ignored.
     */
    @Override
    public void contentMediaClicked(MediaType type, final String contentUrl) {
        Keyboard.hide(mComposeData, PublishComposeActivity.this);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type == MediaType.IMAGE) {
                    showImageContent(contentUrl);
                } else if (type == MediaType.VIDEO) {
                    showVideoContent(contentUrl);
                }
            }
        }, 50L);
    }

    public void showImageContent(String contentUrl) {
        final Intent intent = new Intent(this, FullScreenImageViewActivity.class);
        intent.putExtra(getResources().getString(R.string.fullscreen_image_view_url_key), contentUrl);
        startActivityForResult(intent, INTENT_COMPOSE_PICTURE_PREVIEW);
    }

    public void showVideoContent(String contentUrl) {
        final Intent intent = new Intent(this, FullScreenVideoViewActivity.class);
        intent.putExtra(getResources().getString(R.string.fullscreen_video_view_url_key), contentUrl);
        startActivityForResult(intent, INTENT_COMPOSE_VIDEO_PREVIEW);
    }

    /**
     * LinkedIn previews have their description cleared before the card is filled.
     */
    @Subscribe
    public void handleLinkPreviewFound(PostLinkPreviewResponse response) {
        stopWaitingForPreview();

        LinkPreview linkPreview = response.getLinkPreview();

        if (mNetworkType == PublishConstants.NetworkType.LINKEDIN) {
            linkPreview.setDescription("");
        }

        showLinkPreview(response.getLinkPreview());
    }

    /**
     * Reacts only to errors from the link scraper, the post create and update calls, and the
     * upload steps. Other request types fall through the switch.
     */
    @Subscribe
    public void handleError(ErrorEvent errorEvent) {
        switch (errorEvent.getErrorRequestType()) {
            // A failed scrape restores the controls and refuses the link, so it is not scraped
            // again while it stays in the text.
            case POST_LINK_PREVIEW:
                stopWaitingForPreview();
                setAddImageEnabled(true);
                PrettyToast.show(R.string.publish_compose_link_scraper_error);
                resetLinkPreview();
                break;
            case UPDATE_PUBLISH_POST:
            case CREATE_PUBLISH_POST:
                togglePublishOptions(View.VISIBLE);
                String errorMessage = ComposeAPIErrorHelper.getErrorMessageForRestError(errorEvent.getAPIError());

                // A failed create for a draft replaces the API message with the draft-specific
                // one.
                if (errorEvent.getEvent() != null && errorEvent.getEvent() instanceof CreatePublishPostEvent) {
                    CreatePublishPostEvent event = (CreatePublishPostEvent) errorEvent.getEvent();
                    if (event.getPost() != null && event.getPost().getIsDraft()) {
                        errorMessage = getResources().getString(R.string.publish_compose_draft_error);
                    }
                }

                onFailure(errorMessage);

                // After the failure message, the link card or the media card is shown again,
                // whichever was in use.
                if (mLinkPreviewString != null) {
                    showLinkPreview(mLinkPreviewCard.getLinkPreview());
                } else if (mImagePreviewCard.isActive()) {
                    showMediaPreviews(getPreviewUrls(mUploaderResponseDataFiles));
                }

                SocialStudioApplication.getApplication().decrementIdlingResource();
                break;
            case GET_UPLOADER_TOKEN:
            // Upload failures drop any placeholder and show the files that did upload.
            case UPLOAD_IMAGE:
            case UPLOAD_VIDEO:
                stopWaitingForPreview();
                removePlaceholderImageIfNecessary();
                displayImagePreviewIfUrlsAvailable();
                PrettyToast.show(R.string.publish_compose_upload_failed);
                break;
        }
    }

    /**
     * The caller gets the scheduled time, or the current time for an immediate post, before the
     * screen closes with a success message.
     */
    @Subscribe
    public void handlePublishComposeUpdate(UpdatePublishPostEventResponse event) {
        Intent intent = new Intent();
        if (mScheduledDate == null) {
            mScheduledDate = new Date();
        }
        intent.putExtra(SCHEDULED_DATE_IDS, mScheduledDate.getTime());

        setResult(RESULT_OK, intent);
        mComposeHelper.sendPostUpdatedUsageAnalytics();
        onSent(R.string.publish_compose_update_post_success);
        SocialStudioApplication.getApplication().decrementIdlingResource();
    }

    /**
     * Same result as an update, but the screen closes without a success prompt.
     */
    @Subscribe
    public void handlePublishComposeComplete(CreatePublishPostSuccessful event) {
        Intent intent = new Intent();
        if (mScheduledDate == null) {
            mScheduledDate = new Date();
        }
        intent.putExtra(SCHEDULED_DATE_IDS, mScheduledDate.getTime());

        setResult(RESULT_OK, intent);
        mComposeHelper.sendPostCreatedUsageAnalytics();
        onSentNoSuccessPrompt();
        SocialStudioApplication.getApplication().decrementIdlingResource();
    }

    /**
     * The cancel dialog from the parent class gets a Save button that publishes the post as a
     * draft.
     */
    @Override
    protected void onCancel() {
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_CLOSE);
        final PublishComposeActivity activity = this;
        AlertDialog cancelDialog =
                onCancelDialogBuilder().setNeutralButton(getString(R.string.generic_save_button_title),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                ComposeHelper.publishDraft(activity, mNetworkType);
                            }
                        }).create();
        cancelDialog.setCanceledOnTouchOutside(true);
        cancelDialog.show();
        SLDSHelper.updateAlertDialogFont(cancelDialog);
    }

    /**
     * The order of the items built here must match the index checks in the click listener below.
     * In the last branch with nothing attached, the items are photo, video camera, image library
     * and video library. With images attached and no video they are photo and image library, so
     * index 1 opens the image gallery.
     */
    public void addMediaSelected() {
        // Determine which Items should be displayed
        ArrayList<String> items = new ArrayList<>();
        if (mMediaFilesType == PublishComposeHelper.MediaFilesType.IMAGES_ONLY) {
            items.add(getString(R.string.publish_compose_add_image_alert_camera_photo));
            if (mMaxMediaFiles > 1) {
                items.add(getString(R.string.publish_compose_add_images_alert_library));
            } else {
                items.add(getString(R.string.publish_compose_add_image_alert_library));
            }
        } else if (mMediaFilesType == PublishComposeHelper.MediaFilesType.VIDEO_ONLY) {
            items.add(getString(R.string.publish_compose_add_image_alert_camera_video));
            items.add(getString(R.string.publish_compose_add_video_alert_library));
        } else if (mMediaFilesType == PublishComposeHelper.MediaFilesType.IMAGES_AND_VIDEOS) {
            items.add(getString(R.string.publish_compose_add_image_alert_camera_photo));
            items.add(getString(R.string.publish_compose_add_image_alert_camera_video));

            // For IMAGES_AND_VIDEOS, once non-video files are attached, only the two camera
            // options remain, so the library entry at index 2 cannot be chosen.
            if (mUploaderResponseDataFiles.size() == 0 || isVideoUpload()) {
                items.add(getString(R.string.publish_compose_add_media_alert_library));
            }
        } else {
            items.add(getString(R.string.publish_compose_add_image_alert_camera_photo));

            if (mUploaderResponseDataFiles.size() == 0 || isVideoUpload()) {
                items.add(getString(R.string.publish_compose_add_image_alert_camera_video));
            }

            if (mMaxMediaFiles > 1) {
                items.add(getString(R.string.publish_compose_add_images_alert_library));
            } else {
                items.add(getString(R.string.publish_compose_add_image_alert_library));
            }

            if (mUploaderResponseDataFiles.size() == 0 || isVideoUpload()) {
                items.add(getString(R.string.publish_compose_add_video_alert_library));
            }
        }

        ArrayAdapter<String> adapter = SLDSHelper.updateAlertListDialogFont(items);

        AlertDialog.Builder popupWindowBuilder = new AlertDialog.Builder(this);
        popupWindowBuilder.setCancelable(true).setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mMediaFilesType == PublishComposeHelper.MediaFilesType.IMAGES_ONLY) {
                    // Handle selected item
                    if (which == 0) {
                        launchImageCamera();
                    } else {
                        launchImageGallery();
                    }
                } else if (mMediaFilesType == PublishComposeHelper.MediaFilesType.VIDEO_ONLY) {
                    // Handle selected item
                    if (which == 0) {
                        launchVideoCamera();
                    } else {
                        launchVideoGallery();
                    }
                } else if (mMediaFilesType == PublishComposeHelper.MediaFilesType.IMAGES_AND_VIDEOS) {
                    if (which == 0) {
                        launchImageCamera();
                    } else if (which == 1) {
                        launchVideoCamera();
                    } else {
                        launchMediaGallery();
                    }
                } else {
                    if (which == 0) {
                        launchImageCamera();
                    } else if (which == 1) {
                        if ((mUploaderResponseDataFiles.size() == 0) || isVideoUpload()) {
                            launchVideoCamera();
                        } else {
                            launchImageGallery();
                        }
                    } else if (which == 2) {
                        launchImageGallery();
                    } else {
                        launchVideoGallery();
                    }
                }
            }
        });
        AlertDialog cancelDialog = popupWindowBuilder.create();

        cancelDialog.setCanceledOnTouchOutside(true);
        cancelDialog.show();
        SLDSHelper.updateAlertDialogFont(cancelDialog);
    }

    private void launchImageGallery() {
        launchGallery("image/*");
    }

    private void launchVideoGallery() {
        launchGallery("video/*");
    }

    private void launchMediaGallery() {
        launchGallery("*/*");
    }

    private void launchGallery(String mediaType) {
        Map<String, String> metrics = new HashMap<>();
        metrics.put(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_ATTACHMENT_SOURCE.toString(),
                UsageAnalytics.EventKeys.PUBLISH_COMPOSE_ATTACHMENT_LIBRARY.toString());
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_ATTACHMENT_ADDED, metrics);

        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mediaType);

        if (mMaxMediaFiles > 1 && !mediaType.equals("video/*")) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

            startActivityForResult(Intent.createChooser(intent, getString(R.string.publish_select_photo_from_gallary)),
                    INTENT_COMPOSE_ADD_MEDIA_GALLERY);
        } else {
            startActivityForResult(intent, INTENT_COMPOSE_ADD_MEDIA_GALLERY);
        }
    }

    private void launchImageCamera() {
        launchCamera(MediaStore.ACTION_IMAGE_CAPTURE, "IMG_", ".png");
    }

    private void launchVideoCamera() {
        launchCamera(MediaStore.ACTION_VIDEO_CAPTURE, "VID_", ".mp4");
    }

    /**
     * Builds the output Uri from the prefix and suffix, for example "IMG_" with ".png", and stores
     * it before launching so the result handler can find the file. It toasts when no Uri could be
     * made or no app handles the intent, and logs analytics only when the camera starts.
     */
    private void launchCamera(String intentAction, String filePrefix, String fileSuffix) {
        final Intent takePictureIntent = new Intent(intentAction);
        mCameraMediaUri = MediaFileHelper.getOutputMediaFileUriForCameraIntent(filePrefix, fileSuffix);
        if (mCameraMediaUri != null) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraMediaUri);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, INTENT_COMPOSE_ADD_MEDIA_CAMERA);

                Map<String, String> metrics = new HashMap<>();
                metrics.put(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_ATTACHMENT_SOURCE.toString(),
                        UsageAnalytics.EventKeys.PUBLISH_COMPOSE_ATTACHMENT_CAMERA.toString());
                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_ATTACHMENT_ADDED, metrics);
            } else {
                PrettyToast.show(R.string.publish_compose_add_image_no_camera);
            }
        } else {
            PrettyToast.show(R.string.publish_compose_add_attachment_error);
        }
    }

    /**
     * Each token reply starts its own background task that turns the picked Uri into an uploadable
     * File.
     */
    @Subscribe
    public void getUploaderTokenResponse(final GetUploaderTokenResponse response) {
        new UploadImageTask(PublishComposeActivity.this).execute(response);
    }

    /**
     * Only the first file of the first data entry is kept. With a limit of 1 and one file already
     * attached, the new upload replaces the old one. A failure shows the first error, if any, and
     * the waiting state always ends.
     */
    @Subscribe
    public void getMediaUploadResponse(final GetUploaderResponse response) {
        boolean wasSuccessful = true;
        SocialStudioApplication.getApplication().decrementIdlingResource();
        List<UploaderResponseData> dataList = response.getData();

        if (dataList != null && dataList.size() > 0) {
            List<UploaderResponseDataFile> fileList = dataList.get(0).getFile();
            if (fileList != null && fileList.size() > 0) {
                UploaderResponseDataFile dataFile = fileList.get(0);
                // For example, a limit of 1 with one file already attached clears that file, so
                // the new upload replaces it.
                if (mMaxMediaFiles == 1 && mUploaderResponseDataFiles.size() == 1) {
                    mUploaderResponseDataFiles.clear();
                }
                mUploaderResponseDataFiles.add(dataFile);
            } else {
                wasSuccessful = false;
            }
        } else {
            wasSuccessful = false;
        }

        if (!wasSuccessful) {
            final List<UploaderResponseError> errorList = response.getErrors();
            if (errorList != null && errorList.size() > 0) {
                toastError(errorList.get(0));
            }
        }

        stopWaitingForPreview();
        removePlaceholderImageIfNecessary();
        displayImagePreviewIfUrlsAvailable();
    }

    @Subscribe
    public void onUploaderResponseError(final UploaderResponseErrorWrapper response) {
        toastError(response.getError());
        stopWaitingForPreview();
        removePlaceholderImageIfNecessary();
        displayImagePreviewIfUrlsAvailable();
    }

    /**
     * Shows the first error detail's message, or a message mapped from its code when the message
     * is empty. Any exception while reading the details, such as a missing or empty list or an
     * unexpected type, falls back to the full generic failure text.
     */
    private void toastError(final UploaderResponseError uploaderError) {
        try {
            final UploaderResponseErrorDetails errorDetails =
                    (UploaderResponseErrorDetails) uploaderError.getDetails().get(0);
            final String code = errorDetails.getCode();
            String message = errorDetails.getMessage();

            if (TextUtils.isEmpty(message)) {
                message = ErrorMapper.getErrorMessage(code);
            }

            PrettyToast.show(getString(R.string.publish_compose_upload_failed) + " " + message);
        } catch (Exception e) {
            PrettyToast.show(R.string.publish_compose_upload_failed_full);
        }
    }

    private void displayImagePreviewIfUrlsAvailable() {
        if (mUploaderResponseDataFiles.size() > 0) {
            showMediaPreviews(getPreviewUrls(mUploaderResponseDataFiles));
        }
    }

    /**
     * indexOf compares with equals, and only the first matching placeholder is removed.
     */
    private void removePlaceholderImageIfNecessary() {
        int placeholderIndex = mUploaderResponseDataFiles.indexOf(MultiImageHorizontalScrollView.PLACEHOLDER_IMAGE);
        if (placeholderIndex != -1) {
            mUploaderResponseDataFiles.remove(placeholderIndex);
        }
    }

    /**
     * Always false until a helper exists. Otherwise both the description and the title must pass
     * the helper's checks.
     */
    public boolean isTextValid() {
        return mComposeHelper != null &&
                mComposeHelper.isDescriptionTextValid(PublishComposeActivity.this, mComposeData.getText().toString()) &&
                mComposeHelper.isTitleTextValid(PublishComposeActivity.this, mTitleData.getText().toString());
    }

    /**
     * Holds the activity through a weak reference so the running task does not keep a closed
     * screen alive. The conversion runs off the main thread, and the upload event is posted from
     * onPostExecute.
     */
    private static class UploadImageTask extends AsyncTask<GetUploaderTokenResponse, Void, File> {
        private WeakReference<PublishComposeActivity> mComposeActivity;
        private GetUploaderTokenResponse mResponse;

        UploadImageTask(final PublishComposeActivity composeActivity) {
            mComposeActivity = new WeakReference<>(composeActivity);
        }

        @Override
        protected File doInBackground(final GetUploaderTokenResponse... responses) {
            // The response is kept so that onPostExecute can read the token and the destination.
            mResponse = responses[0];
            GetUploaderTokenEvent event = mResponse.getOriginalEvent();
            Uri contentUri = event.getUri();
            UploaderTokenDestination destination = event.getDestination();

            // Images go through ImageFileHelper with the token's destination. Everything else is
            // treated as video and copied under a generated file name.
            if (FileUtils.isImageFile(contentUri, mComposeActivity.get())) {
                return ImageFileHelper.getFileFromUriForImageUpload(contentUri, destination);
            } else {
                String fileName = MediaFileHelper.generateFileNameForMedia(contentUri);
                return VideoFileHelper.getFileFromUriForVideoUpload(contentUri, fileName, mComposeActivity.get());
            }
        }

        @Override
        protected void onPostExecute(final File file) {
            // A null file ends the waiting state, if the activity still exists, and shows the
            // invalid-image toast. No upload event is posted in that case.
            if (file != null) {
                UploaderTokenDestination destination = mResponse.getOriginalEvent().getDestination();
                String uploaderToken = mResponse.getToken();
                EventBus.post(new UploadMediaFileEvent(destination, uploaderToken, file));
            } else {
                PublishComposeActivity activity = mComposeActivity.get();
                if (activity != null) {
                    activity.stopWaitingForPreview();
                }

                PrettyToast.show(R.string.publish_compose_upload_failed_invalid_image);
            }
        }
    }
}
