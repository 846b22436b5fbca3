/*
 * Read-only view of one notification entry; the list fragment drops duplicates by comparing getId
 * values with equals.
 */
package com.salesforce.marketingcloudcommon.notificationcenter.core.model;

import android.graphics.drawable.Drawable;

public interface Notification {
    boolean isRead();
    boolean isActionable();
    String getText();
    String getPublishedDate();
    String getId();
    String getIconImageUrl();
    String getBackgroundColor();
    Drawable getIconImage();
}
