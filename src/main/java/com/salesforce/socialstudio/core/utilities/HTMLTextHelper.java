/*
 * Prepares HTML-like text for Android spans. Font-tag colors can be swapped for a single hex
 * color, newlines become <br/> tags, and runs of spaces outside tags become non-breaking spaces
 * before Html.fromHtml parses the result. Both span builders share the newline step, but only the
 * SpannableString path also converts spaces. getDefaultColor gives a #RRGGBB string from a color
 * resource that can be passed to updateFontTagsToColor.
 */
package com.salesforce.socialstudio.core.utilities;

import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HTMLTextHelper {

    private static final int REGEX_COLOR_GROUP = 2;
    /**
     * Group 2 is the value inside color="..." of a font tag, and group 4 lazily stops at the first
     * closing </font>.
     */
    private static final String API_COLOR_REGEX = "(<font .*?color=\\\")(.*?)(\\\".*?>)(.*?)(</font>)";
    /**
     * Tags match the first alternative and leave group 1 null, so spaces inside tag attributes are
     * never replaced; only bare space runs fill group 1.
     */
    private static final String HTML_SPACES_REGEX = "<[^<>]*>|( +)";


    /**
     * Only the color value changes and the rest of each tag is kept. Example: for <font
     * color="red">a</font> and #FF0000, group 2 spans 3 characters and the replacement has 7, so
     * offset grows by 4 for later matches.
     */
    public static String updateFontTagsToColor(String text, String colorHexCode) {

        Pattern pattern = Pattern.compile(API_COLOR_REGEX);
        Matcher matcher = pattern.matcher(text);
        StringBuilder builder = new StringBuilder(text);
        int offset = 0;

        while (matcher.find()) {
            int start = matcher.start(REGEX_COLOR_GROUP) + offset;
            int end = matcher.end(REGEX_COLOR_GROUP) + offset;
            builder = builder.replace(start, end, colorHexCode);
            // matches are found in the original text, so shift later ones by the length change
            offset += colorHexCode.length() - (end - start);
        }

        return builder.toString();
    }

    public static String getDefaultColor() {
        // Masking drops the alpha byte and %06X pads to six digits, so an opaque 0xFF12AB34
        // becomes #12AB34.
        return String.format("#%06X", (0xFFFFFF & SocialStudioApplication.getContext().getResources().getColor(R.color.engage_highlight)));
    }

    public static SpannableString getSpannableStringFromHTML(String html) {
        String newText = replaceLineBreaksWithHTML(html);
        newText = replaceNonHTMLSpaces(newText);
        return new SpannableString(Html.fromHtml(newText));
    }

    public static SpannableStringBuilder getSpannableStringBuilderFromHTML(String html) {
        String newText = replaceLineBreaksWithHTML(html);
        return new SpannableStringBuilder(Html.fromHtml(newText));
    }

    public static String replaceLineBreaksWithHTML(String text) {
        return text.replace("\n", "<br/>");
    }

    /*
     * Replaces all runs of spaces outside HTML tags with the same amount of non-breaking spaces
     */
    public static String replaceNonHTMLSpaces(String in) {
        Pattern p = Pattern.compile(HTML_SPACES_REGEX);
        Matcher m = p.matcher(in);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            if (m.group(1) != null) {

                int start = m.start();
                int end = m.end();
                String replacementString = " ";
                // A single space stays a plain space. A run of n spaces becomes n non-breaking
                // spaces plus one normal space, so three spaces become four characters.
                if (end > start + 1) {
                    replacementString = "";
                    for (int i = 0; i < end - start; i++) {
                        replacementString += "\u00a0";
                    }
                    replacementString += " ";
                }

                m.appendReplacement(sb, replacementString);
            } else {

                // Tags are copied back unchanged, and quoteReplacement stops a $ or \ inside a tag
                // from being read as a group reference.
                m.appendReplacement(sb, Matcher.quoteReplacement(m.group(0)));
            }
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
