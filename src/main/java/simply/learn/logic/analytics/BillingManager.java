/*
 * Process-wide singleton that logs the store's current purchase list as a PurchasesRefreshed
 * analytics event.
 */
package simply.learn.logic.analytics;

import android.content.Context;

import com.android.vending.billing.Store;

public class BillingManager
{
    private static BillingManager instance;

    private final Context context;

    private BillingManager(final Context context)
    {
        // Keeping the application context stops the static instance from holding an activity; only
        // the first caller's context is ever used.
        this.context = context.getApplicationContext();
    }

    public static BillingManager getInstance(final Context context)
    {
        if (instance == null)
            instance = new BillingManager(context);
        return instance;
    }

    /**
     * Re-reads what the store says is bought and reports it.
     */
    public void refresh()
    {
        EventLogger.log("PurchasesRefreshed", "Items", "" + Store.getPurchases(context));
    }
}
