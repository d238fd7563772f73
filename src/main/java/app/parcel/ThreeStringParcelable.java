/*
 * Parcelable holding three strings, written in the safe-parcel layout as fields 1, 2 and 3 inside
 * one object header.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import adclient.SignInAccountCreator;

import helpers.NavControllerKt;

import safeparcel.SafeParcelBase;

@SuppressWarnings("unused")
public final class ThreeStringParcelable extends SafeParcelBase {

    /**
     * Unparceling of this type goes through this shared creator.
     */
    public static final Parcelable.Creator<ThreeStringParcelable> CREATOR = new SignInAccountCreator(12);

    public final String firstPart;

    public final String secondPart;

    public final String thirdPart;

    public ThreeStringParcelable(final String firstPart, final String secondPart, final String thirdPart) {
        this.firstPart = firstPart;
        this.secondPart = secondPart;
        this.thirdPart = thirdPart;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // The position returned here is needed by finishObjectHeader, which closes the header
        // after all three strings are written; 20293 is passed as given.
        final int beginObjectHeader = NavControllerKt.beginObjectHeader(parcel, 20293);
        NavControllerKt.writeString(parcel, 1, this.firstPart);
        NavControllerKt.writeString(parcel, 2, this.secondPart);
        NavControllerKt.writeString(parcel, 3, this.thirdPart);
        NavControllerKt.finishObjectHeader(parcel, beginObjectHeader);
    }
}
