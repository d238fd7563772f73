/*
 * Parcelable bundling a version code, an Account, an int flags value and a GoogleSignInAccount.
 * writeToParcel writes them as fields 1 to 4 inside one header block.
 */
package app.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import parcel.ParcelWriter;

import safeparcel.AbstractSafeParcelable;

import adsclient.SignInAccountCreator;

public final class AccountSignInParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountSignInParcel> CREATOR = new SignInAccountCreator(24);
    public final GoogleSignInAccount signInAccount;
    public final int version;
    public final Account account;
    public final int flags;

    public AccountSignInParcel(int versionCode, Account account, int flags, GoogleSignInAccount signInAccount) {
        this.version = versionCode;
        this.account = account;
        this.flags = flags;
        this.signInAccount = signInAccount;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The header value must be passed to finishHeader after field 4.
        int header = ParcelWriter.beginHeader(out, 20293);
        ParcelWriter.writeInt(out, 1, this.version);
        // The method's flags parameter shadows the field. The two Parcelable writes get the
        // caller's write flags, while field 3 is written from this.flags.
        ParcelWriter.writeParcelable(out, 2, this.account, flags);
        ParcelWriter.writeInt(out, 3, this.flags);
        ParcelWriter.writeParcelable(out, 4, this.signInAccount, flags);
        ParcelWriter.finishHeader(out, header);
    }
}
