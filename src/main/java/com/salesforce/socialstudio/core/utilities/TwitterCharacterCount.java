package com.salesforce.socialstudio.core.utilities;

import java.util.ArrayList;

public class TwitterCharacterCount {

	public static final int TWEET_LENGTH_FULL = 280;

	// Links in a Twitter status only take up 23 characters, no matter how long the URL is.
	private static final int LINK_CHAR_COST = 23;

	// Extra characters counted for each emoji
	private static final int EXTRA_EMOJI_COST = 1;

	// Extra characters counted for each CJK character
	private static final int EXTRA_CJK_COST = 1;

	/**
	 * Each link counts 23 instead of its length, and each CJK character and each emoji costs one
	 * extra. "see " plus a 40-character link leaves 280 - 44 - 23 + 40 = 253.
	 */
	public static int getRemainingCharacters(String status) {

		int totalLinkCost = 0;

		ArrayList<String> links = LinkFetcher.findLinks(status);
		for (String link : links) {
			totalLinkCost += LINK_CHAR_COST;
		}

		int originalLinkLength = 0;
		for (String link : links) {

			originalLinkLength += link.length();
		}

		int numCJKChars = 0;
		for(int i = 0; i < status.length(); i++){
			// Each UTF-16 unit is checked alone, so CJK characters outside the BMP get no extra
			// cost.
			String character = String.valueOf(status.charAt(i));
			if(TextUtils.hasCJKChar(character)){
				numCJKChars++;
			}
		}

		int extraTwitterChars = numCJKChars * EXTRA_CJK_COST + TextUtils.getEmojiCount(status) * EXTRA_EMOJI_COST;

		return TWEET_LENGTH_FULL - status.codePointCount(0, status.length()) - extraTwitterChars - totalLinkCost  + originalLinkLength;
	}
}
