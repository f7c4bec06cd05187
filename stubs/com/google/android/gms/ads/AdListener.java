// Stand-in for the Google Mobile Ads SDK (see README): no network and no real ads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
