// Stand-in for the User Messaging Platform (consent) SDK's ConsentInformation: the consent update always
// succeeds; a consent form is available only when formAvailable is set.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentInformation {
    public static boolean formAvailable;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public void requestConsentInfoUpdate(Activity activity, OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener) {
        successListener.onConsentInfoUpdateSuccess();
    }

    public int getConsentStatus() {
        // Always 0, the SDK's ConsentStatus.UNKNOWN, where the SDK reports the stored status.
        return 0;
    }

    public boolean isConsentFormAvailable() {
        return formAvailable;
    }
}
