// Tealeaf (IBM Tealeaf customer-experience SDK, not served): plain analytics stand-in that keeps the last messages on the device.
package com.tl.uic;

import android.util.Log;

import java.util.ArrayDeque;

public class TLFCache {
    private static final int LIMIT = 500;
    private static final ArrayDeque<String> MESSAGES = new ArrayDeque<>();

    /** Queues a message that a web page reported; the oldest is dropped past the limit. Nothing is sent anywhere. */
    public static synchronized boolean addMessage(String message) {
        if (MESSAGES.size() == LIMIT) MESSAGES.removeFirst();
        MESSAGES.addLast(message);
        Log.d("TLFCache", message);
        return true;
    }
}
