/*
 * A phrase category read from the phrase file; it is Serializable so it can travel in intent
 * extras, and its lock state is checked against the store on each call.
 */
package simply.learn.model;

import android.content.Context;

import com.android.vending.billing.Store;

import java.io.Serializable;

import simply.learn.logic.billing.PremiumChecker;

public class Category implements Serializable
{
    private final int id;

    private final String name;

    private final boolean locked;

    public Category(final int id, final String name, final boolean locked)
    {
        this.id = id;
        this.name = name;
        this.locked = locked;
    }

    public int getId()
    {
        return id;
    }

    public String getName(final Context context)
    {
        return name;
    }

    public String getSku()
    {
        // Category 7, for example, has the store SKU "category_7".
        return "category_" + id;
    }

    /**
     * A locked category opens once the store holds its purchase or premium.
     */
    public boolean isLocked(final Context context)
    {
        // A category not flagged as locked is never locked; for a locked one, premium is checked
        // first and then its own SKU.
        return locked && !new PremiumChecker(context).isPremium() && !Store.getPurchases(context).contains(getSku());
    }
}
