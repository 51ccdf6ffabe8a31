package com.cysaria.rtadubai.legacy

import android.app.Activity
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.loginAndRegistration.login.Login_IAM
import com.cysaria.rtadubai.serviceDashboard.Parking.click_add
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.backend.LegacyHttpStandIn
import standin.backend.MobileFirstStandIn

/**
 * The older app's jobs on its MobileFirst server (the stand-in): signing in with the IAM account, and the parking
 * zones that Click & Park lists. The client answers on its own thread; the screens show the answer.
 */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class MobileFirstJobsTest {

    private var screen: ActivityController<out Activity>? = null
    private val server = MobileFirstStandIn.shared()

    @Before
    fun start() {
        LegacyHttpStandIn.shared()
        server.reset()
        RTA.is_Connected = false
    }

    @After
    fun end() {
        screen?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper()
        server.reset()
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!what() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun aRegisteredUserSignsInWithItsPasswordOnly() {
        server.addUser("ahmed@example.ae", "Secret123", mapOf("first_name_en" to "Ahmed", "last_name_en" to "Khalid",
            "first_name_ar" to "أحمد", "last_name_ar" to "خالد", "preferred_language" to "en", "nationality_en" to "UAE",
            "nationality_id" to "784", "preferred_communication" to "email", "title_id" to "1", "mobile" to "971500000001",
            "middlename_ar" to "", "middlename_en" to ""))
        val login = Robolectric.buildActivity(Login_IAM::class.java).setup().also { screen = it }.get()
        val result = login.findViewById<TextView>(R.id.lookup_result)!!
        login.findViewById<EditText>(R.id.lookup_input1)!!.setText("ahmed@example.ae")
        login.findViewById<EditText>(R.id.lookup_input2)!!.setText("wrong")
        login.findViewById<TextView>(R.id.lookup_submit)!!.performClick()
        waitFor { result.text.isNotEmpty() }
        assertTrue(result.text.toString(), result.text.startsWith("PROCEDURE_ERROR"))
        assertFalse(login.isFinishing)

        login.findViewById<EditText>(R.id.lookup_input2)!!.setText("Secret123")
        login.findViewById<TextView>(R.id.lookup_submit)!!.performClick()
        waitFor { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(RTA.loggedin)
        assertEquals(listOf("authenticationIAM.authenticate", "authenticationIAM.authenticate"), server.invoked())
    }

    @Test
    fun clickAndParkListsTheServersZonesAndKeepsThePickedOne() {
        server.setZones(listOf(mapOf("zoneNo" to "326A", "zoneDescEng" to "Al Mankhool", "zoneDescNat" to "المنخول",
            "status" to "Active", "maxDuration" to "240", "type" to "A")))
        val park = Robolectric.buildActivity(click_add::class.java).setup().also { screen = it }.get()
        waitFor { park.selectZoneAdded }
        ShadowLooper.idleMainLooper()
        val list = park.findViewById<ListView>(R.id.all_zine_list)!!
        assertEquals("the header and the one zone", 2, list.adapter.count)
        list.performItemClick(null, 1, list.getItemIdAtPosition(1))
        assertEquals("326A  Al Mankhool", park.findViewById<TextView>(R.id.selected_zone)!!.text.toString())
    }
}
