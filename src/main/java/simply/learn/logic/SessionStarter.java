/*
 * Reads the premium status from the store and hands it straight to the activity, which must
 * implement BillingCallback or the cast throws ClassCastException.
 */
package simply.learn.logic;

import android.app.Activity;

import simply.learn.logic.billing.BillingCallback;
import simply.learn.logic.billing.PremiumChecker;

public class SessionStarter
{
    /**
     * Checks premium for the started screen, a BillingCallback.
     */
    public void start(final Activity activity)
    {
        ((BillingCallback) activity).onPremiumStatusChecked(new PremiumChecker(activity).isPremium());
    }
}
