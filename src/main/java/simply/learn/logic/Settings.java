/*
 * Reads user preferences from the app's default shared preferences, falling back to fixed defaults
 * when a key has never been saved.
 */
package simply.learn.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Settings
{
    private final SharedPreferences preferences;

    public Settings(final Context context)
    {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The size that TextsizeBarPreference persists under its key.
     */
    public int getTextSize()
    {
        return preferences.getInt("text_size", 18);
    }

    public int getCardType()
    {
        // The card type is stored as a string: "0" gets Card's default sides, and a non-numeric
        // value throws NumberFormatException.
        return Integer.parseInt(preferences.getString("card_type", "0"));
    }
}
