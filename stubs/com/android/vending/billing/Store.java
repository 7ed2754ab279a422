// Stand-in for the app store's billing: its purchase screen answers unpaid, and nothing is bought unless a
// test records a purchase itself.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Store extends Activity
{
    public static Intent purchaseIntent(Context context, String sku)
    {
        return new Intent(context, Store.class).putExtra("SKU", sku);
    }

    public static Set<String> getPurchases(Context context)
    {
        return preferences(context).getStringSet("bought", Collections.<String>emptySet());
    }

    /** For tests only. */
    public static void recordPurchase(Context context, String sku)
    {
        Set<String> bought = new HashSet<String>(getPurchases(context));
        bought.add(sku);
        preferences(context).edit().putStringSet("bought", bought).commit();
    }

    private static SharedPreferences preferences(Context context)
    {
        return context.getSharedPreferences("store", MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
