/*
 * At process start, builds an AppOpenAdsManager for the application without keeping a reference to
 * it.
 */
package com.syvovio.englishstatusnew;

import android.app.Application;

import com.pesonal.adsdk.AppOpenAdsManager;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppOpenAdsManager appOpenManager = new AppOpenAdsManager(this);
    }
}
