/*
 * Navigation arguments for the drawing list fragment: one required, non-null DrawingListScreen
 * stored under the key "data". fromBundle checks that the key is present, that the type can be
 * carried in a Bundle and that the value is non-null, and each check that fails throws its own
 * exception. equals, hashCode and toString read the value through getData.
 */
package app.drawings;

import android.os.Bundle;
import android.os.Parcelable;

import com.dordarel.wedraw.ui.model.DrawingListScreen;

import androidx.navigation.NavArgs;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;

public final class DrawingListFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    public static DrawingListFragmentArgs fromBundle(@NonNull Bundle bundle) {
        DrawingListFragmentArgs __result = new DrawingListFragmentArgs();
        // Setting the class loader lets the bundle unmarshal the app's own DrawingListScreen class
        // when get is called.
        bundle.setClassLoader(DrawingListFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("data")) {
            // This tests the class, not the value, so if DrawingListScreen were neither Parcelable
            // nor Serializable, every call would throw UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(DrawingListScreen.class) || Serializable.class.isAssignableFrom(DrawingListScreen.class)) {
                DrawingListScreen data = (DrawingListScreen) bundle.get("data");
                if (data != null) {
                    __result.arguments.put("data", data);
                    return __result;
                }
                // Reached when the key exists but holds null.
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(DrawingListScreen.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // The key is missing and no default exists, so the argument is mandatory.
        throw new IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue");
    }

    public DrawingListScreen getData() {
        return (DrawingListScreen) arguments.get("data");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DrawingListFragmentArgs that = (DrawingListFragmentArgs) object;
        // An instance made with the implicit constructor has an empty map and so never equals one
        // filled by fromBundle.
        if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
            return false;
        }
        // Delegates to DrawingListScreen.equals; two null values count as equal.
        if (getData() != null) {
            return getData().equals(that.getData());
        }
        return that.getData() == null;
    }

    @Override
    public int hashCode() {
        // Equals 31 * 1 + the hash of data, so an empty instance hashes to 31.
        return 31 + (getData() != null ? getData().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DrawingListFragmentArgs{" +
            "data=" + getData() +
            "}";
    }
}
