package com.cysaria.rtadubai.otherProjectScreens.alharesPortait

import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.onTop
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.landscapeScreens.ALHares.Hares_About
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Al Harees (older app): its tabs are labelled, the new report shows its form (a section opens on its header) and marks
 *  the "submitted before" fields required, the About tab shows the page it names from the assets, and the footer tabs
 *  are bound. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class HaresPortraitTest {

    private lateinit var screen: ActivityController<HaresPortrait>

    @After
    fun end() {
        screen.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }

    private fun open(): HaresPortrait {
        screen = onTop(HaresPortrait::class.java)
        ShadowLooper.idleMainLooper()
        return screen.get()
    }

    @Test
    fun theNewReportTabShowsItsRequiredSubmittedFields() {
        val app = RuntimeEnvironment.getApplication()
        val hares = open()
        assertEquals(app.getString(R.string.hares_new_report), hares.findViewById<TextView>(R.id.newreport)!!.text.toString())
        assertEquals(app.getString(R.string.hares_submitted_to) + " *", hares.findViewById<TextView>(R.id.submited_to)!!.text.toString())
    }

    @Test
    fun theNewReportTabShowsTheComplaintFormsLabelledFields() {
        val app = RuntimeEnvironment.getApplication()
        val hares = open()
        hares.findViewById<View>(R.id.step1_header)!!.performClick()
        repeat(6) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        val intro = hares.findViewById<TextView>(R.id.intro_txt)!!
        assertTrue(intro.isShown && intro.getGlobalVisibleRect(Rect()))
        assertEquals(app.getString(R.string.hares_you_are), hares.findViewById<TextView>(R.id.intro)!!.text.toString())
        assertEquals(app.getString(R.string.first_name), hares.findViewById<TextView>(R.id.fts_name_txt)!!.hint.toString())
    }

    @Test
    fun theAboutTabShowsItsPageAndTheFooterTabsAreBound() {
        val hares = open()
        val about = hares.supportFragmentManager.fragments.filterIsInstance<Hares_About>().single()
        val page = shadowOf(about.view!!.findViewById<WebView>(R.id.web)!!).lastLoadedUrl.removePrefix("file:///android_asset/")
        assertTrue(hares.assets.open(page).bufferedReader().readText().contains("<title>About Al Harees</title>"))
        assertTrue(hares.findViewById<View>(R.id.home_footer)!!.hasOnClickListeners())
    }
}
