/*
 * Registers a Salik account with its PIN and balance on LegacyHttpsStandIn and opens
 * view_salik_balance. The test enters the account and PIN, taps submit and waits until the result
 * view has text. The balance is expected followed by the aed string. end() resets the https
 * service before taking the screen down.
 */
package com.cysaria.rtadubai.serviceDashboard.salik.Check_balance

import android.widget.EditText
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.waitFor
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.backend.LegacyHttpStandIn
import standin.backend.LegacyHttpsStandIn

/** Salik balance (older app's Salik page): the account and PIN go to the Salik balance enquiry over https; the screen
 *  shows the balance out of the SOAP reply. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class SalikBalanceCheckTest {

    private lateinit var screen: ActivityController<view_salik_balance>

    @After
    fun end() {
        LegacyHttpsStandIn.shared().reset()
        screen.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun anAccountWithItsPinShowsItsBalance() {
        LegacyHttpStandIn.shared()
        // Registers account 31234567 with PIN 4321 and balance 75.50.
        LegacyHttpsStandIn.shared().addSalikAccount("31234567", "4321", "75.50")
        screen = Robolectric.buildActivity(view_salik_balance::class.java).setup()
        val check = screen.get()
        check.findViewById<EditText>(R.id.lookup_input1)!!.setText("31234567")
        check.findViewById<EditText>(R.id.lookup_input2)!!.setText("4321")
        check.findViewById<TextView>(R.id.lookup_submit)!!.performClick()
        val result = check.findViewById<TextView>(R.id.lookup_result)!!
        // waitFor repeats until the result text is non-empty, since the reply arrives after the
        // tap returns.
        waitFor { result.text.isNotEmpty() }
        // For balance 75.50 the expected text is "75.50 " followed by the aed string.
        assertEquals("75.50 " + RuntimeEnvironment.getApplication().getString(R.string.aed), result.text.toString())
    }
}
