// Stand-in for the measurement SDK's zzcl: the Parcelable configuration that
// MeasurementService.initialize sends. Written from its callers; it carries no fields.
package com.google.android.gms.internal.measurement;

import android.os.Parcel;
import android.os.Parcelable;

public class zzcl implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
