/*
 * Immutable record of an account request: the account, scopes, calling package and app
 * identifiers, and client options. The constructor replaces nulls, using an empty set for null
 * scopes and ClientOptions.DEFAULT for null options. It then builds scopeSet as an unmodifiable
 * copy of the granted scopes. Only sessionId stays mutable and starts null.
 */
package app.signin;

import android.accounts.Account;
import android.view.View;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import options.ClientOptions;

import collection.ScopeSet;

public final class AccountRequest {
    public final Account account;
    public final Set grantedScopes;
    public final Map extras;
    public final View clientView;
    public final String callingPackage;
    public final String callingAppId;
    public final ClientOptions clientOptions;
    public final Set scopeSet;
    public Integer sessionId;

    public AccountRequest(Account account, ScopeSet scopes, String callingPackage, String callingAppId, ClientOptions clientOptions) {
        this.account = account;
        // unmodifiableSet returns a view, so later changes to the caller's ScopeSet still show
        // through grantedScopes.
        this.grantedScopes = scopes == null ? Collections.emptySet() : Collections.unmodifiableSet(scopes);
        this.extras = Collections.emptyMap();
        this.clientView = null;
        this.callingPackage = callingPackage;
        this.callingAppId = callingAppId;
        this.clientOptions = clientOptions == null ? ClientOptions.DEFAULT : clientOptions;

        // Copying into a new HashSet detaches scopeSet from later changes to the caller's set.
        HashSet set = new HashSet(grantedScopes);
        Iterator iter = extras.values().iterator();
        // extras is always empty, so this branch is never taken
        if (iter.hasNext()) {
            androidx.activity.f_2.v(iter.next());
            throw null;
        }
        scopeSet = Collections.unmodifiableSet((Set)set);
    }

}
