// Stand-in for Google Play services' MobileAds (no ad service here): it keeps the app id it was
// initialised with.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }

    public static String getAppId() {
        return appId;
    }
}
