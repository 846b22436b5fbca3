package com.salesforce.socialstudio.core.rest.models.publish;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;

/**
 * The frequently used enums and constants for Publish
 *
 */
public class PublishConstants {
    /**
     * The existing network types
     */
    public enum NetworkType {
        /**
         * UNKNOWN is the fallback for type strings that match nothing. Its empty type also makes
         * fromTypeString("") return it.
         */
        UNKNOWN(-1, "", R.drawable.default_image, R.drawable.default_image),
        FACEBOOK(4, "facebook", R.drawable.facebook, R.drawable.facebook_large),
        TWITTER(3, "twitter", R.drawable.twitter, R.drawable.twitter_large),
        INSTAGRAM(29, "instagram", R.drawable.instagram, R.drawable.instagram_large),
        LINKEDIN(25, "linkedin", R.drawable.linkedin, R.drawable.linkedin_large),
        SINA_WEIBO(27, "sina", R.drawable.weibo,R.drawable.weibo_large),
        PINTEREST(30, "pinterest", R.drawable.pinterest,R.drawable.pinterest),
        GOOGLE_PLUS(24, "gplus", R.drawable.googleplus,R.drawable.google_plus_large),
        YOUTUBE(28, "youtube", R.drawable.ic_youtube_red,R.drawable.ic_youtube_red),
        INSTAGRAM_BUSINESS(32, "instagram_business", R.drawable.instagram, R.drawable.instagram_large);

        private String mType;
        private int mIcon;
        private int mLargeIcon;
        private int mNetworkId;

        NetworkType(int networkId,String type, int icon, int largeIcon){
            mType = type;
            mIcon = icon;
            mLargeIcon = largeIcon;
            mNetworkId = networkId;
        }

        /**
         * Find the correct NetworkType by getting the result of NetworkType.getType.
         * If the type does not match a NetworkType, returns Unknown.
         *
         * @param typeName (String): the type name to find the corresponding NetworkType
         *
         * @return NetworkType
         */
        public static NetworkType fromTypeString(String typeName) {
            for (NetworkType type : values()) {
                if (type.getType().equals(typeName)) {
                    return type;
                }
            }
            return NetworkType.UNKNOWN;
        }

        public String getType() {
            return mType;
        }

        /**
         * Publish asset types for networks are all upper case
         * @return the network type converted to the asset type
         */
        public String getNetworkAssetType() {
            return mType.toUpperCase();
        }

        public int getIcon() {
            return mIcon;
        }

        public int getLargeIcon(){
            return mLargeIcon;
        }

         public int getNetworkId() {
            return mNetworkId;
        }

    }

    /**
     * The status of a scheduled post
     */
    public enum EntityType {
        NOTE(1, R.string.publish_calendar_note, R.color.publish_note_color, ""),
        SCHEDULED(2, R.string.publish_calendar_scheduled, R.color.default_brand_color, ""),
        PUBLISHED(3, R.string.publish_calendar_published, R.color.default_positive_color, ""),
        FAILED(4, R.string.publish_calendar_failed, R.color.default_negative_color, ""),
        DRAFT(5, R.string.publish_calendar_draft, R.color.text_light, ""),
        PENDING_APPROVAL(6, R.string.publish_calendar_pending_approval, R.color.approval_required, ""),
        REJECTED(7, R.string.publish_calendar_rejected, R.color.default_negative_color, ""),
        PROCESSING(8, R.string.publish_calendar_processing, R.color.text_light, ""),
        /**
         * UNPUBLISHED and SCHEDULED_TO_FACEBOOK share id 9 and differ only in label and meta
         * attributes. fromId(9) therefore always returns UNPUBLISHED, the one declared first.
         */
        UNPUBLISHED(9, R.string.publish_calendar_unpublished, R.color.publish_dark_color, "unpublished_dark_post"),
        SCHEDULED_TO_FACEBOOK(9, R.string.publish_calendar_scheduledtofacebook, R.color.publish_dark_color, "scheduled_dark_post"),
        DELETED(10, R.string.publish_calendar_deleted, R.color.text_light, ""),
        /**
         * An Acknowledged Instagram Request Post
         */
        INSTA_ACKNOWLEDGED(11, R.string.publish_calendar_acknowledged, R.color.default_brand_color, ""),
        /**
         * A Sent Instagram Request Post
         */
        INSTA_SENT(12, R.string.publish_calendar_sent, R.color.default_brand_color, ""),
        /**
         * A Declined Instagram Request Post
         */
        INSTA_DECLINED(13, R.string.publish_calendar_declined, R.color.default_brand_color, "");
        ;

        private int mTypeId;
        private int mTypeName;
        private int mColorId;
        private String mMetaAttributes;

        EntityType(int id, int name, int colorId, String metaAttributes) {
            this.mTypeId = id;
            this.mTypeName = name;
            this.mColorId = colorId;
            this.mMetaAttributes = metaAttributes;
        }

        /**
         * Given an integer ID, return the matching EntityType option
         *
         * @param id (int): the entity type's ID that corresponds to an EntityType
         *
         * @return EntityType
         */
        public static EntityType fromId(int id){
            for(EntityType entityType : values()){
                if(entityType.getTypeId() == id){
                    return entityType;
                }
            }

            return null;
        }

        public int getTypeId() {
            return mTypeId;
        }

        /**
         * Resolves the label through the application context on every call, so that context must
         * be set up first.
         */
        public String getTypeName() {
            return SocialStudioApplication.getContext().getString(mTypeName);
        }

        public int getColorId(){
            return mColorId;
        }

        public String getMetaAttributes() {
            return mMetaAttributes;
        }
    }
}
