// Stand-in for the ad SDK com.pesonal.adsdk.AppManage, which no registry reached here serves: it has only
// the members that the app calls, shows no ads, and an interstitial call goes straight on to its callback.
package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class AppManage {
    public static String ADMOB_I1 = "admob_i1", FACEBOOK_I1 = "facebook_i1";
    public static String ADMOB_B1 = "admob_b1", FACEBOOK_B1 = "facebook_b1";
    public static String ADMOB_N1 = "admob_n1", FACEBOOK_N1 = "facebook_n1";
    public static int app_mainClickCntSwAd = 0;
    public static String app_accountLink = "https://play.google.com/store/apps/developer?id=Syvovio";
    public static String app_privacyPolicyLink = "https://status-app.example/p/privacy.html";
    private static AppManage instance;

    public interface MyCallback {
        void callbackCall();
    }

    public static AppManage getInstance(Context context) {
        if (instance == null) {
            instance = new AppManage();
        }
        return instance;
    }

    public void loadintertialads(Activity activity, String admobId, String facebookId) {
    }

    public void show_BANNER(ViewGroup container, String admobId, String facebookId) {
    }

    public void show_NATIVE(ViewGroup container, String admobId, String facebookId) {
    }

    /**
     * Calls back at once with no ad, so flows that wait on an interstitial go straight on.
     */
    public void show_INTERSTIAL(Context context, MyCallback callback) {
        callback.callbackCall();
    }

    public void show_INTERSTIAL(Context context, MyCallback callback, int clickCount) {
        callback.callbackCall();
    }
}
