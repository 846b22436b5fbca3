// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase.messaging): the push
// service can't be had here, so a test or driver builds messages from a data map.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A pushed message carrying its key/value data.
 */
public class RemoteMessage {

    private final Map<String, String> mData;

    public RemoteMessage(Map<String, String> data) {
        mData = data == null ? new HashMap<String, String>() : new HashMap<>(data);
    }

    public Map<String, String> getData() {
        return Collections.unmodifiableMap(mData);
    }
}
