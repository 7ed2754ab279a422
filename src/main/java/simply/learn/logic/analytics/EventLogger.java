/*
 * Sends named analytics events to Flurry, with string parameters given as alternating keys and
 * values; the instance methods wrap log for screen views and generic events.
 */
package simply.learn.logic.analytics;

import com.flurry.android.FlurryAgent;

import java.util.LinkedHashMap;
import java.util.Map;

import simply.learn.model.Track;

public class EventLogger
{
    public static void log(final String event, final String... keyValuePairs)
    {
        final Map<String, String> parameters = new LinkedHashMap<String, String>();
        // Pairs are read two at a time, so a trailing key with no value is dropped; a repeated key
        // keeps its last value.
        for (int i = 0; i + 1 < keyValuePairs.length; i += 2)
            parameters.put(keyValuePairs[i], keyValuePairs[i + 1]);
        FlurryAgent.logEvent(event, parameters);
    }

    public void trackScreen(final String screen)
    {
        log("ScreenViewed", "Screen", screen);
    }

    public void trackScreen(final String screen, final Track track)
    {
        log("ScreenViewed", "Screen", screen, "CategoryId", "" + track.getCategory().getId());
    }

    public void trackEvent(final String category, final String action, final String label)
    {
        log(category, "Action", action, "Label", label);
    }
}
