package com.salesforce.socialstudio.ui.publish.compose;

import com.salesforce.socialstudio.core.utilities.LinkFetcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helper class used to help with decomposing urls found in text.
 */

public class LinkHelper {

    /**
     * Determine if a string contains a link inside of the string.
     *
     * @param string the string to search for a link in.
     */
    public static boolean isLink(String string) {
        // True when LinkFetcher finds any link anywhere in the string.
        return LinkFetcher.findLinks(string).size() > 0;
    }

    /**
     * Searches through all of the spaced words of a string
     * to find a link.
     * <p>
     * This method is not ideal, as it only works with the case that the url is surrounded by spaces
     * and does not check for anything like quotations marks/other things that might be surround
     * the words.
     *
     * @param string containing a possible link somewhere inside of it.
     * @return true if a link is found at the end/start/or spaced between words in the string.
     */
    public static boolean hasLink(String string) {
        // Only single spaces separate words here. Tabs and line breaks stay inside a word, unlike
        // in fetchLinks, which collapses them first.
        List<String> words = new ArrayList<>(Arrays.asList(string.split(" ")));

        //iterate through each word and if the word starts, occurs in, or ends with a link-like substring, return true.
        // Else return false once the end of the list is reached.
        for (String word : words) {
            if (isLink(word)) {
                return true;
            }
        }

        return false;
    }


    /**
     * True only once the text ends in whitespace, so the last word is finished. "see x.com " gives
     * 2 words and 2 spaces, so true. "see x.com" gives 1 space, so false. Empty or whitespace-only
     * text gives false.
     */
    public static Boolean shouldCheckForLink(String string) {

        if (string.length() > 0) {
            //collapse white space and remove it at beginning of string
            string = string.replaceAll("\\s+", " ").replaceAll("^\\s+", "");
            List<String> words = new ArrayList<>(Arrays.asList(string.split(" ")));

            //counts the number of spaces in the string
            int spaceCount = string.length() - string.replaceAll(" ", "").length();
            //if there are at least as many spaces as words, the string ends with a space, so the last word is complete
            if (spaceCount >= words.size()) {
                return true;
            }
        }
        return false;
    }

    public static List<String> fetchLinks(String string) {
        List<String> links = new ArrayList<>();
        // Replace all whitespace with one space.
        string = string.replaceAll("\\s+", " ");

        // Links keep their order, and duplicates are kept.
        List<String> words = new ArrayList<>(Arrays.asList(string.split(" ")));

        //iterate through each word and if the word starts, occurs in, or ends with a link-like substring, add the link to list.
        // Else return list of links once the end of the list is reached.
        for (String word : words) {
            if (isLink(word)) {
                links.add(word);
            }
        }

        return links;
    }
}
