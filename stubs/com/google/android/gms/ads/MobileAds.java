// Stand-in for the Mobile Ads SDK's start: it lets the app run and serves no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds
{
    public static void initialize(Context context, String applicationCode)
    {
    }
}
