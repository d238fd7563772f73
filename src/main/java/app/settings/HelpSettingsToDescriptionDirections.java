/*
 * Navigation directions for one action, carrying a title and a description as string arguments.
 * The constructor rejects null for either value and stores both in a map keyed by argument name;
 * the getters read from that map, getArguments copies the present keys into a Bundle, and
 * getActionId returns the action's resource id. Equality and hash code use the two values, with
 * the action id also mixed into the hash.
 */
package app.settings;

import android.os.Bundle;

import com.dordarel.wedraw.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

@SuppressWarnings("unused")
public final class HelpSettingsToDescriptionDirections implements NavDirections {

    /**
     * Keys are the argument names title and description, and the same names become the Bundle
     * keys.
     */
    public final HashMap arguments = new HashMap();

    public HelpSettingsToDescriptionDirections(String title, String description) {
        // Each value is checked before it is stored, so a null title throws before anything is put
        // in the map.
        if (title == null) {
            throw new IllegalArgumentException(
                    "Argument \"title\" is marked as non-null but was passed a null value.");
        }
        arguments.put("title", title);
        if (description == null) {
            throw new IllegalArgumentException(
                    "Argument \"description\" is marked as non-null but was passed a null value.");
        }
        arguments.put("description", description);
    }

    @SuppressWarnings("unchecked")
    public final String getTitle() {
        return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    public final String getDescription() {
        return (String) arguments.get("description");
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        // Keys are copied only if present; the constructor puts both, so a fresh instance yields a
        // Bundle holding both strings.
        if (arguments.containsKey("title")) {
            String title = (String) arguments.get("title");
            __result.putString("title", title);
        }
        if (arguments.containsKey("description")) {
            String description = (String) arguments.get("description");
            __result.putString("description", description);
        }
        return __result;
    }

    @Override
    public final int getActionId() {
        return R.id.action_helpSettingsFragment_to_helpDescriptionSettingsFragment;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        HelpSettingsToDescriptionDirections that = (HelpSettingsToDescriptionDirections) object;
        // Key presence is compared before the values, so a missing key and a key mapped to null
        // count as different.
        if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (arguments.containsKey("description") != that.arguments.containsKey("description")) {
            return false;
        }
        if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Example: title "a" (hash 97) and a null description give 31 + 97 = 128, then 128 * 31 =
        // 3968, then 3968 * 31 plus the action id.
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
        result = 31 * result + R.id.action_helpSettingsFragment_to_helpDescriptionSettingsFragment;
        return result;
    }

    @Override
    public final String toString() {
        return "ActionHelpSettingsFragmentToHelpDescriptionSettingsFragment(actionId=" + R.id.action_helpSettingsFragment_to_helpDescriptionSettingsFragment + "){" +
                "title=" + getTitle() +
                ", description=" + getDescription() +
                "}";
    }
}
