/*
 * Drives the app end to end under Robolectric: each test starts MainActivity, lets the main looper
 * run what the stub ads SDK posts, then reaches the NativeAds plugin only through Cordova's
 * PluginManager, as the page would. The setup method gives every test the activity, its WebView
 * and the plugin manager, and call sends one action through the bridge and reads back the
 * JavaScript reply. Replies are compared as raw strings, so their exact quoting, escaping and
 * Cordova status numbers are all part of what is tested.
 */
package com.valdano.tooncup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.PluginManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Starts the app as Android does and calls the ads plugin as the page's script does, through Cordova's bridge. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String UNIT = "[\"ca-app-pub-1/2\"]";

    private MainActivity activity;
    private WebView webView;
    private PluginManager pluginManager;
    private int calls;

    @Before
    public void start() {
        // MobileAds keeps its configuration in a static field, which outlives a single test, so it
        // is reset first and the child-directed assertion sees only what this start sets.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The stub SDK answers by posting to the main looper, so nothing it reports, such as
        // initialization, arrives until the looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();
        // If no view had the id 100, findViewById would give null and the next line would throw.
        webView = activity.findViewById(100);
        // Cordova's WebView is its engine's EngineView, which leads back to the CordovaWebView
        // that owns the plugin manager.
        pluginManager = ((CordovaWebViewEngine.EngineView) webView).getCordovaWebView().getPluginManager();
        // As cordova.js does: enable the bridge, with replies delivered through evaluateJavascript (mode 3).
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, "https://localhost/index.html", "", "gap_init:3",
                new JsPromptResult(result -> { }));
    }

    /** Returns the reply to this call, less its callback id: success, status, [message], keepCallback. */
    private String call(String action, String args) {
        // Pre-increment gives NativeAds1, NativeAds2 and so on; JUnit makes a fresh instance per
        // test, so numbering restarts each test.
        String callbackId = "NativeAds" + ++calls;
        pluginManager.exec("NativeAds", action, callbackId, args);
        // Idling lets the stub's posted load result reach the plugin, and the plugin's reply reach
        // the WebView, before the reply is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the last script is kept, so a call that sent no reply leaves the previous call's
        // script here, which fails the prefix check because its callback id differs.
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        String prefix = "cordova.callbackFromNative('" + callbackId + "',";
        // The script is the assertion message, so a failure shows what was actually sent.
        assertTrue(js, js.startsWith(prefix));
        // For NativeAds1, a script cordova.callbackFromNative('NativeAds1',true,1,[""],false);
        // leaves true,1,[""],false); that is, an OK result with an empty string.
        return js.substring(prefix.length());
    }

    @Test
    public void startLoadsThePageAndInitializesTheAdsPlugin() {
        assertEquals("https://localhost/index.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE,
                MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment());
        // get(0) requires the initialized message to be the first log under the NativeAds tag.
        assertEquals("MobileAds.initialized", ShadowLog.getLogsForTag("NativeAds").get(0).msg);
    }

    @Test
    public void loadAdRepliesWithTheImageOrAJsonError() {
        // Status 1 is Cordova's OK; the stub's image URI comes back with its slashes escaped as \/
        // by the JSON encoding.
        assertEquals("true,1,[{\"image\":\"ad:ca-app-pub-1\\/2\\/fmt\\/MainImage\"}],false);",
                call("loadAd", "[\"ca-app-pub-1/2\",\"fmt\",\"US\"]"));
        // With only two arguments the reply is status 8, Cordova's JSON_EXCEPTION, so the third
        // argument is required.
        assertEquals("false,8,[\"JSON error\"],false);", call("loadAd", "[\"ca-app-pub-1/2\",\"fmt\"]"));
        // Status 9 is Cordova's ERROR, carrying the stub's load error text unchanged.
        assertEquals("false,9,[\"Invalid ad unit id: bad\"],false);", call("loadAd", "[\"bad\",\"fmt\",\"US\"]"));
    }

    @Test
    public void loadInterstitialRepliesEmptyOrTheSdkMessage() {
        assertEquals("true,1,[\"\"],false);", call("loadInterstitial", UNIT));
        assertEquals("false,9,[\"Invalid ad unit id: bad\"],false);", call("loadInterstitial", "[\"bad\"]"));
    }

    @Test
    public void playInterstitialPlaysALoadedAdOnceWithItsReward() {
        call("loadInterstitial", UNIT);
        // The reply true shows the reward listener fired during show; the second play finds no ad,
        // so one load serves one play.
        assertEquals("true,1,[\"true\"],false);", call("playInterstitial", "[]"));
        assertEquals("false,9,[\"No ad available.\"],false);", call("playInterstitial", "[]"));
    }

    @Test
    public void aFailedShowRepliesTheFailureAndLoadsTheLastUnitAgain() {
        call("loadInterstitial", UNIT);
        // A finishing activity makes RewardedAd.show fail through
        // onAdFailedToShowFullScreenContent.
        activity.finish();
        String failed = "false,9,[\"onAdFailedToShowFullScreenContent.\"],false);";
        assertEquals(failed, call("playInterstitial", "[]"));
        // The reload gave the plugin an ad again, which fails to show in turn.
        assertEquals(failed, call("playInterstitial", "[]"));
    }

    @Test
    public void recordImpressionAndPerformClickReplyEmpty() {
        assertEquals("true,1,[\"\"],false);", call("recordImpression", "[]"));
        assertEquals("true,1,[\"\"],false);", call("performClick", "[]"));
    }

    @Test
    public void anUnknownActionIsInvalid() {
        // An action the plugin does not know gives status 7, Cordova's INVALID_ACTION.
        assertEquals("false,7,[\"Invalid action\"],false);", call("showBanner", "[]"));
    }

    @Test
    public void connectivityCheckerAnswersFromTheActiveNetwork() {
        Context context = activity.getApplicationContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityChecker checker = new ConnectivityChecker(context);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(checker.isConnected());
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(checker.isConnected());
        // With no active network at all, isConnected must answer false rather than throw.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(checker.isConnected());
    }
}
