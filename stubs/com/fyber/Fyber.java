// Stand-in for the Fyber offer-wall SDK's start: it starts nothing.
package com.fyber;

import android.app.Activity;

public class Fyber
{
    public static Fyber with(String appId, Activity activity)
    {
        return new Fyber();
    }

    public void start()
    {
    }
}
