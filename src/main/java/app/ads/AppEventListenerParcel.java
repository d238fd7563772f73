/*
 * Parcelable holding a boolean and two binders, one of them exposed as an AppEventListener. The
 * constructor turns the listener binder into a typed listener, using the local object when one
 * exists in this process and a proxy otherwise. writeToParcel reverses this by writing the
 * listener's binder, so the parcel carries the boolean and two binders as fields 1 to 3.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import annotation.NonNull;

import parcel.ParcelWriter;

import safeparcel.AbstractSafeParcelable;

import adsclient.AppEventListener;
import adsclient.AppEventListenerProxy;
import adsclient.ClientConstants;

public final class AppEventListenerParcel extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<AppEventListenerParcel> CREATOR = new android.support.v4.media.d_2(29);

    public final AppEventListener listener;

    public final IBinder binder;

    public final boolean flag;

    public AppEventListenerParcel(boolean flag, IBinder listenerBinder, IBinder binder) {
        IInterface listener;
        this.flag = flag;
        if (listenerBinder != null) {
            // Reading the constant initializes its class first.
            int code = ClientConstants.CODE;
            // On Android this returns the local implementation only when the binder lives in this
            // process and the descriptor matches; otherwise it returns null.
            IInterface queryLocalInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");

            // A null result fails instanceof, so a binder from another process goes to the proxy
            // branch.
            if (queryLocalInterface instanceof AppEventListener) {
                listener = (AppEventListener) queryLocalInterface;
            } else {
                listener = new AppEventListenerProxy(listenerBinder);
            }
        } else {
            // A null binder leaves listener null, and writeToParcel then writes null for field 2.
            listener = null;
        }
        this.listener = (AppEventListener) listener;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The value returned here must be passed to finishHeader after the last field is written.
        int header = ParcelWriter.beginHeader(out, 20293);
        ParcelWriter.writeBoolean(out, 1, this.flag);
        AppEventListener listener = this.listener;
        // The listener is written as its binder, not as an object, so the reading side rebuilds it
        // through the same constructor logic.
        ParcelWriter.writeBinder(out, 2, listener == null ? null : listener.asBinder());
        ParcelWriter.writeBinder(out, 3, this.binder);
        ParcelWriter.finishHeader(out, header);
    }
}
