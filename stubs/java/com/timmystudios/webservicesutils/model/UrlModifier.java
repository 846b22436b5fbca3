// Stand-in for the outside web-services utility library (com.timmystudios.webservicesutils):
// rewrites a URL before it is fetched.
package com.timmystudios.webservicesutils.model;

/**
 * Rewrites a URL before it is fetched. Called off the main thread, so it may block.
 */
public interface UrlModifier {

    String modifyUrl(String url);
}
