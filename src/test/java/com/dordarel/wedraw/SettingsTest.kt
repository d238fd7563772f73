/*
 * Exercises the settings screen, its help pages and PremiumActivity under Robolectric, with
 * consent and billing driven by test flags set on ConsentInformation and Purchases themselves.
 * openSettings starts MainActivity, selects the settings tab and advances the clock by 1 s before
 * any tap. tap finds a row by its resolved title in InfoItemAdapter, scrolls to it and clicks it,
 * and each test then checks the intent, toast or fragment that follows. reset runs after every
 * test so that the next test starts with privacy options REQUIRED and no subscription.
 */
package com.dordarel.wedraw

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import adapter.InfoItemAdapter
import app.bottomsheet.InfoItem
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dordarel.wedraw.ui.premium.PremiumActivity
import com.dordarel.wedraw.ui.settings.HelpDescriptionFragment
import com.dordarel.wedraw.ui.settings.HelpFragment
import com.dordarel.wedraw.ui.settings.SettingsFragment
import com.google.android.material.button.MaterialButton
import com.google.android.ump.ConsentInformation
import com.revenuecat.purchases.Purchases
import dordarel.com.wedraw.Esperas
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import wedraw.stubs.SketchServer
import java.time.Duration

/** Settings, help and the premium paywall, with the purchase left unpaid. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @After
    fun reset() {
        ConsentInformation.requirementForTests = ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        Purchases.subscribedForTests = false
    }

    private fun openSettings(): Pair<MainActivity, NavHostFragment> {
        SketchServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        main.binding.bottomNav.selectedItemId = R.id.settingsFragment
        Esperas.esperar { host.childFragmentManager.primaryNavigationFragment is SettingsFragment }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        return main to host
    }

    /**
     * Gives the root view of the current fragment, so it must be called again after each
     * navigation.
     */
    private fun current(host: NavHostFragment) = host.childFragmentManager.primaryNavigationFragment!!.requireView()

    /** Taps the row titled [title] of a settings list. */
    private fun tap(list: RecyclerView, title: String) {
        Esperas.esperar { list.childCount > 0 }
        // Each item is cast to InfoItem and its title resource is resolved to text before
        // comparing. If no row matches, pos is -1 and the lookups below fail the test.
        val pos = (list.adapter as InfoItemAdapter).currentList.indexOfFirst { list.context.getString((it as InfoItem).title) == title }
        list.scrollToPosition(pos)
        // Running the main looper for 100 ms lets the scroll lay out the row before its view
        // holder is requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        list.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.info_item_view)!!.performClick()
        Esperas.esperar { true }
    }

    @Test
    fun settingsVersionPremiumRateShareOurAppsAndHelp() {
        val (main, host) = openSettings()
        val v = current(host)
        // The version label is compared as literal text.
        assertEquals("Version 1.0", v.findViewById<TextView>(R.id.version_tv)!!.text.toString())
        Esperas.esperar { v.findViewById<View>(R.id.premium_cl)!!.visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.sbtn_go_premium), v.findViewById<TextView>(R.id.go_premium_tv)!!.text.toString())
        val list = v.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertEquals(5, list.adapter!!.itemCount)   // the consent stand-in requires the privacy options
        // Each tapped row is checked through the activity it starts, read from
        // nextStartedActivity.
        tap(list, main.getString(R.string.settings_rate_us))
        assertEquals(Uri.parse("market://details?id=com.dordarel.wedraw"), shadowOf(main).nextStartedActivity.data)
        tap(list, main.getString(R.string.settings_share_app))
        // Sharing is wrapped in a chooser, so only the outer intent's action is checked.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).nextStartedActivity.action)
        tap(list, main.getString(R.string.settings_our_apps))
        assertEquals("market", shadowOf(main).nextStartedActivity.data!!.scheme)
        v.findViewById<View>(R.id.premium_cl)!!.performClick()
        assertEquals(PremiumActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        tap(list, main.getString(R.string.settings_privacy))
        tap(list, main.getString(R.string.settings_help))
        // Help opens in the same host as settings, replacing it as the primary fragment.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is HelpFragment)
    }

    @Test
    fun privacyOptionsNotRequiredAreNotOffered() {
        ConsentInformation.requirementForTests = ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED
        val (_, host) = openSettings()
        // With privacy options NOT_REQUIRED, the list has 4 rows instead of 5.
        assertEquals(4, current(host).findViewById<RecyclerView>(R.id.recycler_view)!!.adapter!!.itemCount)
    }

    @Test
    fun helpPolicyCancelAndRestoreWithNothingToRestore() {
        val (main, host) = openSettings()
        // The help screen reuses the id R.id.recycler_view, so its list is found again through
        // current(host) after navigation.
        tap(current(host).findViewById(R.id.recycler_view)!!, main.getString(R.string.settings_help))
        val help = current(host).findViewById<RecyclerView>(R.id.recycler_view)!!
        tap(help, main.getString(R.string.help_privacy_policy))
        assertEquals(Uri.parse("http://www.studio.example/"), shadowOf(main).nextStartedActivity.data)
        tap(help, main.getString(R.string.restore_purchases))
        // With subscribedForTests false, restoring finds nothing and shows the not-found toast.
        Esperas.esperar { ShadowToast.getTextOfLatestToast() == main.getString(R.string.purchase_restore_not_found) }
        tap(help, main.getString(R.string.help_cancel_subscription))
        Esperas.esperar { host.childFragmentManager.primaryNavigationFragment is HelpDescriptionFragment }
        val d = current(host)
        assertEquals(main.getString(R.string.help_cancel_subscription), d.findViewById<TextView>(R.id.title_tv)!!.text.toString())
        // The cast fails if the description is plain text rather than Spanned.
        val text = d.findViewById<TextView>(R.id.description_tv)!!.text as android.text.Spanned
        assertTrue(text.toString().contains("your subscriptions"))
        assertEquals("https://play.google.com/store/account/subscriptions",
            text.getSpans(0, text.length, android.text.style.URLSpan::class.java).single().url)   // a tappable link
    }

    @Test
    fun paywallShowsThePlansAndAnUnpaidPurchaseFails() {
        val premium = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        val monthly = premium.findViewById<MaterialButton>(R.id.premium_monthly_btn)!!
        val annual = premium.findViewById<MaterialButton>(R.id.premium_annual_btn)!!
        // The prices are shown with a comma decimal and a trailing euro sign. Once the monthly
        // text is there, the annual text is asserted directly.
        Esperas.esperar { monthly.text.toString() == "Monthly: 2,99 €" }
        assertEquals("Annual: 19,99 €", annual.text.toString())
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        annual.performClick()
        // Clicking annual checks it and unchecks monthly, so at most one plan is checked at a
        // time.
        assertTrue(annual.isChecked && !monthly.isChecked)
        premium.findViewById<View>(R.id.continue_bt)!!.performClick()
        // With subscribedForTests false, the purchase ends in a toast beginning "The purchase
        // failed".
        Esperas.esperar { ShadowToast.getTextOfLatestToast()?.startsWith("The purchase failed") == true }
        premium.findViewById<View>(R.id.premium_close_btn)!!.performClick()
        assertTrue(premium.isFinishing)
    }

    @Test
    fun aPaidPurchaseReturnsThePremiumResult() {
        // The flag is set before the activity is built, so the activity sees it from the start.
        Purchases.subscribedForTests = true
        val premium = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        Esperas.esperar { premium.findViewById<MaterialButton>(R.id.continue_bt)!!.isEnabled }
        premium.findViewById<View>(R.id.continue_bt)!!.performClick()
        Esperas.esperar { premium.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(premium).resultCode)
        // The result extra "premium_result" must be true; false is only the default for a missing
        // extra.
        assertTrue(shadowOf(premium).resultIntent.getBooleanExtra("premium_result", false))
    }
}
