package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import annotation.NonNull;

import parcel.ParcelWriter;

import safeparcel.AbstractSafeParcelable;

/**
 * Parcelable pairing a boolean with a raw binder that is stored and written unchanged.
 * writeToParcel emits them as fields 1 and 2 inside a single header block.
 */
public final class BinderFlagParcel extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<BinderFlagParcel> CREATOR = new android.support.v4.media.d_2(28);

    public final IBinder binder;
    public final boolean flag;

    public BinderFlagParcel(boolean flag, IBinder binder) {
        this.flag = flag;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The header value must reach finishHeader once both fields are written.
        int header = ParcelWriter.beginHeader(out, 20293);
        ParcelWriter.writeBoolean(out, 1, this.flag);
        ParcelWriter.writeBinder(out, 2, this.binder);
        ParcelWriter.finishHeader(out, header);
    }
}
