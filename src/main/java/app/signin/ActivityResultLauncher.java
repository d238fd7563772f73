/*
 * ActivityLauncher that starts its intent for a result from an Activity, with request code 2 in
 * every case.
 */
package app.signin;

import android.app.Activity;
import android.content.Intent;

public final class ActivityResultLauncher extends ActivityLauncher {
    public final int requestCode;
    public final Activity activity;
    public final Intent intent;

    public ActivityResultLauncher(Activity activity, Intent intent) {
        super();
        this.intent = intent;
        this.activity = activity;
        // Fixed at 2; this is the request code that the activity's onActivityResult receives for
        // this launch.
        this.requestCode = 2;
    }

    @Override
    public void launch() {
        Intent myIntent = this.intent;
        // A null intent turns launch into a no-op with no error.
        if (myIntent != null) {
            this.activity.startActivityForResult(intent, requestCode);
        }
    }
}
