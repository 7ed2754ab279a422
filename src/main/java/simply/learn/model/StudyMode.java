/*
 * A single study mode whose launch shows the mastered toast and logs the mode name with the
 * launching activity's class name.
 */
package simply.learn.model;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import simply.learn.chinese.R;
import simply.learn.logic.analytics.EventLogger;

public enum StudyMode
{
    MASTER_MIND;

    public void launch(final Context context, final Activity activity, final Activity caller)
    {
        Toast.makeText(context, R.string.mastered, Toast.LENGTH_LONG).show();
        EventLogger.log("StudyModeLaunched", "Mode", name(), "Screen", activity.getLocalClassName());
    }
}
