package com.zendanex.base.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread with a looper, shared by the SDKs and the app for work kept off the UI
 * thread (network, database). init and prepare start it once; getHandler posts to it in order.
 */
public class MainThread {

    private static Handler handler;

    public static synchronized void init() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("zendanex-worker");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    public static void prepare() {
        init();
    }

    public static Handler getHandler() {
        return handler;
    }
}
