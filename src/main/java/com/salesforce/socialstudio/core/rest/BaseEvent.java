/*
 * Wraps one arbitrary event payload, which is null when built without an argument and can be read
 * or replaced through the getter and setter.
 */
package com.salesforce.socialstudio.core.rest;

public class BaseEvent {

    private Object mEvent;

    public BaseEvent() {
        mEvent = null;
    }

    public BaseEvent(Object data) {
        mEvent = data;
    }

    public Object getEvent() {
        return mEvent;
    }

    public void setEvent(Object pEvent) {
        mEvent = pEvent;
    }

}
