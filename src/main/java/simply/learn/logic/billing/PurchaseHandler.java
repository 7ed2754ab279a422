/*
 * Starts a store purchase for a category and recognises the result by its request code, refreshing
 * the logged purchase list after a successful purchase.
 */
package simply.learn.logic.billing;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.Store;

import simply.learn.logic.analytics.BillingManager;
import simply.learn.model.Category;

public class PurchaseHandler
{
    /**
     * The request code that handleActivityResult matches; results with any other code pass through
     * untouched.
     */
    static final int PURCHASE_REQUEST = 1001;

    private final Activity activity;

    private Category pendingCategory;

    public PurchaseHandler(final Activity activity)
    {
        this.activity = activity;
    }

    public void purchase(final Category category)
    {
        // Stored before the purchase screen starts, so Tracker can find the category through
        // getPendingCategory.
        pendingCategory = category;
        activity.startActivityForResult(Store.purchaseIntent(activity, category.getSku()), PURCHASE_REQUEST);
    }

    /**
     * @return whether the result is this handler's purchase request
     */
    public boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        if (requestCode != PURCHASE_REQUEST)
            return false;
        if (resultCode == Activity.RESULT_OK)
            BillingManager.getInstance(activity).refresh();
        // A cancelled or failed purchase is still reported as handled; it just skips the refresh.
        return true;
    }

    public Category getPendingCategory()
    {
        return pendingCategory;
    }
}
