// Stand-in for the device's measurement service (IAppMeasurementDynamiteService), the remote that
// i0.ServiceProxy calls; a device service is not rebuilt here. It checks the interface token,
// reads each call's arguments in ServiceProxy's order and keeps them, and answers
// getCurrentScreenName by sending currentScreen to the caller's receiver with code 1.
package com.google.android.gms.measurement.api.internal;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import wrapper.ObjectWrapper;

public class MeasurementServiceStandIn extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService";
    private static final String RECEIVER_DESCRIPTOR = "com.google.android.gms.measurement.api.internal.IBundleReceiver";
    public static final int GET_CURRENT_SCREEN_NAME = 31;

    /** One call as it arrived: its code and its arguments in order. */
    public static final class Call {
        public final int code;
        public final List<Object> args = new ArrayList<>();

        Call(int code) {
            this.code = code;
        }
    }

    public final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    public volatile Bundle currentScreen = new Bundle();

    // Argument kinds per code, in ServiceProxy's order: S string, I int, L long, B Bundle (flag and
    // Bundle), P other parcelable (flag only), W wrapped object, R result receiver.
    private static String layout(int code) {
        switch (code) {
            case 1: return "WPL";
            case 2: return "SSBIIL";
            case 4: return "SSWIL";
            case 5: return "SSIR";
            case 6: return "SR";
            case 8: case 44: return "BL";
            case 9: return "SSB";
            case 10: return "SSR";
            case 15: return "WSSL";
            case 16: case 17: case 19: case 21: case 22: return "R";
            case 23: case 24: return "SL";
            case 25: case 26: case 28: case 29: case 30: return "WL";
            case 27: return "WBL";
            case 31: return "WRL";
            case 32: return "BRL";
            case 33: return "ISWWW";
            default: return null;
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String layout = layout(code);
        if (layout == null) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        Call call = new Call(code);
        IBinder receiver = null;
        for (char kind : layout.toCharArray()) {
            switch (kind) {
                case 'S': call.args.add(data.readString()); break;
                case 'I': call.args.add(data.readInt()); break;
                case 'L': call.args.add(data.readLong()); break;
                case 'B': call.args.add(data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data)); break;
                case 'P': call.args.add(data.readInt()); break;
                case 'W': call.args.add(unwrap(data.readStrongBinder())); break;
                default:
                    receiver = data.readStrongBinder();
                    call.args.add(receiver);
                    break;
            }
        }
        this.calls.add(call);
        if (code == GET_CURRENT_SCREEN_NAME && receiver != null) {
            Parcel answer = Parcel.obtain();
            Parcel answerReply = Parcel.obtain();
            try {
                answer.writeInterfaceToken(RECEIVER_DESCRIPTOR);
                answer.writeInt(1);
                this.currentScreen.writeToParcel(answer, 0);
                receiver.transact(1, answer, answerReply, 0);
                answerReply.readException();
            } finally {
                answer.recycle();
                answerReply.recycle();
            }
        }
        reply.writeNoException();
        return true;
    }

    // A wrapper made in this process gives back the object it carries; any other stays as it came.
    private static Object unwrap(IBinder binder) {
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(binder);
        return wrapper instanceof ObjectWrapper.Wrapped ? ((ObjectWrapper.Wrapped) wrapper).object : wrapper;
    }
}
