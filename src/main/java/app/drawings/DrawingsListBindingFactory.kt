/*
 * Builds the drawings-list view binding from an inflated root: three required children are looked
 * up by ID, and the root, RecyclerView and Toolbar are wrapped in a DrawingsListBinding.
 */
package app.drawings

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.DrawingsListBinding
import app.util.findChildViewById
import com.dordarel.wedraw.R
import com.google.android.material.appbar.AppBarLayout
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to the binding's bind(View); fails when a required child view is absent.
object DrawingsListBindingFactory : FunctionReferenceImpl(
        1,
        DrawingsListBinding::class.java,
        "bind",
        "bind(Landroid/view/View;)Lcom/dordarel/wedraw/databinding/FragmentDrawingsListBinding;",
        0
    ), Function1<View, DrawingsListBinding>
{

    /**
     * Checks run app bar, list, toolbar in that order, so when several are missing only the first
     * is named in the exception. The app bar is required yet not kept in the binding, and the root
     * must be a ConstraintLayout or the cast fails.
     */
    override fun invoke(p1: View): DrawingsListBinding {
        val view = p1
        val appBarLayout2 = (view).findChildViewById( R.id.appBarLayout2) as AppBarLayout?
        if (appBarLayout2 != null) {
            val drawingRv = (view).findChildViewById( R.id.drawing_rv) as RecyclerView?
            if (drawingRv != null) {
                val toolbar = (view).findChildViewById( R.id.drawings_toolbar) as Toolbar?
                if (toolbar != null)
                    return DrawingsListBinding(view as ConstraintLayout, drawingRv, toolbar)
                // The message carries the full resource name of the missing ID.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.drawings_toolbar)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.drawing_rv)))
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.appBarLayout2)))
    }
}
