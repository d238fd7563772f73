/*
 * Drives MainActivity under Robolectric from the explore home into DrawingListFragment by clicking
 * a section's "more" view. It then checks the toolbar title, the order of the loaded drawing
 * names, the intent that a card tap starts, and how the sort menu reorders the list and is dropped
 * again. openList is the shared entry: it starts SketchServer, builds the activity, clicks only
 * after the home's loading view is GONE, and returns the activity with the list fragment's root
 * view. names reads the titles from that view's adapter.
 */
package com.dordarel.wedraw

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.filter.DrawingSortOrder
import com.dordarel.wedraw.ui.explore.list.DrawingListFragment
import dordarel.com.wedraw.Esperas
import explore.adapter.DrawingFullAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wedraw.stubs.SketchServer

/** The drawings list (DrawingListFragment) that the explore home's "more" links open. */
@RunWith(RobolectricTestRunner::class)
class DrawingListTest {

    /**
     * section is a view id in the home layout, such as R.id.latest or R.id.popular, and its
     * descendant R.id.section_more is the view clicked. Each !! fails the test with a
     * NullPointerException if a view is absent.
     */
    private fun openList(section: Int): Pair<MainActivity, View> {
        SketchServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The click below comes only after this condition, so it is never issued while the home's
        // loading view is still showing.
        Esperas.esperar { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<View>(R.id.loading)?.visibility == View.GONE }
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(section)!!
            .findViewById<View>(R.id.section_more)!!.performClick()
        Esperas.esperar { host.childFragmentManager.primaryNavigationFragment is DrawingListFragment }
        return main to host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    private fun names(v: View): List<String> {
        val rv = v.findViewById<RecyclerView>(R.id.rv_drawings)!!
        // The names come from currentList of DrawingFullAdapter rather than from the views, so
        // rows that are not laid out still count. The condition asks for exactly 12 items and at
        // least one child view.
        Esperas.esperar { (rv.adapter?.itemCount ?: 0) == 12 && rv.childCount > 0 }
        return (rv.adapter as DrawingFullAdapter).currentList.map { it.drawing.name_en }
    }

    @Test
    fun moreOfLatestOpensTheListAndADrawingTheDrawScreen() {
        val (main, v) = openList(R.id.latest)
        assertEquals(main.getString(R.string.latest), v.findViewById<Toolbar>(R.id.toolbar)!!.title)
        assertEquals("Pine", names(v).first())
        val rv = v.findViewById<RecyclerView>(R.id.rv_drawings)!!
        rv.getChildAt(0).findViewById<View>(R.id.drawingfull_card)!!.performClick()
        // nextStartedActivity is Robolectric's record of the last activity started. The first card
        // ("Pine") carries drawingId 12, and -1 is only the default when the extra is missing.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(12, intent.getIntExtra("drawingId", -1))
    }

    @Test
    fun pickingASortOrderReordersThePopularList() {
        val (main, v) = openList(R.id.popular)
        assertEquals("Truck", names(v).first())
        val toolbar = v.findViewById<Toolbar>(R.id.toolbar)!!
        assertEquals(true, toolbar.menu.findItem(R.id.sort_alltime).isVisible)
        // performIdentifierAction runs the item as if it were selected from the menu, and flag 0
        // asks for no extra behaviour.
        toolbar.menu.performIdentifierAction(R.id.sort_alltime, 0)
        Esperas.esperar { names(v).first() == "Pine" }
        toolbar.menu.performIdentifierAction(R.id.sort_monthly, 0)
        Esperas.esperar { names(v).first() == "Plane" }   // the stub's monthly popularity is id * 5 % 12

        // the toolbar's back drops the pick: Popular opens again in its own order
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        // The host is looked up again because openList returns only the activity and the list's
        // view.
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        Esperas.esperar { host.childFragmentManager.primaryNavigationFragment !is DrawingListFragment }
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.popular)!!
            .findViewById<View>(R.id.section_more)!!.performClick()
        Esperas.esperar { host.childFragmentManager.primaryNavigationFragment is DrawingListFragment }
        val again = host.childFragmentManager.primaryNavigationFragment as DrawingListFragment
        // The reopened list is a new fragment whose viewModel is back at OPTIONS_0, with "Truck"
        // first as before any pick.
        assertEquals(DrawingSortOrder.OPTIONS_0, again.viewModel.selectedOption)
        Esperas.esperar { names(again.requireView()).first() == "Truck" }
    }
}
