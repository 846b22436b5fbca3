/*
 * Lists the kinds of publishable asset, each paired with a numeric string code that getType
 * returns.
 */
package com.salesforce.socialstudio.core.rest.models.publish;

/**
 * Different type of asset
 */
public enum PublishAssetType {

    ALBUM("1"),
    IMAGE("2"),
    LINK("3"),
    QUESTIONS("4"),
    VIDEO("5"),
    LINK_CAROUSEL("6"),
    LINK_CAROUSEL_ITEM("7"),
    MULTIMEDIA_CAROUSEL("8"),
    MULTIMEDIA_CAROUSEL_ITEM_IMAGE("9"),
    MULTIMEDIA_CAROUSEL_ITEM_VIDEO("10"),
    STORY_VIDEO("11"),
    STORY_IMAGE("12");

    /**
     * String value of Asset
     */
    private String mType;

    PublishAssetType(String pType) {
        mType = pType;
    }

    public String getType() {
        return mType;
    }

}
