/*
 * Drives the HaresPortrait screen under Robolectric. open() builds it on top and drains the main
 * looper, each test reads or taps its views, and end() takes it down the lifecycle and drains
 * again. send() fills the Hares_NewReport fragment's form, clears the static progress flag, taps
 * Submit and returns the result of started() for ErrorConnectionPopUP. The filing tests compare
 * that result with what the shared LegacyHttpStandIn recorded. Because send() finds the form
 * through the fragment manager, open() must run before it.
 */
package com.cysaria.rtadubai.otherProjectScreens.alharesPortait

import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.Switch
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.onTop
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.started
import com.cysaria.rtadubai.waitFor
import com.cysaria.rtadubai.landscapeScreens.ALHares.Hares_About
import com.cysaria.rtadubai.landscapeScreens.ALHares.Hares_NewReport
import com.cysaria.rtadubai.projectUtils.pop_ups.ErrorConnectionPopUP
import org.json.JSONObject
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
import standin.backend.LegacyHttpStandIn
import java.util.concurrent.TimeUnit

/** Al Harees (older app): its tabs are labelled, the new report shows its form (a section opens on its header) and marks
 *  the "submitted before" fields required, the About tab shows the page it names from the assets, and the footer tabs
 *  are bound; a complaint is filed (again from the same form) with the caller's UAE number and its switch's answer. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class HaresPortraitTest {

    private lateinit var screen: ActivityController<HaresPortrait>

    @After
    fun end() {
        // Walks the activity down the lifecycle in order. Every test sets screen through open();
        // without that, reading this lateinit throws.
        screen.pause().stop().destroy()
        // Runs whatever the teardown posted to the main looper, so it can't spill into the next
        // test.
        ShadowLooper.idleMainLooper()
    }

    private fun open(): HaresPortrait {
        screen = onTop(HaresPortrait::class.java)
        // Lets work the screen posted while starting run before the test looks up fragments or
        // views.
        ShadowLooper.idleMainLooper()
        return screen.get()
    }

    /** Fills the new report's required fields, turns "submitted before" off and taps Submit; the thank-you pop-up. */
    private fun send(hares: HaresPortrait): android.content.Intent? {
        // single() fails unless exactly one Hares_NewReport fragment is attached, and view!!
        // requires that fragment's view to exist.
        val form = hares.supportFragmentManager.fragments.filterIsInstance<Hares_NewReport>().single().view!!
        // Pairs each field id with its text. An AutoCompleteTextView gets setText(text, false) so
        // no suggestion filtering runs; other views take plain text.
        mapOf(R.id.intro_txt to "Visitor", R.id.fts_name_txt to "Sara", R.id.last_name_txt to "Ali", R.id.number to "1234567",
            R.id.sector_txt to "RTA", R.id.department_txt to "Public Transport", R.id.section_txt to "Buses",
            R.id.place_complain_txt to "Al Quoz", R.id.complaint_date_txt to "01/12/2026", R.id.detailes_complain_txt to "The bus did not stop")
            .forEach { (id, text) -> form.findViewById<TextView>(id)!!.let { if (it is AutoCompleteTextView) it.setText(text, false) else it.text = text } }
        // Off means not submitted before, which the first test expects to be filed as "0".
        form.findViewById<Switch>(R.id.switch_before)!!.isChecked = false
        // the flag is static: an earlier test's screen may have left a progress dialog counted as shown
        RTA.progressIsShowing = false
        form.findViewById<View>(R.id.madinati_submit_btn)!!.performClick()
        // Returns the nullable result of started(); the second test dereferences it with !!, so a
        // missing pop-up fails there.
        return started(hares, ErrorConnectionPopUP::class.java)
    }

    /**
     * Reads a field shaped {field: {und: [{value: ...}]}}, taking the first entry's value. A
     * missing key or an empty array throws JSONException.
     */
    private fun JSONObject.value(field: String) = getJSONObject(field).getJSONArray("und").getJSONObject(0).getString("value")

    @Test
    fun aComplaintNotSubmittedBeforeIsFiledSoWithTheCallersUaeNumber() {
        // The shared service is reset first, because the assertions count on complaints() holding
        // only this test's filings.
        val service = LegacyHttpStandIn.shared().apply { reset() }
        send(open())
        // single() requires exactly one recorded complaint, which is parsed back as JSON.
        val filed = JSONObject(service.complaints().single())
        // The typed number 1234567 is expected to be filed as 00971501234567, and the unchecked
        // switch as "0".
        assertEquals(listOf("0", "00971501234567"), listOf(filed.value("field_submitted_before"), filed.value("field_telephone")))
    }

    @Test
    fun aSecondComplaintFromTheSameFormIsFiledToo() {
        val service = LegacyHttpStandIn.shared().apply { reset() }
        val hares = open()
        send(hares)
        // The second send on the same screen must again start the pop-up, carrying the thank-you
        // title under the extra "tit".
        assertEquals(hares.getString(R.string.thankyou), send(hares)!!.getStringExtra("tit"))
        // Both submissions must reach the service, so two complaints are recorded.
        assertEquals(2, service.complaints().size)
    }

    @Test
    fun theNewReportTabShowsItsRequiredSubmittedFields() {
        val app = RuntimeEnvironment.getApplication()
        val hares = open()
        assertEquals(app.getString(R.string.hares_new_report), hares.findViewById<TextView>(R.id.newreport)!!.text.toString())
        // The required field's label is its string with " *" appended.
        assertEquals(app.getString(R.string.hares_submitted_to) + " *", hares.findViewById<TextView>(R.id.submited_to)!!.text.toString())
    }

    @Test
    fun theNewReportTabShowsTheComplaintFormsLabelledFields() {
        val app = RuntimeEnvironment.getApplication()
        val hares = open()
        // Tapping the header opens the first section of the form.
        hares.findViewById<View>(R.id.step1_header)!!.performClick()
        // Six idles of 100 ms let timed work posted by the tap, up to 600 ms in all, run before
        // visibility is checked.
        repeat(6) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        val intro = hares.findViewById<TextView>(R.id.intro_txt)!!
        // isShown needs the view and all its ancestors to be visible, and getGlobalVisibleRect
        // adds that part of it lies on screen.
        assertTrue(intro.isShown && intro.getGlobalVisibleRect(Rect()))
        assertEquals(app.getString(R.string.hares_you_are), hares.findViewById<TextView>(R.id.intro)!!.text.toString())
        assertEquals(app.getString(R.string.first_name), hares.findViewById<TextView>(R.id.fts_name_txt)!!.hint.toString())
    }

    @Test
    fun theAboutTabShowsItsPageAndTheFooterTabsAreBound() {
        val hares = open()
        val about = hares.supportFragmentManager.fragments.filterIsInstance<Hares_About>().single()
        // Stripping the asset prefix from the WebView's last URL leaves the path that assets.open
        // reads.
        val page = shadowOf(about.view!!.findViewById<WebView>(R.id.web)!!).lastLoadedUrl.removePrefix("file:///android_asset/")
        assertTrue(hares.assets.open(page).bufferedReader().readText().contains("<title>About Al Harees</title>"))
        // This only checks that a click listener is set on the home footer, not what the listener
        // does.
        assertTrue(hares.findViewById<View>(R.id.home_footer)!!.hasOnClickListeners())
    }
}
