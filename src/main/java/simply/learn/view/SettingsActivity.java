/*
 * Hosts the settings fragment in the content area and ties a Flurry session to the activity's
 * start and stop. The fragment listens for preference changes only while the activity is resumed:
 * it is registered in onResume and removed in onPause.
 */
package simply.learn.view;

import android.os.Bundle;

import com.flurry.android.FlurryAgent;

public class SettingsActivity extends BaseActivity
{
    private SettingsFragment preferenceFragment;

    @Override
    public void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        preferenceFragment = new SettingsFragment();
        // Replacing android.R.id.content puts the fragment in place of any layout. The field keeps
        // a reference for registering the listener.
        getFragmentManager().beginTransaction().replace(android.R.id.content, preferenceFragment).commit();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        analytics.trackScreen(getLocalClassName());
        preferenceFragment.getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(preferenceFragment);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Unregistered here so changes made while paused do not reach the fragment and the
        // listener is not left on the shared preferences.
        preferenceFragment.getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(preferenceFragment);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        database.close();
    }
}
