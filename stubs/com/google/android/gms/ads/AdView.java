// Stand-in for the Mobile Ads SDK's banner: an empty view that loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
    public AdView(Context context)
    {
        super(context);
    }

    /**
     * Ignored here; the real AdView keeps the unit ID for loading ads.
     */
    public void setAdUnitId(String adUnitId)
    {
    }

    public void destroy()
    {
    }
}
