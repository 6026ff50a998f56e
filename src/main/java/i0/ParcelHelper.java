/*
 * Static parcel writers behind a private constructor; they fix the wire forms for nullable
 * parcelables and interfaces.
 */
package i0;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes the argument forms that ServiceProxy sends and BundleReceiverStub reads.
 */
final class ParcelHelper {
    private ParcelHelper() {
    }

    // 0 for null, else 1 followed by the parcelable itself.
    static void writeParcelable(Parcel parcel, Parcelable parcelable) {
        if (parcelable == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        // Flags 0 writes the object as a plain argument, not as a return value.
        parcelable.writeToParcel(parcel, 0);
    }

    static void writeInterface(Parcel parcel, IInterface iInterface) {
        // A null interface is written as a null binder.
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }
}
