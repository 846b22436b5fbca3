/*
 * One callback for views that must react when an inspector opens.
 */
package com.salesforce.socialstudio.ui.generic.feedcard;

public interface InspectorOpenListener {
    void onInspectorOpen();
}
