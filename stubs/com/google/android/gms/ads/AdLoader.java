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
    private final AdListener adListener;

    AdLoader(String adUnitId, String formatId, NativeCustomFormatAd.OnCustomFormatAdLoadedListener loadedListener,
            AdListener adListener) {
        this.adUnitId = adUnitId;
        this.formatId = formatId;
        this.loadedListener = loadedListener;
        this.adListener = adListener;
    }

    /** Answers later on the main thread: an ad for a well-formed ad unit id, else an error naming the id. */
    public void loadAd(AdRequest request) {
        // The request is ignored and nothing goes over the network, whereas the SDK fetches the ad
        // from a server.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
                loadedListener.onCustomFormatAdLoaded(new NativeCustomFormatAd(adUnitId, formatId));
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError("Invalid ad unit id: " + adUnitId));
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private String formatId;
        private NativeCustomFormatAd.OnCustomFormatAdLoadedListener loadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /**
         * The click listener is dropped, so no custom click is ever reported in this stub.
         */
        public Builder forCustomFormatAd(String formatId, NativeCustomFormatAd.OnCustomFormatAdLoadedListener loadedListener,
                NativeCustomFormatAd.OnCustomClickListener clickListener) {
            this.formatId = formatId;
            this.loadedListener = loadedListener;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, formatId, loadedListener, adListener);
        }
    }
}
