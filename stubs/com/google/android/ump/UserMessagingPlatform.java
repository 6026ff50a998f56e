// Stand-in for the User Messaging Platform (consent) SDK's entry point: hands out the consent information
// and loads a consent form at once.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        // A new object per call, where the SDK returns one shared instance.
        return new ConsentInformation();
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener) {
        successListener.onConsentFormLoadSuccess(new ConsentForm());
    }
}
