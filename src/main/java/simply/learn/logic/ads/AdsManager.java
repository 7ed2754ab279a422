/*
 * Adds an ad banner to the activity for users without premium and releases it in destroy; the ad
 * unit id comes from AdConfig and the premium status from the store.
 */
package simply.learn.logic.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import simply.learn.logic.AdConfig;
import simply.learn.logic.billing.PremiumChecker;

public class AdsManager
{
    private final Activity activity;

    private final AdConfig adConfig;

    private final PremiumChecker premiumChecker;

    /**
     * Stays null for premium users, so destroy then does nothing.
     */
    private AdView banner;

    public AdsManager(final Activity activity, final AdConfig adConfig, final PremiumChecker premiumChecker)
    {
        this.activity = activity;
        this.adConfig = adConfig;
        this.premiumChecker = premiumChecker;
    }

    /**
     * Shows a banner at the bottom of the screen unless the app is premium.
     */
    public void init()
    {
        if (premiumChecker.isPremium())
            return;
        banner = new AdView(activity);
        banner.setAdUnitId(adConfig.getBannerId(activity));
        // addContentView layers the banner over the existing content; the FrameLayout params with
        // bottom gravity pin it to the bottom edge, full width and at its own height.
        activity.addContentView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void destroy()
    {
        if (banner != null)
            banner.destroy();
    }
}
