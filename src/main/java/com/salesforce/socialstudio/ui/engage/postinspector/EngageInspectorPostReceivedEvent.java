package com.salesforce.socialstudio.ui.engage.postinspector;

/*
    Otto event bus message signalling that the inspector post has been received
    and can be displayed.
*/

public class EngageInspectorPostReceivedEvent {
}
