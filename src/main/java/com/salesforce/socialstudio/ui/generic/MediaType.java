package com.salesforce.socialstudio.ui.generic;

/**
 * MediaType is an enumerator for the type of media attached
 * to a message.
 */
public enum MediaType
{
    /**
     * IMAGE is the type reported to content click listeners for image views.
     */
    IMAGE,
    VIDEO,
    EXTERNALVIDEO,
}
