package com.cysaria.rtadubai.legacy

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.returningUser
import com.cysaria.rtadubai.onTop
import com.cysaria.rtadubai.MainDashboard.Dashboard1
import com.cysaria.rtadubai.MainDashboard.Splash
import com.cysaria.rtadubai.MainDashboard.updateSceen
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.rightMenu.infoMenu.termsCondition_PrivacyPolicy.TermsConditions_Popup
import com.cysaria.rtadubai.rightMenu.infoMenu.termsCondition_PrivacyPolicy.TermsConditions_with_out_app
import com.cysaria.rtadubai.serviceDashboard.public_transport.Public_fra
import com.cysaria.rtadubai.serviceDashboard.public_transport.view_nol_balance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.backend.LegacyHttpStandIn
import standin.backend.LegacyHttpsStandIn

/** The older app's start: Splash checks the app version (the stand-in's featured message names the minimum), then opens
 *  the language page on a first run and the dashboard after that, or the update page for an app below the minimum;
 *  the dashboard's service pages open their services; terms of a new version open the terms page first, whose search
 *  shows no rows when nothing matches. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class LegacyStartTest {

    /**
     * Builds Splash, then for up to 600 rounds sleeps 20 ms of real time and runs 100 ms of
     * main-looper time, until Splash has started a screen; the sleeps alone come to about 12 s.
     * peekNextStartedActivity leaves the intent queued, so a test that starts Splash twice must
     * drain the queue between the two starts.
     */
    private fun startSplash(): Intent {
        LegacyHttpStandIn.shared()
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val shadow = shadowOf(splash)
        for (i in 0 until 600) {
            // Intents with no component, and those whose class name contains Service, are passed
            // over and the polling goes on.
            shadow.peekNextStartedActivity()?.takeIf { it.component?.className != null && !it.component!!.className.contains("Service") }
                ?.let { return it }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        // Reached only when all 600 rounds pass with no matching intent.
        throw AssertionError("Splash opened no screen")
    }

    /** A returning user's start: Splash, then Dashboard1 with the task that the host shows. */
    private fun startDashboard(): Dashboard1 {
        // returningUser comes before Splash is built, so Splash's choice is made after it. The
        // assert makes a wrong choice fail here rather than inside onTop.
        returningUser()
        val next = startSplash()
        assertEquals(Dashboard1::class.java.name, next.component!!.className)
        return onTop(Dashboard1::class.java, next).get()
    }

    @Test
    fun anAppBelowTheMinimumVersionOpensTheUpdatePage() {
        LegacyHttpStandIn.shared()
        // A minimum of 99.0.0 is set so that the app's version falls below it.
        LegacyHttpsStandIn.shared().setMinimumVersion("99.0.0")
        try {
            assertEquals(updateSceen::class.java.name, startSplash().component!!.className)
        } finally {
            LegacyHttpsStandIn.shared().reset()
        }
    }

    @Test
    fun newTermsOpenTheTermsPageAtTheNextStart() {
        LegacyHttpStandIn.shared()
        returningUser()
        try {
            assertEquals(Dashboard1::class.java.name, startSplash().component!!.className)
            // the screens that the first start opened are not looked at again
            while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
            // Only the terms version changes between the two starts, so the different screen that
            // the second start opens follows from it.
            LegacyHttpsStandIn.shared().setTermsVersion("2")
            assertEquals(TermsConditions_Popup::class.java.name, startSplash().component!!.className)
        } finally {
            LegacyHttpsStandIn.shared().reset()
        }
    }

    @Test
    fun theTermsPagesSearchThatMatchesNothingShowsNoRows() {
        returningUser()
        LegacyHttpStandIn.shared()
        try {
            assertEquals(Dashboard1::class.java.name, startSplash().component!!.className)
            while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
            LegacyHttpsStandIn.shared().setTermsVersion("2")
            assertEquals(TermsConditions_Popup::class.java.name, startSplash().component!!.className)
            // the popup's link opens the whole terms, with their search field
            val terms = Robolectric.buildActivity(TermsConditions_with_out_app::class.java,
                Intent(RuntimeEnvironment.getApplication(), TermsConditions_with_out_app::class.java).putExtra("splash", true)).setup().visible().get()
            val list = terms.findViewById<ListView>(R.id.terms_conditions_expanding_list)!!
            // A hidden list counts as 0 rows even when its adapter still holds items, so the check
            // sees only what is on the screen.
            fun rows() = if (list.isShown) list.adapter?.count ?: 0 else 0
            terms.findViewById<EditText>(R.id.search_edit)!!.setText("payments")
            // Idling lets any search work posted to the main looper reach the list before rows()
            // is read.
            ShadowLooper.idleMainLooper()
            assertEquals(1, rows())
            terms.findViewById<EditText>(R.id.search_edit)!!.setText("parking permit")
            ShadowLooper.idleMainLooper()
            assertEquals(0, rows())
        } finally {
            LegacyHttpsStandIn.shared().reset()
        }
    }

    @Test
    fun aReturningUserReachesTheDashboard() {
        assertFalse(startDashboard().isFinishing)
    }

    @Test
    fun thePublicTransportPageOpensTheNolBalance() {
        val dashboard = startDashboard()
        // The pager is turned by index, and the idle lets the page settle before it is looked up.
        // single() fails unless exactly one Public_fra is there.
        dashboard.pager.currentItem = RTA.index_public_fra
        ShadowLooper.idleMainLooper()
        val page = dashboard.supportFragmentManager.fragments.filterIsInstance<Public_fra>().single().view!!
        page.findViewById<View>(R.id.check)!!.findViewById<View>(R.id.service_name_container)!!.performClick()
        // The click only records the start of view_nol_balance and does not open it.
        // nextStartedActivity reads that intent and removes it from the queue.
        assertEquals(view_nol_balance::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
    }
}
