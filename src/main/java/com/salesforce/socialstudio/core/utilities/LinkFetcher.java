package com.salesforce.socialstudio.core.utilities;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.regex.Matcher;

public class LinkFetcher {

    /**
     * Returns the web addresses in the text in the order they appear, each as written. Bare
     * domains count too: "see example.com and https://a.org/x" gives "example.com" and
     * "https://a.org/x". Null or text without links gives an empty list.
     */
    public static ArrayList<String> findLinks(String text) {
        ArrayList<String> links = new ArrayList<String>();
        if (text == null) {
            return links;
        }

        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            links.add(matcher.group());
        }
        return links;
    }
}
