/*
 * Describes the navigation action with id
 * action_exploreFragment_categories_to_categoryExploreFragment, which carries a title, a Drawing
 * array and a Subcategory array. Values pass from the constructor into the shared arguments map.
 * From there, getArguments writes them to a Bundle, and the getters, equals, hashCode and toString
 * read them back by the same string keys.
 */
package app.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dordarel.wedraw.R;
import com.dordarel.wedraw.domain.model.Drawing;
import com.dordarel.wedraw.domain.model.Subcategory;

import java.util.Arrays;
import java.util.HashMap;

public final class ExploreFragmentCategoriesToCategoryExploreFragmentAction implements NavDirections {
    /**
     * Untyped name-to-value map that all members rely on. It is public, so entries can be changed
     * after construction even though the field can't be reassigned.
     */
    public final HashMap arguments = new HashMap();
    
    /**
     * The arguments are checked and stored in the order title, drawings, subcategories. The first
     * null found raises IllegalArgumentException, and construction stops there.
     */
    public ExploreFragmentCategoriesToCategoryExploreFragmentAction(String title, Drawing[] drawings, Subcategory[] subcategories) {
        if (title == null) {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("title", title);
        if (drawings == null) {
            throw new IllegalArgumentException("Argument \"drawings\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("drawings", drawings);
        if (subcategories == null) {
            throw new IllegalArgumentException("Argument \"subcategories\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("subcategories", subcategories);
    }
    
    @Override
    public int getActionId() {
        return R.id.action_exploreFragment_categories_to_categoryExploreFragment;
    }
    
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // Each containsKey guard skips an entry that has been removed from the map, so the Bundle
        // can end up with fewer than three keys.
        if (this.arguments.containsKey("title")) {
            String title = (String) this.arguments.get("title");
            __result.putString("title", title);
        }
        if (this.arguments.containsKey("drawings")) {
            Drawing[] drawings = (Drawing[]) this.arguments.get("drawings");
            // Drawing[] is accepted as a Parcelable[] because Java arrays are covariant, which
            // relies on Drawing being a Parcelable type.
            __result.putParcelableArray("drawings", drawings);
        }
        if (this.arguments.containsKey("subcategories")) {
            Subcategory[] subcategories = (Subcategory[]) this.arguments.get("subcategories");
            __result.putParcelableArray("subcategories", subcategories);
        }
        return __result;
    }
    
    /**
     * Returns null if the title key has been removed, because the cast of a missing entry yields
     * null.
     */
    public String getTitle() {
        return (String) arguments.get("title");
    }
    
    public Drawing[] getDrawings() {
        return (Drawing[]) arguments.get("drawings");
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
        
        ExploreFragmentCategoriesToCategoryExploreFragmentAction that = (ExploreFragmentCategoriesToCategoryExploreFragmentAction) object;
        // Key presence is compared before the values, so an action that lacks a key never equals
        // one that has it.
        if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (arguments.containsKey("drawings") != that.arguments.containsKey("drawings")) {
            return false;
        }
        // Array equals is reference identity, so equality here needs the very same array objects,
        // not just matching elements.
        if (getDrawings() != null ? !getDrawings().equals(that.getDrawings()) : that.getDrawings() != null) {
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
        // A null title adds 0. Arrays.hashCode returns 0 for a null array and 1 for an empty one,
        // so with null title and arrays the result goes 31, 961, 29791, and then 923521+actionId.
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + Arrays.hashCode(getDrawings());
        result = 31 * result + Arrays.hashCode(getSubcategories());
        // Including the action id separates this hash from other actions that might hold the same
        // values.
        result = 31 * result + getActionId();
        return result;
    }
    
    @Override
    public String toString() {
        // The arrays appear through their default toString, a type code plus identity hash, so the
        // log does not show their contents.
        return "ActionExploreFragmentCategoriesToCategoryExploreFragment(actionId="
            + getActionId() + "){"
            + "title=" + getTitle()
            + ", " + "drawings=" + getDrawings()
            + ", " + "subcategories=" + getSubcategories()
            + "}";
    }
}
