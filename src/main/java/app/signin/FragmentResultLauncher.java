/*
 * ActivityLauncher that starts its intent for a result from a HostFragment, with request code 2.
 */
package app.signin;

import android.content.Intent;

import lifecycle.HostFragment;

public final class FragmentResultLauncher extends ActivityLauncher {
    public final Intent intent;
    public final HostFragment fragment;

    public FragmentResultLauncher(Intent intent, HostFragment hostFragment) {
        super();
        this.intent = intent;
        this.fragment = hostFragment;
    }

    @Override
    public void launch() {
        Intent myIntent = this.intent;
        // A null intent makes launch do nothing.
        if (myIntent != null) {
            fragment.startActivityForResult(intent, 2);
        }
    }
}
