package com.cysaria.rtadubai.legacy

import android.graphics.Bitmap
import android.view.View
import android.support.v4.app.FragmentActivity
import android.widget.EditText
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.onTop
import com.cysaria.rtadubai.waitFor
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.landscapeScreens.Madinati.History
import com.cysaria.rtadubai.landscapeScreens.Madinati.History_adapter
import com.cysaria.rtadubai.landscapeScreens.Madinati.History_entity
import com.cysaria.rtadubai.landscapeScreens.Madinati.Madinati
import com.cysaria.rtadubai.landscapeScreens.RTA_Locations.RTA_location_fra
import android.hardware.Sensor
import android.hardware.SensorManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.junit.Assert.assertTrue
import java.util.Date
import com.cysaria.rtadubai.landscapeScreens.Madinati.NewReport
import com.cysaria.rtadubai.otherProjectScreens.madinatiPortrait.MadinatiPortrait
import android.widget.ListView
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import standin.backend.LegacyHttpStandIn
import java.io.File

/** Madinati (older app): Send on the new-report page takes a token, files the case, then uploads and joins its photo;
 *  on the Madinati page, a report sent is listed on the History tab, and a row without a reference shows "-"; the
 *  screen turned on its side lists each RTA centre once (a search that matches none empties the list) and closes when
 *  the device is tilted back. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class MadinatiReportTest {

    /** A blank report form, placed in Dubai, with the report service emptied. */
    private fun newForm() = LegacyHttpStandIn.shared().apply {
        reset()
        NewReport.clearData()
        // The location is a single "lat,lng" string: 25.2048 north, 55.2708 east.
        RTA.madinatiForm.setLocation("25.2048,55.2708")
    }

    /** Fills the page's fields and sends the report; the status, once it says sent. */
    private fun send(page: View, fields: Map<Int, String>): TextView {
        // Each id must name an EditText on the page; otherwise findViewById gives null and the !!
        // fails.
        fields.forEach { (id, text) -> page.findViewById<EditText>(id)!!.setText(text) }
        page.findViewById<View>(R.id.madinati_submit)!!.performClick()
        val status = page.findViewById<TextView>(R.id.madinati_status)!!
        // The click only starts the sending, so the status text is polled until it reads the sent
        // string.
        waitFor { status.text.toString() == page.context.getString(R.string.madinati_sent) }
        return status
    }

    @Test
    fun aNewReportIsSentWithItsPhoto() {
        val service = newForm()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val photo = File(activity.cacheDir, "pothole.jpg")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        RTA.madinatiForm.setPhoto1_path(photo.path)
        val page = NewReport()
        // commitNow attaches the fragment at once, so page.view exists on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val status = send(page.view!!, mapOf(R.id.madinati_specify to "Broken street light", R.id.madinati_first_name to "Sara",
            R.id.madinati_mobile to "971500000002", R.id.madinati_email to "sara@mail.example"))
        assertEquals(activity.getString(R.string.madinati_sent), status.text.toString())
        val report = service.madinatiReports().single()
        assertEquals("Broken street light", report["title"])
        assertEquals(listOf("pothole.jpg"), report["photos"])
    }

    @Test
    fun aSentReportIsListedInTheHistory() {
        newForm()
        val screen = onTop(MadinatiPortrait::class.java).visible().get()
        send(screen.supportFragmentManager.fragments.filterIsInstance<NewReport>().single().view!!, mapOf(R.id.madinati_specify to "Fallen road sign",
            R.id.madinati_street to "Al Wasl Road", R.id.madinati_first_name to "Sara", R.id.madinati_mobile to "971500000002"))
        // The history frame's click switches to the History tab. The one-second idle lets its list
        // fill, and childCount counts only rows that are laid out, which needs the screen made
        // visible.
        screen.findViewById<View>(R.id.history_frame)!!.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val list = screen.supportFragmentManager.fragments.filterIsInstance<History>().single().view!!.findViewById<ListView>(R.id.history_listView)!!
        assertEquals(1, list.childCount)
        assertEquals("Al Wasl Road", list.getChildAt(0).findViewById<TextView>(R.id.street)!!.text.toString())
    }

    @Test
    fun aHistoryRowWithoutAReferenceShowsADashNotTheRowBefore() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = History_adapter(listOf(History_entity(Date(), "Al Wasl Road", "1").apply { setRef("MAD-100") },
            History_entity(Date(), "Sheikh Zayed Road", "2")), activity)
        // The view made for the first entity, which shows MAD-100, is handed back to draw the
        // second entity, which has no reference. The row's ref text must therefore be rewritten to
        // "-" rather than keep MAD-100.
        val row = adapter.getView(0, null, null)
        adapter.getView(1, row, null)
        assertEquals("-", row.findViewById<TextView>(R.id.ref)!!.text.toString())
    }

    @Test
    fun turnedOnItsSideMadinatiListsEachCentreOnceAndASearchMatchingNoneEmptiesTheList() {
        LegacyHttpStandIn.shared()
        val madinati = Robolectric.buildActivity(Madinati::class.java).setup().visible()
        madinati.get().findViewById<View>(R.id.location)!!.performClick()
        val page = madinati.get().supportFragmentManager.fragments.filterIsInstance<RTA_location_fra>().single().view!!
        val list = page.findViewById<ListView>(R.id.main_list_view)!!
        // The centres arrive after setup, so the count is polled until it is above zero; 5 rows
        // means each centre is listed once.
        waitFor { (list.adapter?.count ?: 0) > 0 }
        assertEquals(5, list.adapter.count)
        page.findViewById<EditText>(R.id.search)!!.setText("Jumeirah")
        // No idle comes before this check, so the emptied list is read straight after setText.
        assertEquals(0, list.adapter.count)
        madinati.pause().stop().destroy()
    }

    @Test
    fun turnedOnItsSideMadinatiClosesWhenTheDeviceIsTiltedBack() {
        val sensors = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        // The orientation sensor is added before Madinati is built, so it is already present while
        // the screen sets up.
        val orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION).also { sensors.addSensor(it) }
        val madinati = Robolectric.buildActivity(Madinati::class.java).setup().visible()
        // azimuth 10, pitch -80, roll 5: the device stands upright again
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, floatArrayOf(10f, -80f, 5f)).build())
        // One event with a pitch of -80 is enough: the screen is finishing right after it, without
        // the looper being idled.
        assertTrue(madinati.get().isFinishing)
        madinati.pause().stop().destroy()
    }
}
