/*
 * Describes the navigation action with id action_categoryExploreFragment_to_drawingsListFragment,
 * which carries one DrawingListScreen under the key data. The constructor stores the value
 * unchecked, so null is allowed. getArguments decides at Bundle-building time whether to write the
 * value as a Parcelable or a Serializable, based on which interface DrawingListScreen implements.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.dordarel.wedraw.R;
import com.dordarel.wedraw.ui.model.DrawingListScreen;

import java.io.Serializable;
import java.util.HashMap;

public final class CategoryExploreFragmentToDrawingsListFragmentAction implements NavDirections {
    public final HashMap arguments = new HashMap();
    
    /**
     * There is no null check here, unlike the array-carrying actions, so data may be null.
     */
    public CategoryExploreFragmentToDrawingsListFragmentAction(DrawingListScreen data) {
        this.arguments.put("data", data);
    }
    
    @Override
    public int getActionId() {
        return R.id.action_categoryExploreFragment_to_drawingsListFragment;
    }
    
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("data")) {
            DrawingListScreen data = (DrawingListScreen) this.arguments.get("data");
            // The test uses the declared DrawingListScreen class, not the runtime class of data.
            // When that class is Parcelable, or when data is null, putParcelable is used, because
            // casting null to Parcelable succeeds and stores a null entry.
            if (Parcelable.class.isAssignableFrom(DrawingListScreen.class) || data == null) {
                __result.putParcelable("data", Parcelable.class.cast(data));
            } else if (Serializable.class.isAssignableFrom(DrawingListScreen.class)) {
                // Reached only when DrawingListScreen is Serializable but not Parcelable, and data
                // is non-null.
                __result.putSerializable("data", Serializable.class.cast(data));
            } else {
                // With neither interface, the failure shows up only when the Bundle is requested,
                // not when the action is constructed.
                throw new UnsupportedOperationException(DrawingListScreen.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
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
        
        CategoryExploreFragmentToDrawingsListFragmentAction that = (CategoryExploreFragmentToDrawingsListFragmentAction) object;
        if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
            return false;
        }
        // Delegates to DrawingListScreen.equals; two null values count as equal.
        if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        int result = 1;
        // Worked example: with null data, result is 31*1+0 = 31, and the return value is
        // 31*31+actionId = 961+actionId.
        result = 31 * result + (getData() != null ? getData().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }
    
    @Override
    public String toString() {
        return "ActionCategoryExploreFragmentToDrawingsListFragment(actionId="
            + getActionId() + "){"
            + "data=" + getData()
            + "}";
    }
}
