package com.cysaria.rtadubai.loginAndRegistration.registration

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.onTop
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Registration (older app) starts with its App Indexing client connected on the main looper and shows the account step and the nationality step, with its footer tabs bound. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class RegistrationStartTest {

    private lateinit var screen: ActivityController<RegistrationActivity>

    @After
    fun end() {
        screen.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun registrationOpensOnItsAccountAndNationalitySteps() {
        screen = onTop(RegistrationActivity::class.java)
        ShadowLooper.idleMainLooper()
        val activity = screen.get()
        assertFalse(activity.isFinishing)
        assertNotNull(activity.findViewById<EditText>(R.id.user_name_edit_text))
        assertNotNull(activity.findViewById<EditText>(R.id.nationality_text))
        assertTrue(activity.findViewById<View>(R.id.home_footer)!!.hasOnClickListeners())
        // the steps' forms tell what to type and press: their fields' hints and the Continue button's text
        assertEquals(listOf("User name", "Email address", "Password", "First name", "Nationality"),
            listOf(R.id.user_name_edit_text, R.id.email_edit_text, R.id.password_edit_text, R.id.first_name_text, R.id.nationality_text)
                .map { activity.findViewById<EditText>(it)!!.hint?.toString() })
        assertEquals("Continue", activity.findViewById<TextView>(R.id.continue_button)!!.text.toString())
    }
}
