/*
 * Builds the Twitter variant of the engage reply screen by reading and writing fields of the given
 * EngageReplyActivity directly, with no state of its own. setupUi picks the replying account,
 * fills in the header and wires a reply-to-all toggle. That toggle swaps the summary between the
 * direct author only and a clickable mention list that expands or collapses. The text watcher
 * enables send from the remaining character count. The send listener builds a reply PublishPost,
 * using the toggle's state to decide which mentioned users to exclude, and posts it on the
 * EventBus.
 */
package com.salesforce.socialstudio.ui.engage.reply;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostMention;
import com.salesforce.socialstudio.core.rest.models.publish.PublishConstants;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadata;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataValueObject;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTarget;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetsRequestMeta;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetsRequestMetaDialogInfo;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.core.rest.services.publish.compose.CreatePublishPostEvent;
import com.salesforce.socialstudio.core.utilities.SecureContentProxyHelper;
import com.salesforce.socialstudio.core.utilities.TwitterCharacterCount;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.engage.EngagePermissionsHelper;
import com.salesforce.socialstudio.ui.generic.ClickableURLSpan;
import com.salesforce.socialstudio.ui.generic.listview.GenericListView;
import com.timmystudios.webservicesutils.WebServicesUtils;
import com.timmystudios.webservicesutils.utils.PictureFitHelper;

import java.util.ArrayList;
import java.util.List;

public class TwitterReplyHelper {

    /**
     * Fills the reply header for Twitter and, when the reply has more than one candidate
     * recipient, shows a toggle that switches the summary between the direct author and all
     * recipients.
     */
    public static void setupUi(final EngageReplyActivity reply) {
        reply.mCharacterCountView.setVisibility(View.VISIBLE);
        // This must run before the avatar and name lines below, because they read
        // mSelectedSocialProperty, which it may assign.
        setDefaultSocialProperty(reply);
        reply.mGenericListViewType = GenericListView.Type.ENGAGE_INSPECTOR_TWITTER_ACCOUNTS;
        WebServicesUtils.setImage(reply.mSelectedSocialProperty.getAvatar(),
                reply.mAvatar, PictureFitHelper.FitType.FILL,
                SecureContentProxyHelper.getInstance(), 400, true,
                null, ContextCompat.getDrawable(reply.mAvatar.getContext(),
                        R.drawable.avatar_large));
        reply.mComposeAs.setText(reply.mSelectedSocialProperty.getDisplayName());
        reply.mComposeHandle.setText(reply.mSelectedSocialProperty.getTitle());
        // The summary starts in author-only mode, which matches the toggle's initial unselected
        // state that the send listener reads.
        reply.mComposeSummary.setText(reply.getResources().getString(R.string.engage_reply_preamble,getDirectReplyAuthor(reply)));
        // The toggle appears only when there is someone besides the direct author to reply to,
        // such as a retweeter or a mentioned user.
        if (getReplyToAllAuthors(reply).size() > 1) {
            reply.mReplyToAllButton.setVisibility(View.VISIBLE);
            reply.mReplyToAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selected means reply to all; each tap flips the state and rewrites the
                    // summary to match, always starting the all-recipients view in collapsed form.
                    if (reply.mReplyToAllButton.isSelected()) {
                        reply.mReplyToAllButton.setSelected(false);
                        updateForReplyToAuthorOnly(reply);
                    } else {
                        reply.mReplyToAllButton.setSelected(true);
                        updateForReplyToAllAndMore(reply, false);
                        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_REPLY_SELECT_ALL_MENTIONS_SELECTED);
                    }
                }
            });
        }
    }

    /**
     * Formats the preamble with the recipient list, marking the mention text as a clickable span
     * that expands or collapses the list.
     */
    private static SpannableString getReplyToAllAuthorsSpannableString(final EngageReplyActivity reply, boolean expand) {

        List<String> allAuthors = getReplyToAllAuthors(reply);
        SpannableStringBuilder replyStringBuilder;
        String mentionsString;

        // Two or fewer recipients, or an explicit expand, list every name; more than two collapsed
        // show only the first plus a count.
        if (allAuthors.size() <= 2 || expand) {
            // Exactly two names are joined with the localized "and", giving "@a and @b"; one name,
            // or three or more when expanded, are joined with spaces.
            if (allAuthors.size() == 2) {
                mentionsString = TextUtils.join(" " + reply.getString(R.string.engage_reply_2_mentions_and) + " ", allAuthors);
            } else {
                mentionsString = TextUtils.join(" ", allAuthors);
            }
            replyStringBuilder = new SpannableStringBuilder(reply.getResources().getString(R.string.engage_reply_preamble, mentionsString));
            // Only the expanded form gets a span, and tapping it collapses back to the short form;
            // a short list of two or fewer needs no span.
            if (expand) {
                ClickableURLSpan clickableSpan = new ClickableURLSpan() {
                    @Override
                    public void onClick(View widget) {
                        updateForReplyToAllAndMore(reply, false);
                    }
                };
                // The span covers the last mentionsString.length() characters, so it lands on the
                // names only if the preamble format places its argument at the end.
                replyStringBuilder.setSpan(clickableSpan, replyStringBuilder.toString().length() - mentionsString.length(), replyStringBuilder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // With four recipients this gives "@first" followed by the plus-more text formatted
            // with 3, which is the size minus the one name shown.
            mentionsString = TextUtils.join(" ", allAuthors.subList(0, 1)) + " " + reply.getString(R.string.engage_reply_plus_more, (allAuthors.size() - 1));
            replyStringBuilder = new SpannableStringBuilder(reply.getResources().getString(R.string.engage_reply_preamble, mentionsString));
            // Tapping the collapsed "plus more" text redraws the summary with every name listed.
            ClickableURLSpan clickableSpan = new ClickableURLSpan() {
                @Override
                public void onClick(View widget) {
                    updateForReplyToAllAndMore(reply, true);
                    UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_REPLY_MENTIONS_EXPANDED);
                }
            };
            replyStringBuilder.setSpan(clickableSpan, replyStringBuilder.toString().length() - mentionsString.length(), replyStringBuilder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return new SpannableString(replyStringBuilder);
    }

    /**
     * Resets the summary to plain text naming only the direct author and shows the inactive group
     * icon.
     */
    private static void updateForReplyToAuthorOnly(EngageReplyActivity activity) {
        activity.mComposeSummary.setText(activity.getResources().getString(R.string.engage_reply_preamble, getDirectReplyAuthor(activity)));
        activity.mReplyToAllButton.setImageResource(R.drawable.add_group);
    }

    private static void updateForReplyToAllAndMore(EngageReplyActivity activity, boolean expand) {
        SpannableString allAuthors = getReplyToAllAuthorsSpannableString(activity, expand);
        activity.mComposeSummary.setText(allAuthors, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableURLSpan, so
        // expand and collapse would do nothing.
        activity.mComposeSummary.setMovementMethod(LinkMovementMethod.getInstance());
        activity.mReplyToAllButton.setImageResource(R.drawable.add_group_active);
    }

    /**
     * Picks an account only when none is selected yet; an earlier choice is kept.
     */
    private static void setDefaultSocialProperty(EngageReplyActivity activity) {
        if (activity.mSelectedSocialProperty == null) {
            // get default social property from available twitter reply account list (if user doesn't have 'any' permission)
            if (!EngagePermissionsHelper.hasAllReplyPermissions()) {
                // Users without full reply permission get the first Twitter account they may reply
                // from; an empty list leaves the selection null.
                List<Long> availableReplyAccountIds = EngagePermissionsHelper.getAvailableReplyAccountIds(SocialProperties.MediaType.TWITTER);
                if (availableReplyAccountIds.size() > 0) {
                    activity.mSelectedSocialProperty = AppUserSettings.INSTANCE.getSocialProperties()
                            .getSocialPropertyById(availableReplyAccountIds.get(0).toString());
                }
            } else {
                // get default twitter social property from user org
                activity.mSelectedSocialProperty = AppUserSettings.INSTANCE.getSocialProperties()
                        .getDefaultPropertyBy(SocialProperties.MediaType.TWITTER);
            }
        }
    }

    /**
     * Recomputes the Twitter remaining character count on each edit and shows it in the counter.
     */
    public static TextWatcher getOnChangeListener(final EngageReplyActivity reply) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int remainingCharacters = TwitterCharacterCount.
                        getRemainingCharacters(s.toString());
                reply.mCharacterCountView.setText(Integer.toString(TwitterCharacterCount.
                        getRemainingCharacters(s.toString())));
                // Send is disabled for empty text or when the count is negative, meaning the text
                // is over the limit; zero remaining is still allowed.
                if (remainingCharacters < 0 || s.length() < 1) {
                    reply.disableSend();
                } else {
                    reply.enableSend();
                }
            }
        };
    }

    /**
     * Builds a Twitter reply from the composed text and the toggle state, then publishes it as a
     * CreatePublishPostEvent.
     */
    public static View.OnClickListener getSendOnClickListener(final EngageReplyActivity reply) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send is disabled and progress shown before the request is built, so a second tap
                // cannot post the same reply again while this one is pending.
                reply.disableSend();
                reply.startProgressIndicator();
                final String twitterId = reply.mPost.getExternalPostId();
                final String twitterMetadataId;
                // A retweet is answered on its parent, the original tweet, so its external id
                // becomes the reply-to id; otherwise the post's own id is used.
                if (reply.mPost.isRetweet() && reply.mPost.getParent() != null) {
                    twitterMetadataId = reply.mPost.getParent().getExternalPostId();
                } else {
                    twitterMetadataId = twitterId;
                }

                List<PublishPostMetadata> metadataList = new ArrayList<>();

                //Add AUTO_POPULATE_REPLY_MENTIONS every time.
                PublishPostMetadataValueObject value = new PublishPostMetadataValueObject();
                value.setValueBool(true);
                metadataList.add(new PublishPostMetadata
                        (PublishPostMetadata.KeyType.AUTO_POPULATE_REPLY_MENTIONS.getType(), value));

                //Add EXCLUDE_REPLY_USERIDS if some mentions are excluded.
                if (reply.mReplyToAllButton.getVisibility() == View.VISIBLE && !reply.mReplyToAllButton.isSelected()) {
                    PublishPostMetadataValueObject excludeAuthorsValue = new PublishPostMetadataValueObject();
                    excludeAuthorsValue.setValueStringsList(getAllExcludedAuthorIds(reply));
                    metadataList.add(new PublishPostMetadata(PublishPostMetadata.KeyType.EXCLUDE_REPLY_USERIDS.getType(), excludeAuthorsValue));
                }
                List<PublishPostTarget> targets = new ArrayList<PublishPostTarget>();
                // The target carries the account, the reply-to tweet id and the engage post id so
                // the published reply is tied back to the post it answers.
                targets.add(new PublishPostTarget(
                        reply.mSelectedSocialProperty.getId(),
                        SocialStudioApplication.getContext().getString(R.string.post_inspector_engage_reply_social_property),
                        twitterMetadataId,
                        new PublishPostTargetsRequestMeta(
                                new PublishPostTargetsRequestMetaDialogInfo(
                                        SocialStudioApplication.getContext().getString(R.string.post_inspector_engage_reply_application),
                                        reply.mPost.getPostId().longValue())
                        )
                ));
                final PublishPost post = new PublishPost(
                        PublishConstants.NetworkType.TWITTER.getType(),
                        PublishPost.PublishPostType.POST_REPLY.getTypeId(),
                        reply.mComposeData.getText().toString(),
                        targets,
                        true,
                        AppUserSettings.INSTANCE.getSelectedWorkspace().getId(),
                        twitterMetadataId,
                        metadataList
                );
                // The request is sent asynchronously; this listener does not re-enable send, so
                // that is left to whatever handles the event's result.
                EventBus.post(new CreatePublishPostEvent(post));
            }
        };
    }

    /**
     * For a retweet the direct recipient is the original tweet's author, not the retweeter; either
     * way the name gets an "@" prefix.
     */
    private static String getDirectReplyAuthor(EngageReplyActivity activity) {
        return (activity.mPost.isRetweet())
                ? updateTwitterScreenNameWithAt(activity.mPost.getParentAuthor().getTitle())
                : updateTwitterScreenNameWithAt(activity.mPost.getAuthor().getTitle());
    }

    /**
     * Gathers "@"-prefixed recipient names in order: direct author, then the retweeter if
     * different, then mentions, skipping duplicates; the size drives toggle visibility and the
     * summary text.
     */
    private static List<String> getReplyToAllAuthors(EngageReplyActivity activity) {

        List<String> replyAuthors = new ArrayList<>();
        replyAuthors.add(getDirectReplyAuthor(activity));

        // For retweets display the author
        if (activity.mPost.isRetweet() &&
                !replyAuthors.contains(updateTwitterScreenNameWithAt(activity.mPost.getAuthor().getTitle()))) {
            replyAuthors.add(updateTwitterScreenNameWithAt(activity.mPost.getAuthor().getTitle()));
        }

        // handle mentions
        if (activity.mPost.getEntities() != null &&
                (activity.mPost.getEntities().getMentions() != null &&
                        activity.mPost.getEntities().getMentions().size() > 0)) {
            // Duplicates are compared after the "@" prefix, so a mention of the direct author or
            // of the retweeter is not listed twice.
            for (EngagePostMention mention : activity.mPost.getEntities().getMentions()) {
                if (!replyAuthors.contains(updateTwitterScreenNameWithAt(mention.getScreenname()))) {
                    replyAuthors.add(updateTwitterScreenNameWithAt(mention.getScreenname()));
                }
            }
        }
        return replyAuthors;
    }

    /**
     * Returns a list of mentions that should not be included on the reply
     *
     * @param activity
     * @return all mentions if reply-to-all have been de-selected.
     */
    private static List<String> getAllExcludedAuthorIds(EngageReplyActivity activity) {
        // Collects user ids, not screen names, but uses screen names to skip the direct author;
        // for @b retweeting @a's tweet that mentions @c, it returns the ids of b and c.
        List<String> replyAuthors = new ArrayList<>();

        // For retweets exclude the retweeting author
        if (activity.mPost.isRetweet() &&
                !getDirectReplyAuthor(activity).equals(updateTwitterScreenNameWithAt(activity.mPost.getAuthor().getTitle()))) {
            // The retweeter is excluded only when they differ from the original author, since the
            // direct author must never be excluded.
            replyAuthors.add(activity.mPost.getAuthor().getAuthorId());
        }

        // handle mentions
        if (activity.mPost.getEntities() != null &&
                (activity.mPost.getEntities().getMentions() != null &&
                        activity.mPost.getEntities().getMentions().size() > 0)) {
            for (EngagePostMention mention : activity.mPost.getEntities().getMentions()) {
                // Duplicates are checked by external id, so the same user mentioned twice is
                // listed once.
                if (!getDirectReplyAuthor(activity).equals(updateTwitterScreenNameWithAt(mention.getScreenname()))
                        && !replyAuthors.contains(mention.getExternalId())) {
                    replyAuthors.add(mention.getExternalId());
                }
            }
        }
        return replyAuthors;
    }

    private static String updateTwitterScreenNameWithAt(String name) {
        return "@" + name;
    }

}
