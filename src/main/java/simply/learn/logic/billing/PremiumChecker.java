/*
 * Counts the user as premium when the store's purchase list for the given context contains the
 * "premium" item.
 */
package simply.learn.logic.billing;

import android.content.Context;

import com.android.vending.billing.Store;

public class PremiumChecker
{
    private final Context context;

    public PremiumChecker(final Context context)
    {
        this.context = context;
    }

    public boolean isPremium()
    {
        return Store.getPurchases(context).contains("premium");
    }
}
