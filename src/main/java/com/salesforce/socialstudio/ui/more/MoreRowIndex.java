package com.salesforce.socialstudio.ui.more;

/**
 * Row positions of the list in the More view
 */
enum MoreRowIndex {
    /**
     * Declaration order must match the adapter's row positions, because lookups use
     * values()[position], not value.
     */
    SEND_FEEDBACK (0),
    RATE_APP(1),
    LOG_OUT (2),
    PRIVACY_POLICY(3),
    APP_VERSION(4);

    private int value;

    MoreRowIndex(int value) {
        this.value = value;

    }

    public int getValue(){
        return value;

    }

}
