/*
 * Initialises the Google mobile ads SDK with the application context and the flashcards_banner
 * string, which AdsManager also uses as the banner's ad unit id.
 */
package simply.learn.logic;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import simply.learn.chinese.R;

public class AdConfig
{
    public void apply(final Activity activity)
    {
        MobileAds.initialize(activity.getApplicationContext(), getBannerId(activity));
    }

    public String getBannerId(final Context context)
    {
        return context.getString(R.string.flashcards_banner);
    }
}
