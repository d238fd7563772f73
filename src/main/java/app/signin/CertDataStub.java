/*
 * Binder stub for the ICertData descriptor that answers two transaction codes by casting itself to
 * CertDataImpl.
 */
package app.signin;

import android.os.Parcel;

import binder.BinderStub;
import binder.ParcelUtils;

import common.CertDataImpl;

public abstract class CertDataStub extends BinderStub implements CertDataInterface {
    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData", 0);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Code 1 replies with the wrapper as a strong binder and code 2 with the int hashValue;
        // any other code returns false, reporting it as unhandled.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            // Requires the concrete instance to be a CertDataImpl, or the cast throws
            // ClassCastException.
            CertDataImpl impl = (CertDataImpl) this;
            // The no-exception marker must precede the payload, since the reading side checks it
            // first.
            reply.writeNoException();
            reply.writeInt(impl.hashValue);
        } else {
            com.google.android.gms.dynamic.d_2 results = ((CertDataImpl) this).getWrapper();
            reply.writeNoException();
            ParcelUtils.writeStrongBinder(reply, results);
        }
        return true;
    }
}
