package com.caldazo.avengers.helper;

import android.util.Log;

// Stand-in for the analytics service, which is not rebuilt: it logs each event name.
public class EventHelper {
    /**
     * The tag is fixed; the test reads events back by it.
     */
    public static void logEvent(String event) {
        Log.i("EventHelper", event);
    }
}
