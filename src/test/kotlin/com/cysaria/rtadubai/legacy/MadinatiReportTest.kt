package com.cysaria.rtadubai.legacy

import android.graphics.Bitmap
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.widget.EditText
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.landscapeScreens.Madinati.History
import com.cysaria.rtadubai.landscapeScreens.Madinati.NewReport
import com.cysaria.rtadubai.otherProjectScreens.madinatiPortrait.MadinatiPortrait
import android.app.ActivityManager
import android.content.ComponentName
import android.widget.ListView
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.LegacyHttpStandIn
import java.io.File

/** Madinati (older app): Send on the new-report page takes a token, files the case, then uploads and joins its photo;
 *  on the Madinati page, a report sent is listed on the History tab. */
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

    @Test
    fun aSentReportIsListedInTheHistory() {
        LegacyHttpStandIn.shared().reset()
        NewReport.clearData()
        RTA.madinatiForm.setLocation("25.2048,55.2708")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(ActivityManager.RunningTaskInfo().apply {
            topActivity = ComponentName(app, MadinatiPortrait::class.java)
        }))
        val screen = Robolectric.buildActivity(MadinatiPortrait::class.java).setup().visible().get()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<NewReport>().single().view!!
        page.findViewById<EditText>(R.id.madinati_specify)!!.setText("Fallen road sign")
        page.findViewById<EditText>(R.id.madinati_street)!!.setText("Al Wasl Road")
        page.findViewById<EditText>(R.id.madinati_first_name)!!.setText("Sara")
        page.findViewById<EditText>(R.id.madinati_mobile)!!.setText("971500000002")
        page.findViewById<android.view.View>(R.id.madinati_submit)!!.performClick()
        val status = page.findViewById<TextView>(R.id.madinati_status)!!
        val end = System.currentTimeMillis() + 20_000
        while (status.text.toString() != screen.getString(R.string.madinati_sent) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        screen.findViewById<android.view.View>(R.id.history_frame)!!.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val list = screen.supportFragmentManager.fragments.filterIsInstance<History>().single().view!!.findViewById<ListView>(R.id.history_listView)!!
        assertEquals(1, list.childCount)
        assertEquals("Al Wasl Road", list.getChildAt(0).findViewById<TextView>(R.id.street)!!.text.toString())
    }
}
