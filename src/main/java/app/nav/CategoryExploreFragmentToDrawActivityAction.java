/*
 * Describes the navigation action with id action_categoryExploreFragment_to_drawActivity and its
 * single int argument, drawingId. The id is boxed into the arguments map, written to the Bundle
 * with putInt, and used as the only value for equality and hashing.
 */
package app.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dordarel.wedraw.R;

import java.util.HashMap;

public final class CategoryExploreFragmentToDrawActivityAction implements NavDirections {
    /**
     * Holds drawingId as a boxed Integer; the map is public, so its entry can be removed from
     * outside.
     */
    public final HashMap arguments = new HashMap();
    
    public CategoryExploreFragmentToDrawActivityAction(int drawingId) {
        this.arguments.put("drawingId", drawingId);
    }
    
    @Override
    public int getActionId() {
        return R.id.action_categoryExploreFragment_to_drawActivity;
    }
    
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("drawingId")) {
            // Unboxing cast. It runs only after containsKey succeeds, so a key that is present but
            // mapped to null would still throw NullPointerException here.
            int drawingId = (int) this.arguments.get("drawingId");
            __result.putInt("drawingId", drawingId);
        }
        return __result;
    }
    
    public int getDrawingId() {
        // If the key has been removed through the public map, get returns null and this unboxing
        // cast throws NullPointerException.
        return (int) arguments.get("drawingId");
    }
    
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        
        CategoryExploreFragmentToDrawActivityAction that = (CategoryExploreFragmentToDrawActivityAction) object;
        if (arguments.containsKey("drawingId") != that.arguments.containsKey("drawingId")) {
            return false;
        }
        // The ids are compared as primitives, so only their numeric values matter.
        if (getDrawingId() != that.getDrawingId()) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        int result = 1;
        // Worked example: for drawingId 5, result is 31*1+5 = 36, and the return value is
        // 31*36+actionId = 1116+actionId.
        result = 31 * result + getDrawingId();
        result = 31 * result + getActionId();
        return result;
    }
    
    @Override
    public String toString() {
        return "ActionCategoryExploreFragmentToDrawActivity(actionId="
            + getActionId() + "){"
            + "drawingId=" + getDrawingId()
            + "}";
    }
}
