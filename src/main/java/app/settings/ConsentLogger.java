package app.settings;

import android.util.Log;

import com.android.billingclient.api.y_2;
import com.dordarel.wedraw.ui.settings.SettingsFragment;

import consent.ConsentDialog;

import kotlin.reflect.KProperty;

public final class ConsentLogger implements ConsentDialog.DismissListener {

    @Override
    public final void onDismissed(final y_2 formError) {
        KProperty[] properties = SettingsFragment.bindingProperties;
        // Only a non-null error is logged, at debug level under the CONSENT tag.
        if (formError != null) {
            Log.d("CONSENT", formError.toString());
        }
    }
}
