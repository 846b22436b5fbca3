/*
 * Exposes two strings: a URL and a separate form of it for display.
 */
package com.salesforce.socialstudio.ui.generic.feedcard;

public interface DisplayableUrlInterface {

  String getDisplayUrl();

  String getUrl();
}
