// Stand-in for the Flurry analytics agent: it sends nothing and writes each event to the log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent
{
    /**
     * Empty here; Flurry's onStartSession starts an analytics session.
     */
    public static void onStartSession(Context context)
    {
    }

    public static void onEndSession(Context context)
    {
    }

    public static void logEvent(String event, Map<String, String> parameters)
    {
        Log.i("FlurryAgent", event + " " + parameters);
    }
}
