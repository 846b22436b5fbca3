/*
 * Process-wide wrapper around a single Otto bus that lets any thread post, register or unregister
 * by running each call on the Android main thread. A call made on the main looper goes straight to
 * the bus. Otherwise it is queued on a main-thread Handler that calls the same static method
 * again, which then takes the direct path. Because of that queueing, a background caller returns
 * before the bus has acted.
 */
package com.salesforce.socialstudio.core.rest;

import android.os.Handler;
import android.os.Looper;

import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.squareup.otto.Bus;

public class EventBus {
    private static EventBus mInstance;
    private static final Handler mainThread = new Handler(Looper.getMainLooper());

    private final Bus mBus;

    private EventBus() {
        mBus = new Bus();
    }

    /**
     * Only the main-looper branches reach this method, so the lazy creation and every later use of
     * the bus happen on the main thread.
     */
    private static EventBus getInstance() {
        if(mInstance == null) {
            mInstance = new EventBus();
        }
        return mInstance;
    }

    public static void post(final Object event) {
        if(Looper.myLooper() == Looper.getMainLooper()) {
            getInstance().mBus.post(event);
        } else {
            mainThread.post(new Runnable() {
                @Override public void run() {
                    EventBus.post(event);
                }
            });
        }
    }

    public static void register(final Object subscriber) {
        if(Looper.myLooper() == Looper.getMainLooper()) {
            try {
                getInstance().mBus.register(subscriber);
            } catch (IllegalArgumentException e) {
                // A registration the bus rejects is logged rather than thrown, and the class name
                // falls back to an empty string when the subscriber is null.
                UsageAnalytics.logError(
                        "EventBus Exception: " +
                                (subscriber != null && subscriber.getClass() != null && subscriber.getClass().getName() != null ?
                                        subscriber.getClass().getName()
                                        : ""),
                        e.getLocalizedMessage(), e);
            }
        } else {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    EventBus.register(subscriber);
                }
            });
        }
    }

    public static void unregister(final Object subscriber) {
        // The try covers only the direct call, because the queued Runnable runs later; any
        // exception the bus raises while unregistering is logged instead of reaching the caller.
        try {
            if(Looper.myLooper() == Looper.getMainLooper()) {
                getInstance().mBus.unregister(subscriber);
            } else {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.unregister(subscriber);
                    }
                });
            }
        } catch(Exception e) {
            UsageAnalytics.logThrowable(e, true);
        }
    }
}
