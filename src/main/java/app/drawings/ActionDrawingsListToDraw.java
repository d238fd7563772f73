/*
 * Navigation action that carries a drawing id from the drawings list fragment to the draw
 * activity. The id is stored boxed in the arguments map, copied into a Bundle by getArguments and
 * read back by getDrawingId. equals, hashCode and toString each read it through getDrawingId.
 */
package app.drawings;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dordarel.wedraw.R;

import java.util.HashMap;

public final class ActionDrawingsListToDraw implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionDrawingsListToDraw(int drawingId) {
        // The int is autoboxed to Integer here and unboxed again by getArguments and getDrawingId.
        arguments.put("drawingId", drawingId);
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // The constructor puts this key, but the map is public; if the key is removed, the Bundle
        // comes back empty.
        if (arguments.containsKey("drawingId")) {
            int drawingId = (Integer) arguments.get("drawingId");
            __result.putInt("drawingId", drawingId);
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_drawingsListFragment_to_drawActivity;
    }

    public int getDrawingId() {
        // Unboxing throws NullPointerException if the key has been removed from the map.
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
        ActionDrawingsListToDraw that = (ActionDrawingsListToDraw) object;
        // Presence is compared first, so an instance missing the key never equals one that has it.
        if (arguments.containsKey("drawingId") != that.arguments.containsKey("drawingId")) {
            return false;
        }
        if (getDrawingId() != that.getDrawingId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: drawingId 5 gives 31 * 1 + 5 = 36; that is then multiplied by 31 and the action
        // id is added.
        result = 31 * result + getDrawingId();
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionDrawingsListFragmentToDrawActivity(actionId=" + getActionId() + "){" +
            "drawingId=" + getDrawingId() +
            "}";
    }
}
