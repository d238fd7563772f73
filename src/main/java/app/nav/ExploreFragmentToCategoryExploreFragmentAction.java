/*
 * Describes the navigation action with id action_exploreFragment_to_categoryExploreFragment, which
 * carries three arrays: drawings, categories and subcategories. The constructor rejects null
 * arrays and fills the arguments map. getArguments writes each array to a Bundle as a parcelable
 * array, and the getters, equals, hashCode and toString read the same map entries back by key.
 */
package app.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dordarel.wedraw.R;
import com.dordarel.wedraw.domain.model.Category;
import com.dordarel.wedraw.domain.model.Drawing;
import com.dordarel.wedraw.domain.model.Subcategory;

import java.util.Arrays;
import java.util.HashMap;

public final class ExploreFragmentToCategoryExploreFragmentAction implements NavDirections {
    /**
     * Public raw map keyed by argument name. The reference is fixed, but its contents can still be
     * changed by any holder of the action.
     */
    public final HashMap arguments = new HashMap();
    
    /**
     * Checks run in the order drawings, categories, subcategories, each just before its put. A
     * null array throws IllegalArgumentException naming that argument, and the constructor stops
     * there.
     */
    public ExploreFragmentToCategoryExploreFragmentAction(Drawing[] drawings, Category[] categories, Subcategory[] subcategories) {
        if (drawings == null) {
            throw new IllegalArgumentException("Argument \"drawings\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("drawings", drawings);
        if (categories == null) {
            throw new IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("categories", categories);
        if (subcategories == null) {
            throw new IllegalArgumentException("Argument \"subcategories\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("subcategories", subcategories);
    }
    
    @Override
    public int getActionId() {
        return R.id.action_exploreFragment_to_categoryExploreFragment;
    }
    
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // A key missing from the map is skipped, so the Bundle carries only the arrays still
        // present.
        if (this.arguments.containsKey("drawings")) {
            Drawing[] drawings = (Drawing[]) this.arguments.get("drawings");
            __result.putParcelableArray("drawings", drawings);
        }
        if (this.arguments.containsKey("categories")) {
            Category[] categories = (Category[]) this.arguments.get("categories");
            // putParcelableArray needs a Parcelable[], so the Category[] is passed straight
            // through as one.
            __result.putParcelableArray("categories", categories);
        }
        if (this.arguments.containsKey("subcategories")) {
            Subcategory[] subcategories = (Subcategory[]) this.arguments.get("subcategories");
            __result.putParcelableArray("subcategories", subcategories);
        }
        return __result;
    }
    
    public Drawing[] getDrawings() {
        return (Drawing[]) arguments.get("drawings");
    }
    
    /**
     * Returns null if the categories entry is absent, because get yields null and the cast keeps
     * it.
     */
    public Category[] getCategories() {
        return (Category[]) arguments.get("categories");
    }
    
    public Subcategory[] getSubcategories() {
        return (Subcategory[]) arguments.get("subcategories");
    }
    
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        
        ExploreFragmentToCategoryExploreFragmentAction that = (ExploreFragmentToCategoryExploreFragmentAction) object;
        // A difference in key presence makes the actions unequal without any value comparison.
        if (arguments.containsKey("drawings") != that.arguments.containsKey("drawings")) {
            return false;
        }
        // Arrays inherit Object.equals, so this checks that both actions hold the same array
        // instances, not arrays with the same elements.
        if (getDrawings() != null ? !getDrawings().equals(that.getDrawings()) : that.getDrawings() != null) {
            return false;
        }
        if (arguments.containsKey("categories") != that.arguments.containsKey("categories")) {
            return false;
        }
        // The same reference check applies to the categories array.
        if (getCategories() != null ? !getCategories().equals(that.getCategories()) : that.getCategories() != null) {
            return false;
        }
        if (arguments.containsKey("subcategories") != that.arguments.containsKey("subcategories")) {
            return false;
        }
        if (getSubcategories() != null ? !getSubcategories().equals(that.getSubcategories()) : that.getSubcategories() != null) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        int result = 1;
        // Arrays.hashCode folds in each element's hashCode. Worked example: with three empty
        // arrays (each hashing to 1), result goes 32, then 993, then 30784, and finally
        // 954304+actionId.
        result = 31 * result + Arrays.hashCode(getDrawings());
        result = 31 * result + Arrays.hashCode(getCategories());
        result = 31 * result + Arrays.hashCode(getSubcategories());
        // The action id is mixed in last, so the hash depends on which action this is as well as
        // on its arrays.
        result = 31 * result + getActionId();
        return result;
    }
    
    @Override
    public String toString() {
        // Arrays are printed by their default toString, which shows a type code and identity hash
        // rather than the elements.
        return "ActionExploreFragmentToCategoryExploreFragment(actionId="
            + getActionId() + "){"
            + "drawings=" + getDrawings()
            + ", " + "categories=" + getCategories()
            + ", " + "subcategories=" + getSubcategories()
            + "}";
    }
}
