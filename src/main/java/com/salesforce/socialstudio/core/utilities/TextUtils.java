/*
 * Detects characters from three scripts by fixed Unicode ranges and counts emoji-like characters
 * by scanning UTF-16 units. hasCJKChar tries the three patterns in turn and stops at the first
 * hit. getEmojiCount combines surrogate pairs into code points and checks single units against a
 * list of ranges. In both, text must not be null.
 */
package com.salesforce.socialstudio.core.utilities;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtils {

    /**
     * The Chinese and Japanese classes share the 4e00 block, which does no harm because one match
     * from any pattern is enough.
     */
    public static final Pattern CHINESE_REGEX = Pattern.compile("[\u4e00-\u9fcc\u3400-\u4db5\ufa0e\ufa0f\ufa11\ufa13\ufa14\ufa1f\ufa21\ufa23\ufa24\ufa27-\ufa29]");
    public static final Pattern JAPANESE_REGEX = Pattern.compile("[\u3000-\u303f\u3040-\u309f\u30a0-\u30ff\uff00-\uff9f\u4e00-\u9faf\u3400-\u4dbf]");
    public static final Pattern KOREAN_REGEX = Pattern.compile("[\u3131-\uD79D]");


    public static boolean hasCJKChar(String text) {

        Matcher chineseMatcher = CHINESE_REGEX.matcher(text);
        Matcher japaneseMatcher = JAPANESE_REGEX.matcher(text);
        Matcher koreanMatcher = KOREAN_REGEX.matcher(text);

        // find() looks anywhere in the text, so one matching character is enough, and an empty
        // string gives false.
        return chineseMatcher.find() || japaneseMatcher.find() || koreanMatcher.find();
    }

    public static int getEmojiCount(String text) {

        int emojiCount = 0;
        int textLength = text.length();

        // Each UTF-16 unit is visited, including the low surrogate after a high one. No
        // low-surrogate value lies in the single-unit ranges, so a pair is counted at most once.
        for (int index = 0; index < textLength; index++) {
            char character = text.charAt(index);

                // all surrogate pairs in the range 0xD800 to 0xDBFF are high surrogates.
                //All surrogate pairs in the range 0xDC00 to 0xDFFF are low surrogates.

                // if we detect a high surrogate, add the next surrogate which is the low surrogate
                if (0xD800 <= character && character <= 0xDBFF) {
                    // A high surrogate at the very end has no partner and is ignored.
                    if (index + 1 >= textLength) {
                        continue;
                    }
                    char nextCharacter = text.charAt(index + 1);
                    // Standard UTF-16 decoding: the pair 0xD83D 0xDE00 gives 0x3D*0x400 + 0x200 +
                    // 0x10000 = 0x1F600, which lies inside the counted range.
                    int codePoint = (character - 0xD800) * 0x400 + (nextCharacter - 0xDC00) + 0x10000;
                    if (0x1D000 <= codePoint && codePoint <= 0x1F77F) {
                        emojiCount++;
                    }
                } else if (Character.isHighSurrogate(character)) {
                    char nextCharacter = text.charAt(index + 1);
                    if (nextCharacter == 0x20e3) {
                        emojiCount++;
                    }
                } else if ((0x2100 <= character && character <= 0x27ff)
                        || (0x2b05 <= character && character <= 0x2b07)
                        || (0x2934 <= character && character <= 0x2935)
                        || (0x3297 <= character && character <= 0x3299)
                        || character == 0xa9 || character == 0xae
                        || character == 0x303d || character == 0x3030
                        || character == 0x2b55 || character == 0x2b1c
                        || character == 0x2b1b || character == 0x2b50) {
                    emojiCount++;
                }
        }
        return emojiCount;
    }
}
