/*
 * Bridges Cordova JavaScript actions to the Google Mobile Ads SDK. loadAd fetches one
 * custom-format native ad and returns its main image URI. loadInterstitial and playInterstitial
 * load and then show a rewarded ad, and report whether the user earned the reward. Between those
 * calls the plugin keeps shared state: the loaded ad in interstitialAd, the last unit id for
 * reloads, and a reward flag that each load resets. playInterstitial needs a successful
 * loadInterstitial first.
 */
package com.solvitix.plugin;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdsPlugin extends CordovaPlugin {

    /**
     * Latest custom-format ad delivered to the loadAd listener.
     */
    private NativeCustomFormatAd myAd;
    /**
     * Set by a successful loadInterstitial and shown by playInterstitial; it is nulled after a
     * failed load, a failed show or a dismissal, so a null makes playInterstitial answer "No ad
     * available."
     */
    private RewardedAd interstitialAd;

    /**
     * Reset by each loadInterstitial and set true by the reward listener; it is reported as "true"
     * or "false" when the ad is dismissed.
     */
    boolean didQualifyForReward = false;
    /**
     * Lets a call with a null id reuse the previous unit, as the reload after a failed show does.
     */
    String lastUsedAdUnitId = null;

    /**
     * True from the start of a rewarded load until its load callback fires.
     */
    boolean isLoadingAds;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);

        // Tags every later ad request as child-directed; this is set before initialization.
        RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration()
                .toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);


        // Initialization runs asynchronously and the listener only logs, so load actions are not
        // held back until it completes.
        MobileAds.initialize(cordova.getActivity().getApplicationContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.i("NativeAds", "MobileAds.initialized");
            }
        });

    }

    /**
     * An explicit id wins, else lastUsedAdUnitId is used: a call with "A" stores A, and a later
     * call with null loads A again. If both are null, the error is sent and nothing loads;
     * otherwise the load callback sends success ("") or the SDK error message.
     */
    protected void loadInterstitial(final CallbackContext callbackContext, String adUnitId) {

        if (adUnitId == null) {
            adUnitId = lastUsedAdUnitId;
        }

        lastUsedAdUnitId = adUnitId;
        // Reset before the null check, so even a call that fails here clears the reward flag.
        didQualifyForReward = false;

        if (adUnitId == null) {
            callbackContext.error("loadInterstitial failed: null adUnitId.");
            return;
        }

        // A copy is needed because adUnitId is reassigned and the anonymous Runnable may only
        // capture effectively final locals.
        String finalAdUnitId = adUnitId;
        // RewardedAd.load is posted to the main thread, where the SDK expects load calls.
        cordova.getActivity().runOnUiThread(new Runnable() {
            public void run() {

                isLoadingAds = true;

                AdRequest adRequest = new AdRequest.Builder().build();

                RewardedAd.load(cordova.getActivity().getApplicationContext(), finalAdUnitId, adRequest, new RewardedAdLoadCallback() {

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        Log.d("NativeAds", "onAdLoaded");
                        interstitialAd = rewardedAd;
                        isLoadingAds = false;
                        callbackContext.success("");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("NativeAds", "onAdFailedToLoad: " + loadAdError.getMessage());
                        interstitialAd = null;
                        isLoadingAds = false;
                        callbackContext.error(loadAdError.getMessage());
                    }
                });

            }
        });
    }

    /**
     * Returns true for the five known actions and false otherwise, which makes Cordova report an
     * invalid action. recordImpression and performClick only log and succeed at once; the other
     * actions answer later from SDK callbacks.
     */
    @Override
    public boolean execute(String action, JSONArray data, final CallbackContext callbackContext) throws JSONException {
        if (action.equals("recordImpression")) {
            Log.i("NativeAds", "recordImpression");
            callbackContext.success("");
            return true;
        }

        if (action.equals("performClick")) {
            Log.i("NativeAds", "performClick");
            callbackContext.success("");
            return true;
        }

        if (action.equals("loadAd")) {
            Log.i("NativeAds", "loadAd");

            // Arguments are read in order: ad unit id, custom format id, country; a missing one
            // throws JSONException out of execute, and country is only logged.
            String nativeAdUnitId = data.getString(0);
            String nativeTemplateId = data.getString(1);
            String country = data.getString(2);

            Log.i("NativeAds", "nativeAdUnitId " + nativeAdUnitId);
            Log.i("NativeAds", "nativeTemplateId " + nativeTemplateId);
            Log.i("NativeAds", "country " + country);

            NativeCustomFormatAd.OnCustomFormatAdLoadedListener adListener = new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                @Override
                public void onCustomFormatAdLoaded(NativeCustomFormatAd ad) {
                    Log.i("NativeAds", "onCustomFormatAdLoaded");

                    // Expects an image asset named "MainImage"; the impression is recorded here on
                    // load, not by the recordImpression action.
                    Uri adUri = ad.getImage("MainImage").getUri();
                    Log.i("NativeAds", "Uri: " + adUri);
                    ad.recordImpression();
                    myAd = ad;
                    JSONObject adJSONData = new JSONObject();
                    // A failed put is ignored, so success can still be sent with an empty object.
                    try {
                        adJSONData.put("image", adUri.toString());
                    } catch (JSONException exception) {

                    }
                    callbackContext.success(adJSONData);
                }
            };

            // The null passed after the listener means no custom click handler; unlike
            // loadInterstitial, this load is not posted to the UI thread.
            AdLoader adLoader = new AdLoader.Builder(cordova.getActivity().getApplicationContext(), nativeAdUnitId)
                    .forCustomFormatAd(
                            nativeTemplateId,
                            adListener,
                            null)
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d("NativeAds", "onAdFailedToLoad: " + loadAdError.getMessage());
                            callbackContext.error(loadAdError.getMessage());
                        }
                    })
                    .build();

            AdRequest adRequest = new AdRequest.Builder().build();

            adLoader.loadAd(adRequest);

            return true;
        }

        if (action.equals("loadInterstitial")) {
            String adUnitId = data.getString(0);
            Log.i("NativeAds", "loadInterstitial " + adUnitId);
            loadInterstitial(callbackContext, adUnitId);
            return true;
        }

        if (action.equals("playInterstitial")) {
            // The content callback is attached before show so every outcome reaches this call's
            // callbackContext.
            if (interstitialAd != null) {

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("NativeAds", "onAdShowedFullScreenContent");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                        Log.d("NativeAds", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                        interstitialAd = null;
                        // The null id makes loadInterstitial reuse lastUsedAdUnitId, so a fresh ad
                        // is requested for the next play.
                        loadInterstitial(callbackContext, null);
                        callbackContext.error("onAdFailedToShowFullScreenContent.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("NativeAds", "onAdDismissedFullScreenContent");
                        interstitialAd = null;
                        // If the user closes the ad before the reward listener fires, this sends
                        // "false".
                        callbackContext.success(didQualifyForReward ? "true" : "false");
                    }
                });
                cordova.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // show runs on the UI thread, and the listener sets the flag that the
                        // dismissal callback reads.
                        interstitialAd.show(cordova.getActivity(), new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                didQualifyForReward = true;
                                Log.d("NativeAds", "didQualifyForReward " + didQualifyForReward);
                            }
                        });
                    }
                });
            } else {
                callbackContext.error("No ad available.");
            }
            return true;
        }


        // Unknown action names fall through to here.
        return false;
    }
}
