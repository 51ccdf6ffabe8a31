/*
 * Opens NotExpired as a login prompt, taps its Login button and checks that Login is the next
 * started activity. It then stops the prompt as though covered, checks the prompt is not
 * finishing, and delivers RESULT_OK from Login back to it. The prompt's own result is expected to
 * carry loginStarted set to true.
 */
package com.cysaria.rtadubai.projectUtils.pop_ups

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.rightMenu.settingsMenu.Login
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The "login required" prompt (older app, NotExpired with isForLogin): its Login button opens the sign-in screen, and
 *  a sign-in there answers the prompt's caller. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class LoginPromptTest {

    @Test
    fun aSignInFromThePromptReachesItsCaller() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(NotExpired::class.java, Intent(app, NotExpired::class.java)
            .putExtra("isForLogin", true).putExtra("title", app.getString(R.string.login_required))
            .putExtra("msg", app.getString(R.string.please_login))).setup()
        val prompt = screen.get()
        prompt.findViewById<TextView>(R.id.login_button)!!.performClick()
        // nextStartedActivity takes the intent the prompt started, whose component must be Login.
        val login = shadowOf(prompt).nextStartedActivity
        assertEquals(Login::class.java.name, login.component!!.className)
        screen.pause().stop()   // the sign-in screen covers the prompt
        // The prompt must stay alive while Login is on top; otherwise it has no result to pass
        // back to its caller.
        assertFalse(prompt.isFinishing)
        // receiveResult matches the intent to the one the prompt started and calls its
        // onActivityResult with that request code.
        shadowOf(prompt).receiveResult(login, Activity.RESULT_OK, Intent())
        // getBooleanExtra defaults to false, so a missing extra fails the check.
        assertEquals(true, shadowOf(prompt).resultIntent.getBooleanExtra("loginStarted", false))
    }
}
