/*
 * ViewModel that keeps a sparse array of entries and, when cleared, empties that array by nulling
 * its value slots and resetting its count.
 */
package app.viewmodel;

import androidx.activity.f_2;
import androidx.fragment.app.u0_2;
import androidx.lifecycle.f1_2;

import collection.SparseObjectArray;

public final class ClearableViewModel extends f1_2 {

    public static final u0_2 factory = new u0_2(1);
    public final SparseObjectArray closeables = new SparseObjectArray();

    // Releases the stored entries and empties the array in place.
    @Override
    public final void c() {
        SparseObjectArray closeables = this.closeables;
        if (closeables.size() > 0) {
            f_2.v(closeables.valueAt(0));
            throw null;
        }
        int count = closeables.count;
        Object[] values = closeables.values;
        // Nulling each used slot drops the array's references to the old values; resetting count
        // and garbage then leaves it in the empty state.
        for (int i = 0; i < count; i++) {
            values[i] = null;
        }
        closeables.count = 0;
        closeables.garbage = false;
    }
}
