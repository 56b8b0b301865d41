// Stand-in for the ad SDK's com.pesonal.adsdk.AppOpenAdsManager, which no registry reached here serves:
// it shows no app-open ad.
package com.pesonal.adsdk;

import android.app.Application;

public class AppOpenAdsManager {
    public AppOpenAdsManager(Application application) {
    }
}
