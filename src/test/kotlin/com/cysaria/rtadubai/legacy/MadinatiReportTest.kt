package com.cysaria.rtadubai.legacy

import android.graphics.Bitmap
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.widget.EditText
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.landscapeScreens.Madinati.NewReport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.LegacyHttpStandIn
import java.io.File

/** Madinati (older app): Send on the new-report page takes a token, files the case, then uploads and joins its photo. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class MadinatiReportTest {

    @Test
    fun aNewReportIsSentWithItsPhoto() {
        val service = LegacyHttpStandIn.shared().apply { reset() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        NewReport.clearData()
        val photo = File(activity.cacheDir, "pothole.jpg")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        RTA.madinatiForm.setPhoto1_path(photo.path)
        RTA.madinatiForm.setLocation("25.2048,55.2708")
        val page = NewReport()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val v = page.view!!
        v.findViewById<EditText>(R.id.madinati_specify)!!.setText("Broken street light")
        v.findViewById<EditText>(R.id.madinati_first_name)!!.setText("Sara")
        v.findViewById<EditText>(R.id.madinati_mobile)!!.setText("971500000002")
        v.findViewById<EditText>(R.id.madinati_email)!!.setText("sara@mail.example")
        v.findViewById<android.view.View>(R.id.madinati_submit)!!.performClick()
        val status = v.findViewById<TextView>(R.id.madinati_status)!!
        val sent = activity.getString(R.string.madinati_sent)
        val end = System.currentTimeMillis() + 20_000
        while (status.text.toString() != sent && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(sent, status.text.toString())
        val report = service.madinatiReports().single()
        assertEquals("Broken street light", report["title"])
        assertEquals(listOf("pothole.jpg"), report["photos"])
    }
}
