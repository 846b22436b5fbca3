/*
 * Two string trims: removing the last occurrence of a substring, and stripping trailing spaces.
 */
package com.salesforce.socialstudio.core.utilities;

public class StringUtils {

    public static String removeLastOccurrence(String baseString, String stringToRemove) {
        // Example: removing "ab" from "abcab" finds index 3 and gives "abc". No match returns the
        // input unchanged, and an empty stringToRemove matches at the end and changes nothing.
        int lastIndex = baseString.lastIndexOf(stringToRemove);
        if (lastIndex != -1) {
            baseString = baseString.substring(0,lastIndex) + baseString.substring(lastIndex + stringToRemove.length());
        }
        return baseString;
    }

    public static String removeUnnecessarySpacesFromEnd(String baseString) {
        int lastIndex = baseString.lastIndexOf(" ");
        // Only ASCII spaces at the very end are stripped, one per pass. A tab or non-breaking
        // space stops the loop, and an all-space string becomes empty.
        while (lastIndex >= 0 && lastIndex == baseString.length() - 1) {
            baseString = baseString.substring(0,lastIndex);
            lastIndex = baseString.lastIndexOf(" ");;
        }
        return baseString;
    }
}
