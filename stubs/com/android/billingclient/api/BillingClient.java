// Stand-in for the store's billing library: the remove-ads purchase. It answers unpaid, so a launched
// purchase changes nothing; only a test's own call to setPaid() marks it paid.
package com.android.billingclient.api;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class BillingClient {
    private final MutableLiveData<Boolean> adsRemoved = new MutableLiveData<>(false);

    public LiveData<Boolean> getAdsRemoved() {
        return adsRemoved;
    }

    public void launchRemoveAdsPurchase(Activity activity) {
    }

    public void setPaid() {
        adsRemoved.setValue(true);
    }
}
