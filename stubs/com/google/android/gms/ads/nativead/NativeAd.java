// Stand-in for the Google Mobile Ads SDK (see README): no network and no real ads.
package com.google.android.gms.ads.nativead;

import android.net.Uri;

public abstract class NativeAd {
    public static class Image {
        private final Uri uri;

        Image(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
