/*
 * Maps a direct message result: text, ID and creation time, plus sender and recipient both as
 * nested TwitterDmRecipient profiles and as plain ID and screen-name elements. Every element is
 * required, so reading fails if any is missing.
 */
package com.salesforce.socialstudio.core.rest.models.v1async.twitter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class LastResponseTwitterDirectMessage {

    @Element(name = "createdAt")
    private String mCreatedAt;

    @Element(name = "id")
    private String mId;

    @Element(name = "recipient")
    private TwitterDmRecipient mRecipient;

    @Element(name = "recipientId")
    private String mRecipientId;

    @Element(name = "recipientScreenName")
    private String mRecipientScreenName;

    @Element(name = "text")
    private String mText;

    @Element(name = "sender")
    private TwitterDmRecipient mSender;

    @Element(name = "senderId")
    private String mSenderId;

    @Element(name = "senderScreenName")
    private String mSenderScreenName;
}
