/*
 * Builds pop-up screens and keeps each controller in screens so end() can tear them all down. One
 * test opens ComingSoon with link "13", taps its visible register button and expects the "ok"
 * extra of the result intent to be "register". The other opens ErrorConnectionPopUP with a title
 * and message and checks that the description view shows the message.
 */
package com.cysaria.rtadubai.projectUtils.pop_ups

import android.content.Intent
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The way into registration (older app): a guest's log-in-or-register choice answers "register", and registration's
 *  sign-up welcome pop-up opens with its message. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class RegisterChoiceTest {

    /**
     * Holds every controller a test builds; end() destroys each in turn.
     */
    private val screens = ArrayList<ActivityController<*>>()

    @After
    fun end() {
        screens.forEach { it.pause().stop().destroy() }
        // Drains work posted during teardown so it cannot reach the next test.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theGuestsChoiceAnswersRegister() {
        val app = RuntimeEnvironment.getApplication()
        val choice = Robolectric.buildActivity(ComingSoon::class.java, Intent(app, ComingSoon::class.java).putExtra("link", "13"))
            .setup().also { screens.add(it) }.get()
        val register = choice.findViewById<TextView>(R.id.register_button)!!
        // isShown requires the button and all its ancestors to be visible.
        assertEquals(true, register.isShown)
        register.performClick()
        // resultIntent is the intent the screen passed to setResult.
        assertEquals("register", shadowOf(choice).resultIntent.getStringExtra("ok"))
    }

    @Test
    fun theSignUpWelcomeShowsItsMessage() {
        val app = RuntimeEnvironment.getApplication()
        val welcome = Robolectric.buildActivity(ErrorConnectionPopUP::class.java, Intent(app, ErrorConnectionPopUP::class.java)
            .putExtra("tit", app.getString(R.string.rta_account_sign_up)).putExtra("msg", app.getString(R.string.welcom_to_our_registeration)))
            .setup().also { screens.add(it) }.get()
        // Only the message is checked; the title goes in under "tit" and is not asserted.
        assertEquals(app.getString(R.string.welcom_to_our_registeration), welcome.findViewById<TextView>(R.id.description)!!.text.toString())
    }
}
