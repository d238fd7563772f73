/*
 * Checks MainActivity's explore home and the screens reached from it against the data SketchServer
 * serves. It covers the banner, the latest, popular and category lists, drilling down through
 * categories, and a drawing card starting DrawActivity. start builds the activity and returns it
 * with its NavHostFragment. current gives that host's primary fragment, and list finds a
 * RecyclerView by id inside a given view, together with a condition of at least n adapter items
 * and one child view. Each test chains these three: start, then current(host) after every
 * navigation, then list on the new view.
 */
package com.dordarel.wedraw

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dordarel.wedraw.ui.explore.CategoryExploreFragment
import com.dordarel.wedraw.ui.explore.ExploreFragment
import com.dordarel.wedraw.ui.explore.list.DrawingListFragment
import androidx.appcompat.widget.Toolbar
import dordarel.com.wedraw.Esperas
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import wedraw.stubs.SketchServer

/** MainActivity and its explore home against the newer stub server. */
@RunWith(RobolectricTestRunner::class)
class ExploreTest {

    private fun start(): Pair<MainActivity, NavHostFragment> {
        SketchServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return main to main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    /**
     * The !! fails the test at once if the host has no primary fragment at that moment.
     */
    private fun current(host: NavHostFragment) = host.childFragmentManager.primaryNavigationFragment!!

    private fun list(view: View, id: Int, n: Int): RecyclerView {
        val rv = view.findViewById<RecyclerView>(id)!!
        // The check uses >= n rather than == n, so a list with more rows than the test reads still
        // passes. childCount > 0 makes the getChildAt(0) calls made by the callers non-null.
        Esperas.esperar { (rv.adapter?.itemCount ?: 0) >= n && rv.childCount > 0 }
        return rv
    }

    @Test
    fun theHomeShowsTheLatestThePopularAndTheCategoriesOfTheServerAndTheBanner() {
        val (main, host) = start()
        // Only the first child of adviewContainer is inspected, and it must be an AdView from
        // Google Mobile Ads.
        Esperas.esperar { main.binding.adviewContainer.getChildAt(0) is com.google.android.gms.ads.AdView }
        val explore = current(host) as ExploreFragment
        val v = explore.requireView()
        // The latest section is an included layout, so its RecyclerView is found as
        // R.id.section_rv inside R.id.latest rather than directly in the fragment's view.
        val latest = list(v.findViewById<View>(R.id.latest)!!, R.id.section_rv, 12)
        assertEquals(View.GONE, v.findViewById<View>(R.id.loading)!!.visibility)
        val first = latest.getChildAt(0).findViewById<TextView>(R.id.drawing_name_tv)!!
        assertEquals("Pine", first.text.toString())  // the newest drawing
        val popular = list(v, R.id.popular_rv, 12)
        assertEquals("Truck", popular.getChildAt(0).findViewById<TextView>(R.id.drawing_name_tv)!!.text.toString())
        val categories = list(v, R.id.category_rv, 3)
        assertEquals("Animals", categories.getChildAt(0).findViewById<TextView>(R.id.category_name_tv)!!.text.toString())
        // "4 drawings" is the count text shown on the first category's card.
        assertEquals("4 drawings", categories.getChildAt(0).findViewById<TextView>(R.id.category_tuts_tv)!!.text.toString())
    }

    @Test
    fun aCategoryOpensItsSubcategoriesAndADrawingTheDrawScreen() {
        val (main, host) = start()
        val v = current(host).requireView()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))   // past the cards' 500 ms double-tap guard
        // getChildAt(1) is the second category card, and the first subcategory section it opens is
        // "Cars".
        list(v, R.id.category_rv, 3).getChildAt(1).findViewById<View>(R.id.category_card)!!.performClick()
        Esperas.esperar { current(host) is CategoryExploreFragment }
        val sections = list(current(host).requireView(), R.id.categories_rv, 2)
        assertEquals("Cars", sections.getChildAt(0).findViewById<TextView>(R.id.section_title)!!.text.toString())

        // Each section row holds its own RecyclerView, so section_rv is looked up inside the row
        // rather than in the fragment.
        val drawings = list(sections.getChildAt(0), R.id.section_rv, 2)
        drawings.getChildAt(0).findViewById<View>(R.id.drawing_card)!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals("com.dordarel.wedraw.ui.explore.draw.DrawActivity", intent.component!!.className)
        // The first drawing card under Cars carries drawingId 5.
        assertEquals(5, intent.getIntExtra("drawingId", -1))
    }

    @Test
    fun moreOfCategoriesGivesASectionPerCategoryAndTheirMoreLeadsDownToTheList() {
        val (_, host) = start()
        list(current(host).requireView(), R.id.category_rv, 3)
        // The clock is advanced 1 s before this test's first tap, as in the test above.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        current(host).requireView().findViewById<View>(R.id.categories)!!.findViewById<View>(R.id.section_more)!!.performClick()
        Esperas.esperar { current(host) is CategoryExploreFragment }
        val categories = list(current(host).requireView(), R.id.categories_rv, 3)
        assertEquals("Animals", categories.getChildAt(0).findViewById<TextView>(R.id.section_title)!!.text.toString())

        // a category's "more": its subcategories, then a subcategory's "more": its drawings list
        categories.getChildAt(0).findViewById<View>(R.id.section_more)!!.performClick()
        // Both levels are CategoryExploreFragment, so only args.title tells the Animals screen
        // apart from the categories screen.
        Esperas.esperar { (current(host) as? CategoryExploreFragment)?.args?.title == "Animals" }
        val subcategories = list(current(host).requireView(), R.id.categories_rv, 2)
        assertEquals("Dogs", subcategories.getChildAt(1).findViewById<TextView>(R.id.section_title)!!.text.toString())
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // The clock was advanced again just before this second "more" tap.
        subcategories.getChildAt(1).findViewById<View>(R.id.section_more)!!.performClick()
        Esperas.esperar { current(host) is DrawingListFragment }
        assertEquals("Dogs", current(host).requireView().findViewById<Toolbar>(R.id.toolbar)!!.title)
        val drawings = (current(host).requireView().findViewById<RecyclerView>(R.id.rv_drawings)!!)
        // The Dogs list is expected to hold exactly two drawings.
        Esperas.esperar { (drawings.adapter?.itemCount ?: 0) == 2 }

        // navigateUp goes back one level, to the Animals subcategory screen rather than to the
        // home.
        host.navController.navigateUp()
        Esperas.esperar { (current(host) as? CategoryExploreFragment)?.args?.title == "Animals" }
    }
}
