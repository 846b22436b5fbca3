/*
 * Wraps a list of client attributes and reports whether the Bitly flag is on by scanning for a
 * matching description and value.
 */
package com.salesforce.socialstudio.core.rest.models.client;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class ClientAttributes implements Serializable {

    private final String BITLY_FLAG = "BITLY_ENABLED";

    private List<ClientAttribute> mClientAttributes;

    public ClientAttributes(List<ClientAttribute> clientAttributes) {
        mClientAttributes = clientAttributes;
    }

    public List<ClientAttribute> getClientAttributes() {
        return mClientAttributes;
    }

    /**
     * A null list counts as enabled. Otherwise the first attribute with description
     * "BITLY_ENABLED" and value "1" gives true, and an empty list or a value such as "0" gives
     * false.
     */
    public boolean isBitlyEnabled() {
        if (mClientAttributes == null) {
            return true;
        }
        for (ClientAttribute attribute : getClientAttributes()) {
            if (attribute.getDescription().equals(BITLY_FLAG) && attribute.getValue().equals("1")) {
                return true;
            }
        }
        return false;
    }

}
