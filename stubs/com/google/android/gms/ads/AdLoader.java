// Stand-in for the Google Mobile Ads SDK (see README): no network and no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public class AdLoader {
    private final String adUnitId;
    private final String formatId;
    private final NativeCustomFormatAd.OnCustomFormatAdLoadedListener loadedListener;

    AdLoader(String adUnitId, String formatId, NativeCustomFormatAd.OnCustomFormatAdLoadedListener loadedListener) {
        this.adUnitId = adUnitId;
        this.formatId = formatId;
        this.loadedListener = loadedListener;
    }

    /** A well-formed ad unit id loads an ad, posted to the main thread; any other loads nothing. */
    public void loadAd(AdRequest request) {
        if (adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
            new Handler(Looper.getMainLooper()).post(
                    () -> loadedListener.onCustomFormatAdLoaded(new NativeCustomFormatAd(adUnitId, formatId)));
        }
    }

    public static class Builder {
        private final String adUnitId;
        private String formatId;
        private NativeCustomFormatAd.OnCustomFormatAdLoadedListener loadedListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forCustomFormatAd(String formatId, NativeCustomFormatAd.OnCustomFormatAdLoadedListener loadedListener,
                NativeCustomFormatAd.OnCustomClickListener clickListener) {
            this.formatId = formatId;
            this.loadedListener = loadedListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, formatId, loadedListener);
        }
    }
}
