package com.salesforce.socialstudio.rules;

import static org.junit.Assert.assertEquals;

import com.salesforce.socialstudio.core.utilities.HTMLTextHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How post text reaches a card (HTMLTextHelper): the server's highlight colours are swapped for the
 * app's in every font tag, and line breaks and runs of spaces survive the HTML rendering.
 */
@RunWith(RobolectricTestRunner.class)
public class HtmlTextRulesTest {

    @Test
    public void everyHighlightTakesTheGivenColour() {
        String text = "<font class=\"hl\" color=\"#FFF\">Brand</font> new and <font color=\"yellow\">brand</font>!";
        assertEquals("<font class=\"hl\" color=\"#FF0000\">Brand</font> new and <font color=\"#FF0000\">brand</font>!",
                HTMLTextHelper.updateFontTagsToColor(text, "#FF0000"));
    }

    @Test
    public void lineBreaksAndSpaceRunsSurviveRendering() {
        String shown = HTMLTextHelper.getSpannableStringFromHTML("Dear <b>team</b>,\nprice:   10 <i>a b</i>").toString();
        assertEquals("Dear team,\nprice:\u00a0\u00a0\u00a0 10 a b", shown);
    }
}
