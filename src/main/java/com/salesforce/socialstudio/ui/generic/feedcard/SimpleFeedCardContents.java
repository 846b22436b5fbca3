package com.salesforce.socialstudio.ui.generic.feedcard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.utilities.HTMLTextHelper;
import com.salesforce.socialstudio.core.utilities.SecureContentProxyHelper;
import com.salesforce.socialstudio.core.utilities.WebIntentLauncher;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.generic.ClickableURLSpan;
import com.salesforce.socialstudio.ui.generic.ContentMediaClickListener;
import com.salesforce.socialstudio.ui.generic.ContentURLClickListener;
import com.salesforce.socialstudio.ui.generic.MediaType;
import com.salesforce.socialstudio.ui.generic.MultimediaHorizontalScrollView;
import com.salesforce.socialstudio.ui.generic.PlayVideoTask;
import com.salesforce.socialstudio.ui.publish.compose.LinkHelper;
import com.timmystudios.webservicesutils.WebServicesUtils;
import com.timmystudios.webservicesutils.utils.PictureFitHelper;
import com.timmystudios.webservicesutils.utils.VideoFileHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class provides a simple utility to encapsulate the display of feed card contents
 */
public class SimpleFeedCardContents extends ContextWrapper {
    ContentMediaClickListener mContentImageListener = null;
    ContentURLClickListener mURLClickListener = null;
    List<InspectorOpenListener> inspectorOpenListeners = new ArrayList<>();

    private ImageView mAvatar;
    private ImageView mNetworkIcon;
    private ImageView mIsVerified;

    private TypeFaceTextView mAuthor;
    private TypeFaceTextView mAuthorHandle;
    private TypeFaceTextView mPostContent;

    // Media references
    private List<ContentMedia> mMedia;
    private FeedCardMediaType mMediaType;
    private View mImageViewWrapper;
    private ImageView mContentImage;
    private TypeFaceTextView mContentImageMoreImagesTextView;
    private ImageView mContentSmallRightImage;
    private ImageView mContentSmallLeftImage;
    private ImageView mVideoPlayImage;
    private MultimediaHorizontalScrollView mMultimediaScrollView;
    private VideoView mVideoView;
    private ContentLoadingProgressBar mProgressBar;
    private ImageView mVideoPreviewImage;
    private boolean mIsTaggedContent;

    private boolean mShowFullContent = false;

    private boolean mShowAllMedia = false;

    /**
     * Construct a new FeedCardContents with the given context
     *
     * @param base the context
     */
    public SimpleFeedCardContents(Context base) {
        super(base);
    }

    /**
     * Inflate all sub-views with the given main container view
     *
     * @param v the main container view for the sub-views
     */
    public void inflateSubViews(View v) {
        mAvatar = (ImageView) v.findViewById(R.id.engage_list_item_avatar);
        mNetworkIcon = (ImageView) v.findViewById(R.id.engage_list_item_network_icon);
        mIsVerified = (ImageView) v.findViewById(R.id.engage_list_item_is_verified);
        mAuthor = (TypeFaceTextView) v.findViewById(R.id.engage_list_item_user_name);
        mAuthorHandle = (TypeFaceTextView) v.findViewById(R.id.engage_list_item_user_handle);
        mPostContent = (TypeFaceTextView) v.findViewById(R.id.engage_list_item_post_data);
        // Media Content. One Picture with total media count overlaid
        mImageViewWrapper = v.findViewById(R.id.image_view_plus_view_wrapper);
        mMultimediaScrollView = (MultimediaHorizontalScrollView) v
                .findViewById(R.id.multimedia_horizontal_scroll_view);
        mContentImage = (ImageView) v.findViewById(R.id.image_view_primary_image);
        mContentImageMoreImagesTextView = (TypeFaceTextView) v
                .findViewById(R.id.image_view_more_images_text_view);
        mContentSmallRightImage = (ImageView) v.findViewById(R.id.image_view_small_icon_right);
        mContentSmallLeftImage = (ImageView) v.findViewById(R.id.image_view_small_icon_left);
        mVideoPlayImage = (ImageView) v.findViewById(R.id.image_view_video_icon);
        mVideoView = (VideoView) v.findViewById(R.id.ss_video_view);
        mProgressBar = (ContentLoadingProgressBar) v.findViewById(R.id.progress_bar);
        // This progress bar shouldn't show initially when the view loads only through later interactions
        if(mProgressBar != null) {
            mProgressBar.hide();
        }
        mVideoPreviewImage = (ImageView)v.findViewById(R.id.video_preview_image);

    }

    /**
     * Set the view model data into the views
     *
     * @param viewModel the view model with the data
     */
    public void setViewModel(FeedCardViewModelInterface viewModel) {
        // Author
        mAuthor.setText(Html.fromHtml(viewModel.getAuthorName()));

        // Author Handle
        setAuthorHandle(viewModel);

        // Post Content
        setPostContent(viewModel);

        // Verified Icon
        setVerifiedImageVisibility(viewModel.isVerifiedAccount());

        // Avatar
        setAvatar(viewModel.getDefaultAvatarImageResource(), viewModel.getAvatarURL());

        // Network Icon
        if (viewModel.getNetworkIconImageResource() != 0) {
            mNetworkIcon.setImageResource(viewModel.getNetworkIconImageResource());
            mNetworkIcon.setVisibility(View.VISIBLE);
        } else {
            hideNetworkIcon();
        }

        // Media Content. One Picture with total media count overlaid
        mMedia = viewModel.getMedia();
        mMediaType = viewModel.getMediaType();
        mIsTaggedContent = viewModel.isTaggedContent();
        setMediaContent();
    }

    /**
     * When the network icon is removed, the author name takes over its right padding so the text
     * keeps the same gap at the edge. The other three paddings of the author name are set to 0.
     */
    private void hideNetworkIcon() {
        int paddingRight = mNetworkIcon.getPaddingRight();
        mAuthor.setPadding(0, 0, paddingRight, 0);
        mNetworkIcon.setVisibility(View.GONE);
    }

    private void setAuthorHandle(FeedCardViewModelInterface viewModel) {
        // A null or empty handle hides the view, so no blank line is left under the author name.
        if (viewModel.getAuthorHandle() == null || viewModel.getAuthorHandle().equals("")) {
            mAuthorHandle.setVisibility(View.GONE);
        } else {
            mAuthorHandle.setVisibility(View.VISIBLE);
            mAuthorHandle.setText(viewModel.getAuthorHandle());
        }
    }

    private void setPostContent(FeedCardViewModelInterface viewModel) {
        if (mPostContent != null) {
            String postContent;
            // This flag is read when the view model is applied, so setShowFullContent must be
            // called before setViewModel to take effect. The same applies to setShowAllMedia.
            if (mShowFullContent) {
                postContent = viewModel.getPostContent();
            } else {
                postContent = viewModel.getSummaryPostContent();
            }

            // Only null content hides the text view. An empty string still shows an empty view.
            if (postContent == null) {
                mPostContent.setVisibility(View.GONE);
            } else {
                SpannableString spannable = getSpannableStringForPostContent(viewModel, postContent);
                mPostContent.setText(spannable, TextView.BufferType.SPANNABLE);
                mPostContent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Populates the mPostContent with HTML Text Data and allows for SpannableString functionality. Note that setText
     * is called with SpannableString.
     *
     * @param viewModel Needed to get mentions data if present.
     * @param content   the html data to display
     * @return A SpannableString with hyperlinks and other HTML elements found to be clickable.
     */
    private SpannableString getSpannableStringForPostContent(FeedCardViewModelInterface viewModel, String content) {

        SpannableString contentHTML = HTMLTextHelper.getSpannableStringFromHTML(content);
        SpannableString contentWithURLSpans = updateSpannableStringWithMentions(viewModel, contentHTML);

        // The display-URL rewrite rebuilds the text from HTML, so it is used only when there are
        // no mentions. Otherwise, mention spans placed on the original text would not survive the
        // rebuild. In all other cases raw links found in the text are linked where they stand.
        if (viewModel.getDisplayableUrls() != null && viewModel.getDisplayableUrls().size() > 0 &&
                (viewModel.getMentions() == null || viewModel.getMentions().size() == 0)) {
            //If we have a list of display urls and no mentions, replace the urls with their display text
            contentWithURLSpans = updateForDisplayUrls(viewModel, contentWithURLSpans);
        } else {
            contentWithURLSpans = updateSpannableStringWithURLs(contentWithURLSpans);
        }

        return contentWithURLSpans;
    }

    private SpannableString updateForDisplayUrls(FeedCardViewModelInterface viewModel, SpannableString postContent) {

        // The spans are turned back into HTML so that plain string replacement can swap raw URLs
        // for anchors. The paragraph wrapper that Html.toHtml adds is stripped so the re-parsed
        // text does not gain paragraph breaks.
        String spannableHTMLText = Html.toHtml(postContent);
        spannableHTMLText = spannableHTMLText.replaceAll("<p dir=\"ltr\">", "");
        spannableHTMLText = spannableHTMLText.replaceAll("</p>" + "\n", "");

        // Each URL is kept once, by its first entry. A second pass for the same URL would find it
        // again inside the href of the anchor already inserted and nest tags.
        List<DisplayableUrlInterface> uniqueUrls = new ArrayList<>();
        for (DisplayableUrlInterface dui : viewModel.getDisplayableUrls()) {

            // Entries with a null URL or null display text are skipped, because either would put
            // "null" into the generated anchor.
            if (dui != null && dui.getDisplayUrl() != null && dui.getUrl() != null) {
                boolean exists = false;
                for (DisplayableUrlInterface existingDui : uniqueUrls) {
                    if (dui.getUrl().equals(existingDui.getUrl())) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    uniqueUrls.add(dui);
                }
            }
        }

        for (final DisplayableUrlInterface dui : uniqueUrls) {
            // Pattern.LITERAL treats the URL as plain text, so characters such as '?', '.' or '+'
            // match themselves rather than acting as regex operators.
            Pattern p = Pattern.compile(dui.getUrl(), Pattern.LITERAL);
            Matcher m = p.matcher(spannableHTMLText);

            List<MatchResult> matchResult = new ArrayList<>();

            while (m.find()) {
                // Matches are stored last-first so the loop below replaces from the end of the
                // string backwards. Each replacement changes the length of the text, which would
                // shift the offsets of any later match. For example, with matches at 10-20 and
                // 40-50, rewriting 40-50 first leaves 10-20 still valid.
                matchResult.add(0, m.toMatchResult());
            }

            for (MatchResult mr : matchResult) {
                int start = mr.start();
                int end = mr.end();

                String newURL = "<a href='" + dui.getUrl() + "'>" + dui.getDisplayUrl() + "</a>";
                spannableHTMLText = new StringBuilder(spannableHTMLText).replace(start, end, newURL).toString();
            }
        }

        SpannableStringBuilder newPostContent = HTMLTextHelper.getSpannableStringBuilderFromHTML(spannableHTMLText);
        // The parsed anchors come back as plain URLSpans. Each one is swapped for a
        // ClickableURLSpan on the same range with the same flags, so clicks go to
        // mURLClickListener. The array is a snapshot, so removing spans while looping does not
        // affect the iteration.
        URLSpan[] currentSpans = newPostContent.getSpans(0, newPostContent.length(), URLSpan.class);

        for (final URLSpan span : currentSpans) {
            int start = newPostContent.getSpanStart(span);
            int end = newPostContent.getSpanEnd(span);
            int flags = newPostContent.getSpanFlags(span);

            ClickableURLSpan clickable = new ClickableURLSpan() {

                @Override
                public void onClick(View widget) {
                    mURLClickListener.urlClicked(span.getURL());
                }
            };
            newPostContent.setSpan(clickable, start, end, flags);
            newPostContent.removeSpan(span);
        }

        return new SpannableString(newPostContent);
    }

    private SpannableString updateSpannableStringWithURLs(SpannableString postContent) {

        //Looking for all cases that we're not picking up in the HTML for mentions and links.
        List<String> urls = LinkHelper.fetchLinks(postContent.toString());
        // Every occurrence of each fetched link gets its own span. A link that appears twice in
        // the list adds a second, overlapping set of spans.
        for (final String link : urls) {

            Pattern p = Pattern.compile(link, Pattern.LITERAL);

            Matcher m = p.matcher(postContent.toString());
            while (m.find()) {
                ClickableURLSpan span = new ClickableURLSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The listener is checked on each click because it may be set or cleared
                        // after the text has been built.
                        if (mURLClickListener != null) {
                            mURLClickListener.urlClicked(link);
                        }
                    }
                };
                //If there is a problem here, this will keep the app alive, and we're just missing a link
                try {
                    postContent.setSpan(span, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                }
            }
        }
        return postContent;
    }

    /**
     * Use mention.getIndices for finding the indexes in which to lay the span.
     * @param viewModel
     * @param postContent
     * @return the spannable in which all the mentions have clickable spans.
     */
    private SpannableString updateSpannableStringWithMentions(final FeedCardViewModelInterface viewModel, SpannableString postContent) {

        if (viewModel.getMentions() != null && viewModel.getMentions().size() > 0) {

            for (final MentionInterface mention : viewModel.getMentions()) {

                ClickableURLSpan span = new ClickableURLSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (mURLClickListener != null) {
                            String newURL = mention.getUrl();
                            if (newURL == null && viewModel.getMentionNetworkType().canGenerateUrl()) {
                                newURL = viewModel.getMentionNetworkType().generateUrlStringFromMention(mention);
                            }
                            if (newURL != null) {
                                mURLClickListener.urlClicked(newURL);
                            }
                        }
                    }
                };

                // A mention is linked only when it has exactly a start and an end index. Mentions
                // with no indices are left as plain text.
                if (mention.getIndices() != null && mention.getIndices().size() == 2) {
                    //indices should be a range of the matching index, based on the UTF-8 encoding.
                    //Need to instead use the range of the mention name and link to the entire word we have for it.
                    try {
                        String postString = postContent.toString();
                        int start = mention.getIndices().get(0);
                        int end = mention.getIndices().get(1);
                        //If the content doesn't match the start/end, find the text and set the end accordingly.
                        if (!postString.substring(start, end).equals(mention.getExternalName())) {
                            start = postString.indexOf(mention.getExternalName());
                            end = start + mention.getExternalName().length();
                        }
                        //Get the range of the '@'
                        if (postString.charAt(start) != '@' && start > 0 && postString.charAt(start - 1) == '@') {
                            start = start - 1;
                        }
                        // EXCLUSIVE_INCLUSIVE lets the span grow if text is inserted at its end.
                        postContent.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    } catch (Exception e) {
                    }
                }
            }
        }
        return postContent;
    }

    private void setVerifiedImageVisibility(boolean isVerified) {
        if (isVerified) {
            mIsVerified.setVisibility(View.VISIBLE);
        } else {
            mIsVerified.setVisibility(View.GONE);
        }
    }

    private void setAvatar(int defaultImageResource, String avatarURL) {
        if (avatarURL == null || avatarURL.equals("")) {

            // With no avatar URL and no default resource, the avatar is hidden rather than left
            // showing an image from a reused view.
            if (defaultImageResource == 0) {
                mAvatar.setVisibility(View.GONE);
            } else {
                mAvatar.setVisibility(View.VISIBLE);
                mAvatar.setImageResource(defaultImageResource);
            }

        } else {
            mAvatar.setVisibility(View.VISIBLE);

            // The default resource serves as the placeholder while the remote avatar loads.
            Drawable placeHolderDrawable = ContextCompat.getDrawable(mAvatar.getContext(), defaultImageResource);

            WebServicesUtils.setImage(avatarURL,
                    mAvatar,
                    PictureFitHelper.FitType.FIT_XY,
                    SecureContentProxyHelper.getInstance(),
                    400L, true, null, placeHolderDrawable);
        }
    }

    /**
     * Media is laid out only when all four core media views exist in the inflated layout.
     * Otherwise the media state is left untouched.
     */
    protected void setMediaContent() {
        if (mContentImage != null && mMultimediaScrollView != null && mVideoView != null && mVideoPlayImage != null) {
            // The play icon is reset first because views are reused between posts. Only the
            // branches below that show a video turn it back on.
            mVideoPlayImage.setVisibility(View.GONE);
            if (mMedia == null || mMedia.size() == 0) {
                displayNoMedia();
            } else if (!mShowAllMedia) {
                // If "show all" is false, we always display only the first image and the multi-image indicator (if one exists)
                displayFirstImagePlusDetails(mMedia);
            } else if (mMedia.size() == 1 && mMedia.get(0).getMediaType() == MediaType.EXTERNALVIDEO) {
                // If "show all" is true and the post has a single external video, go with the "image plus details" view
                displayExternalVideo(mMedia.get(0));
            } else if (mMedia.size() == 1 && mMedia.get(0).getMediaType() == MediaType.VIDEO) {
                displaySingleVideo();
            } else {
                // If "show all" is true and there's anything other than a single video, show the horizontal scroll view
                displayMultimediaScrollView();
            }
        }
    }

    private void displayNoMedia() {
        // All media views gone
        mContentImage.setVisibility(View.GONE);
        mContentImageMoreImagesTextView.setVisibility(View.GONE);
        mContentSmallRightImage.setVisibility(View.GONE);
        mMultimediaScrollView.setVisibility(View.GONE);
        mImageViewWrapper.setVisibility(View.GONE);
        mVideoPreviewImage.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
    }

    private void displaySingleVideo() {
        // All media views gone
        mContentImage.setVisibility(View.GONE);
        mContentImageMoreImagesTextView.setVisibility(View.GONE);
        mContentSmallRightImage.setVisibility(View.GONE);
        mImageViewWrapper.setVisibility(View.GONE);
        mMultimediaScrollView.setVisibility(View.GONE);

        // Set the video play icon
        mVideoPlayImage.setVisibility(View.INVISIBLE);

        mVideoView.setVisibility(View.VISIBLE);

        mVideoPreviewImage.setVisibility(View.VISIBLE);

        String videoUrl = mMedia.get(0).getContentUrl();

        // THREAD_POOL_EXECUTOR lets several cards fetch video sizes in parallel instead of queuing
        // behind the single serial AsyncTask executor.
        new ShowVideoTask(videoUrl, mVideoView, mProgressBar,mVideoPreviewImage).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void displayMultimediaScrollView() {
        mContentImage.setVisibility(View.GONE);
        mContentImageMoreImagesTextView.setVisibility(View.GONE);
        mContentSmallRightImage.setVisibility(View.GONE);
        mImageViewWrapper.setVisibility(View.GONE);
        mMultimediaScrollView.setMedia(mMedia);
        mMultimediaScrollView.setVisibility(View.VISIBLE);
        mVideoPreviewImage.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
    }

    private void displayFirstImagePlusDetails(List<ContentMedia> mediaList) {
        mMultimediaScrollView.setVisibility(View.GONE);
        mImageViewWrapper.setVisibility(View.VISIBLE);
        mContentImage.setVisibility(View.VISIBLE);
        mVideoPreviewImage.setVisibility(View.GONE);

        mVideoView.setVisibility(View.GONE);

        ContentMedia firstContent = mediaList.get(0);

        setImageClickListener(mContentImage, firstContent.getImageUrl(), MediaType.IMAGE);

        // Resetting the image first stops a reused view from briefly showing the previous post's
        // picture while the new one loads.
        WebServicesUtils.resetImage(mContentImage);
        WebServicesUtils.setImage(
                firstContent.getImageUrl(),
                mContentImage,
                PictureFitHelper.FitType.FILL,
                SecureContentProxyHelper.getInstance(),
                400L,
                true,
                null,
                null);
        // The carousel and story badges take precedence over the "+N" count, even when there are
        // several items.
        if (mMediaType == FeedCardMediaType.CAROUSEL) {
            mContentImageMoreImagesTextView.setVisibility(View.GONE);
            mContentSmallRightImage.setImageResource(R.drawable.carousel);
            mContentSmallRightImage.setVisibility(View.VISIBLE);
        } else if (mMediaType == FeedCardMediaType.STORY) {
            mContentImageMoreImagesTextView.setVisibility(View.GONE);
            mContentSmallRightImage.setImageResource(R.drawable.ic_ig_story);
            mContentSmallRightImage.setVisibility(View.VISIBLE);
        } else if (mediaList.size() > 1) {
            // This shows the count of the other items. For example, 4 media items give "+3".
            String number = "+" + (mediaList.size() - 1);
            mContentImageMoreImagesTextView.setText(number);
            mContentImageMoreImagesTextView.setVisibility(View.VISIBLE);
            mContentSmallRightImage.setVisibility(View.GONE);
        } else {
            mContentImageMoreImagesTextView.setVisibility(View.GONE);
            mContentSmallRightImage.setVisibility(View.GONE);
        }

        if (firstContent.getMediaType() == MediaType.VIDEO || firstContent.getMediaType() == MediaType.EXTERNALVIDEO) {
            mVideoPlayImage.setVisibility(View.VISIBLE);
        } else {
            mVideoPlayImage.setVisibility(View.GONE);
        }

        // The tagged badge is shown for tagged content and hidden otherwise.
        if (mIsTaggedContent) {
            mContentSmallLeftImage.setImageResource(R.drawable.ic_tagged_content);
            mContentSmallLeftImage.setVisibility(View.VISIBLE);
        } else {
            mContentSmallLeftImage.setVisibility(View.GONE);
        }
    }

    private void displayExternalVideo(ContentMedia mediaContent) {
        mMultimediaScrollView.setVisibility(View.GONE);
        mImageViewWrapper.setVisibility(View.VISIBLE);
        mContentImage.setVisibility(View.VISIBLE);
        mVideoPreviewImage.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        setImageClickListener(mContentImage, mediaContent.getContentUrl(), MediaType.EXTERNALVIDEO);

        WebServicesUtils.resetImage(mContentImage);
        WebServicesUtils.setImage(
                mediaContent.getImageUrl(),
                mContentImage,
                PictureFitHelper.FitType.FILL,
                SecureContentProxyHelper.getInstance(),
                400L,
                true,
                null,
                null);
        mContentImageMoreImagesTextView.setVisibility(View.GONE);
        mContentSmallRightImage.setVisibility(View.GONE);
        mContentSmallLeftImage.setVisibility(View.GONE);
        mVideoPlayImage.setVisibility(View.VISIBLE);

    }

    private void setImageClickListener(ImageView imageView, final String path, final MediaType contentMediaType) {
        // A click handler is attached only if a media listener is already set. Setting the
        // listener later does not wire up an image that is already shown.
        if (mContentImageListener != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mContentImageListener != null) {
                        mContentImageListener.contentMediaClicked(contentMediaType, path);
                    }
                }
            });
        }
    }

    /**
     * Sets an activity by which web view can be launched for a network post opened in in inspector view
     *
     * @param activity pass the activity that will launch the web view
     * @param url      link for the post
     */
    public void enableWebViewLaunchingForPost(final Activity activity, final String url) {
        mPostContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (url != null) {
                    UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_VIEW_POST);
                    WebIntentLauncher.launchWebIntent(activity, url);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.engage_post__content_url_not_available), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * True =  display the whole post contents/description, False = display the post contents summary
     *
     * @param showFullContent set show full content
     */
    public void setShowFullContent(boolean showFullContent) {
        mShowFullContent = showFullContent;
    }

    /**
     * True = display all media, False = display the first item of media with ontop of details view
     *
     * @param showAllMedia set show all media
     */
    public void setShowAllMedia(boolean showAllMedia) {
        mShowAllMedia = showAllMedia;
    }

    public void setContentImageListener(ContentMediaClickListener contentMediaListener) {
        mContentImageListener = contentMediaListener;
        // The scroll view may be absent from the layout. When it is present, it shares the same
        // listener so taps on its items reach the same place.
        if (mMultimediaScrollView != null) {
            mMultimediaScrollView.setContentImageListener(contentMediaListener);
        }
    }

    public void setURLClickListener(ContentURLClickListener urlClickListener) {
        mURLClickListener = urlClickListener;
    }

    public ContentMediaClickListener getContentImageListener() {
        return mContentImageListener;
    }

    public ContentURLClickListener getURLClickListener() {
        return mURLClickListener;
    }

    protected ImageView getContentImageView() {
        return mContentImage;
    }

    protected MultimediaHorizontalScrollView getMultimediaScrollView() {
        return mMultimediaScrollView;
    }

    /**
     * This method is used to get the Bitmap of the main content image or picture from the feed card. If there is more
     * than one image from the post, it will return more than one bitmap. An empty list is returned if there is no
     * picture to share out
     *
     * @return a list of images, or an empty list if there are none
     */
    public List<Bitmap> getAllImageBitmaps() {
        // Handle the single image element - if present, this is the only thing we need
        List<Bitmap> multiImages = new ArrayList<>();
        Bitmap singleImage = getSingleImageBitmap();
        if (singleImage != null) {
            multiImages.add(singleImage);
        } else {
            // If there was no single image present, fetch the list of multi-images
            multiImages = getMultiImageBitmaps();
        }
        return multiImages;
    }

    /**
     * This method is used to get a reference to the main content image or picture from the feed card.
     *
     * @return the main image Bitmap, or null if the post has no single image
     */
    private Bitmap getSingleImageBitmap() {
        Bitmap image = null;
        // The image must be visible, so a view hidden by a multi-media layout is not shared. The
        // drawable is assumed to be a BitmapDrawable, and any other type throws
        // ClassCastException.
        if (mContentImage != null && mContentImage.getVisibility() == View.VISIBLE && mContentImage.getDrawable() != null) {
            BitmapDrawable drawable = (BitmapDrawable) mContentImage.getDrawable();
            image = drawable.getBitmap();
        }
        return image;
    }

    /**
     * This method is used to get a list of references to the main content images or pictures from the feed card.
     *
     * @return list of main content image Bitmaps, or an empty list if there are no multi-images
     */
    private List<Bitmap> getMultiImageBitmaps() {
        List<Bitmap> images = new ArrayList<>();
        // Images are collected only when the scroll view is showing, and views that have not
        // finished loading a bitmap are skipped.
        if (mMultimediaScrollView != null && mMultimediaScrollView.getVisibility() == View.VISIBLE) {
            List<ImageView> views = mMultimediaScrollView.getImageViews();
            for (ImageView view : views) {
                if (view != null && view.getDrawable() != null && ((BitmapDrawable) view.getDrawable()).getBitmap() != null) {
                    images.add(((BitmapDrawable) view.getDrawable()).getBitmap());
                }
            }
        }
        return images;
    }

    /**
     * Adds a inspector open listener such that when the onInspectorOpen method is called the listener
     * can be notified.
     *
     * @param listener
     */
    void addInspectorOpenListener(InspectorOpenListener listener) {
        inspectorOpenListeners.add(listener);
    }

    /**
     * Notifying the class that the Inspector is open, so that the contents can perform any specific actions as needed.
     */
    public void onInspectorOpen() {
        //When the inspector is open, we allow clicks on hyperlinks by setting the movement method
        //on the textview. This prevents it from happening in the feed because it enables processing
        //of the touch events which we do not want in the list view.
        if ( mPostContent != null && mURLClickListener != null ) {
            mPostContent.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Listeners are notified in the order they were added, and the same listener added twice
        // is called twice.
        for ( InspectorOpenListener listener : inspectorOpenListeners ) {
            listener.onInspectorOpen();
        }
    }

    /**
     * This task is static and holds the views only through weak references, so a pending task does
     * not keep a recycled card or its activity alive.
     */
    static class ShowVideoTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<VideoView> videoViewRef;
        private WeakReference<ContentLoadingProgressBar> progressBarRef;
        private WeakReference<ImageView> previewImageViewRef;
        private Pair<Integer, Integer> videoSize;
        private String contentUrl;

        public ShowVideoTask(String contentUrl, VideoView videoView, ContentLoadingProgressBar progressBar, ImageView previewImage) {
            this.contentUrl = contentUrl;
            videoViewRef = new WeakReference<>(videoView);
            progressBarRef = new WeakReference<>(progressBar);
            previewImageViewRef = new WeakReference<>(previewImage);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Reading the video dimensions needs the URL with any required token and runs off the
            // main thread.
            videoSize = VideoFileHelper.retrieveWidthAndHeightFromVideo(SecureContentProxyHelper.getInstance().updateUrlWithTokenIfRequired(contentUrl));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            final VideoView videoView = videoViewRef.get();
            ContentLoadingProgressBar progressBar = progressBarRef.get();
            final ImageView previewImageView = previewImageViewRef.get();
            if (videoView == null) {
                return;
            }
            videoView.setVisibility(View.VISIBLE);
            //We need to resize the videoView so that it takes up the same space as the image above it.
            //To do this we're going to get image/video's width to height ratio and scale the desired
            //dimension to maintain the ratio.
            try {
                // This scales the video height to the preview's current width while keeping the
                // aspect ratio. For example, a preview 1080 wide and a video of 1920x1080 gives a
                // scale of 0.5625 and a height of 607. A missing size or a zero-width preview ends
                // up in the catch, and playback is still attempted.
                float scale = (float) previewImageView.getWidth() / (float) videoSize.first.intValue();
                int newHeight = (int)((float) videoSize.second.intValue() * scale);
                ViewGroup.LayoutParams params = previewImageView.getLayoutParams();
                params.height = newHeight;
                previewImageView.setLayoutParams(params);

                //Make sure the videoView also has the same height to eliminate black margins
                ViewGroup.LayoutParams videoParams = videoView.getLayoutParams();
                videoParams.height = newHeight;
                videoView.setLayoutParams(videoParams);
            } catch (Exception e) {
                //If this fails, log the error and continue to attempt to play the video
                UsageAnalytics.logThrowable(e, true);
            }
            // Play the video, gone is the preview image when the video is ready to play (so that the media controls don't show above the image)
            try {
                PlayVideoTask task = new PlayVideoTask(videoView, progressBar, contentUrl);
                task.addListener(new PlayVideoTask.PlayVideoListener() {
                    @Override
                    public void onVideoPrepared() {
                        // When the video is ready to play, remove the preview image so that the media controls don't show above the image
                        previewImageView.setVisibility(View.GONE);
                    }
                });
                task.playVideo();

            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }

        }
    }
}
