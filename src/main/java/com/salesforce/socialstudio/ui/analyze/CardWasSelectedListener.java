/*
 * Callback that reports which card, by deck index, was selected.
 */
package com.salesforce.socialstudio.ui.analyze;

public interface CardWasSelectedListener {
    void selected(int index);
}
