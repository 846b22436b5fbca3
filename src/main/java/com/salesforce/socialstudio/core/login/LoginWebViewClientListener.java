/*
 * Receives either the login callback code or a page-load failure from LoginWebViewClient.
 */
package com.salesforce.socialstudio.core.login;

public interface LoginWebViewClientListener {
    void webClientReceivedCode(String code);
    void displayLoadingErrorMessage();
}
