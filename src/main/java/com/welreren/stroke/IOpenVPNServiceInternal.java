/*
 * A binder interface with a single call, stopVPN. The service side extends Stub, and clients turn
 * a bound IBinder into this interface through asInterface. Within the same process the call goes
 * straight to the service object. Across processes, Proxy sends the flag as an int, and the reply
 * carries an exception marker and then the result.
 */
package com.welreren.stroke;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder interface UltraVPNService returns for the START_SERVICE action, in AIDL form.
 */
public interface IOpenVPNServiceInternal extends IInterface {

    boolean stopVPN(boolean replaceConnection) throws RemoteException;

    abstract class Stub extends Binder implements IOpenVPNServiceInternal {
        private static final String DESCRIPTOR = "com.welreren.stroke.IOpenVPNServiceInternal";
        /**
         * Both sides must use the same transaction codes. New calls would take the following
         * codes, numbered in the same order in Stub and Proxy.
         */
        static final int TRANSACTION_stopVPN = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service itself when bound in this process, else a proxy that calls it through the binder. */
        public static IOpenVPNServiceInternal asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IOpenVPNServiceInternal)
                return (IOpenVPNServiceInternal) local;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Unknown codes go to Binder's default handling, which also answers system
            // transactions such as interface queries.
            if (code != TRANSACTION_stopVPN)
                return super.onTransact(code, data, reply, flags);
            // Rejects a parcel whose token is not this descriptor, so a mismatched caller fails
            // instead of being misread.
            data.enforceInterface(DESCRIPTOR);
            boolean result = stopVPN(data.readInt() != 0);
            // Must be written before the result, because Proxy reads the exception marker first.
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
        }

        private static class Proxy implements IOpenVPNServiceInternal {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean stopVPN(boolean replaceConnection) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(replaceConnection ? 1 : 0);
                    remote.transact(TRANSACTION_stopVPN, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    // Both parcels are recycled even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
