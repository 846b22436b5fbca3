// Stand-in for the outside web-services utility library (com.timmystudios.webservicesutils):
// a named background thread with a looper. The app only creates one and never starts it.
package com.timmystudios.webservicesutils.utils.thread;

import android.os.HandlerThread;

/**
 * A background thread with its own looper.
 */
public class WorkerThread extends HandlerThread {

    public WorkerThread() {
        super("WorkerThread");
    }
}
