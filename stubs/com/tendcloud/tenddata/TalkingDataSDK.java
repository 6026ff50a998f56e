// Stand-in for the TalkingData analytics SDK: the calls the app makes, each doing nothing.
package com.tendcloud.tenddata;

import android.content.Context;

public final class TalkingDataSDK {
    /**
     * Does nothing, where the SDK initializes its analytics.
     */
    public static void initSDK(Context context, String appId, String channelId, String custom) {
    }

    public static void startA(Context context) {
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
    }

    public static void onPageBegin(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
