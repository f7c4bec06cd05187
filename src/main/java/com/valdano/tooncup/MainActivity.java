/*
 * Hands startup to Cordova first, because its onCreate reads config.xml and sets launchUrl, which
 * loadUrl then opens.
 */
package com.valdano.tooncup;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

/**
 * The app's launcher activity: Cordova's activity, loading the page that config.xml names.
 */
public class MainActivity extends CordovaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl(launchUrl);
    }
}
