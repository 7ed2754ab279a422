/*
 * Logs a CategoryPurchase analytics event with the category id and whether the store now treats
 * that category as unlocked.
 */
package simply.learn.logic;

import android.app.Activity;

import simply.learn.logic.analytics.EventLogger;
import simply.learn.logic.billing.PurchaseHandler;
import simply.learn.model.Category;

/**
 * Records whether a purchase flow unlocked its category.
 */
public class Tracker
{
    private final Activity activity;

    private final Category category;

    private final PurchaseHandler purchaseHandler;

    /**
     * @param category the category restored with the activity, or null for the purchase handler's own
     */
    public Tracker(final Activity activity, final Category category, final PurchaseHandler purchaseHandler)
    {
        this.activity = activity;
        this.category = category;
        this.purchaseHandler = purchaseHandler;
    }

    public void run()
    {
        // A category passed to the constructor wins over the handler's pending one, which only
        // that handler instance holds in memory.
        final Category bought = category != null ? category : purchaseHandler.getPendingCategory();
        EventLogger.log("CategoryPurchase", "CategoryId", "" + bought.getId(), "Bought", "" + !bought.isLocked(activity));
    }
}
