/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: callbacks of an ad. The
 * stand-in loads no ad, so it calls none of them.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
