/*
 * Defines a Binder IPC interface with one call, saveValues, that carries six values across
 * processes. Stub is the receiving side, and asInterface returns the local object when the binder
 * is in the same process; otherwise it wraps the binder in a Proxy. Proxy writes the interface
 * token and then the arguments into a Parcel in a fixed order and transacts. Stub.onTransact
 * checks the token and reads the values back in that same order before calling saveValues.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AidlCallback extends IInterface {
    void saveValues(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException;

    abstract class Stub extends Binder implements AidlCallback {
        public static final String DESCRIPTOR = "priv.example.easystorer.IMyAidlInterface";
        public static final int TRANSACTION_SAVE_VALUES = IBinder.FIRST_CALL_TRANSACTION;

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface find
            // this object and skip creating a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an AidlCallback interface,
         * generating a proxy if needed.
         */
        public static AidlCallback asInterface(IBinder binder) {
            if ((binder == null)) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof AidlCallback))) {
                return (AidlCallback) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's descriptor query, and answering with
                // DESCRIPTOR tells the caller which interface this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_SAVE_VALUES: {
                    // Rejects the call if the token the Proxy wrote does not match DESCRIPTOR. The
                    // reads below must mirror the Proxy's write order exactly.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    long _arg1;
                    _arg1 = data.readLong();
                    boolean _arg2;
                    // The boolean travels as an int, and any nonzero value reads as true, which
                    // matches the 1 or 0 the Proxy writes.
                    _arg2 = (0 != data.readInt());
                    float _arg3;
                    _arg3 = data.readFloat();
                    double _arg4;
                    _arg4 = data.readDouble();
                    String _arg5;
                    _arg5 = data.readString();
                    this.saveValues(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown transaction codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements AidlCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void saveValues(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(anInt);
                    data.writeLong(aLong);
                    // Encoded as 1 or 0 to match the nonzero test in onTransact.
                    data.writeInt(((aBoolean) ? 1 : 0));
                    data.writeFloat(aFloat);
                    data.writeDouble(aDouble);
                    data.writeString(aString);
                    this.remote.transact(Stub.TRANSACTION_SAVE_VALUES, data, reply, 0);
                    // Rethrows here any exception the remote side wrote into the reply. On success
                    // the reply holds the no-exception marker written by onTransact.
                    reply.readException();
                } finally {
                    // Both parcels come from the pool through obtain and go back to it in finally,
                    // even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
