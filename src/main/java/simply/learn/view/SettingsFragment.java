/*
 * Shows the screen built from the preferences XML and logs each preference change it is told of as
 * a SettingChanged event.
 */
package simply.learn.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import simply.learn.chinese.R;
import simply.learn.logic.analytics.EventLogger;

public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener
{
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences preferences, final String key)
    {
        // Reading through getAll works for any preference type; a removed key logs as "null".
        EventLogger.log("SettingChanged", "Key", key, "Value", "" + preferences.getAll().get(key));
    }
}
