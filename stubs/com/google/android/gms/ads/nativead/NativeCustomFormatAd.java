// Stand-in for the Google Mobile Ads SDK (see README): no network and no real ads.
package com.google.android.gms.ads.nativead;

import android.net.Uri;

public class NativeCustomFormatAd {
    private final String adUnitId;
    private final String formatId;

    public NativeCustomFormatAd(String adUnitId, String formatId) {
        this.adUnitId = adUnitId;
        this.formatId = formatId;
    }

    /** The image's URI is made of the ad unit id, the format id and the asset name. */
    public NativeAd.Image getImage(String assetName) {
        // The SDK returns the image the server sent; here ca-app-pub-1/2, fmt and MainImage give
        // ad:ca-app-pub-1/2/fmt/MainImage.
        return new NativeAd.Image(Uri.parse("ad:" + adUnitId + "/" + formatId + "/" + assetName));
    }

    /** There is no ad server to report the impression to. */
    public void recordImpression() {
    }

    public interface OnCustomFormatAdLoadedListener {
        void onCustomFormatAdLoaded(NativeCustomFormatAd ad);
    }

    public interface OnCustomClickListener {
        void onCustomClick(NativeCustomFormatAd ad, String assetName);
    }
}
