package com.cysaria.rtadubai.loginAndRegistration.registration

import android.support.v4.view.ViewPager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.allFragments
import com.cysaria.rtadubai.onTop
import com.cysaria.rtadubai.waitFor
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.loginAndRegistration.registration.pagerScreens.RegistrationFirstStepFragment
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
import standin.backend.LegacyHttpStandIn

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

    @Test
    fun aUserNameTypedBackToTheCheckedOneIsCheckedAgainAndTheAccountStepGoesOn() {
        val step = accountStep()
        val free = step.findViewById<View>(R.id.user_name_true_icon)!!
        leaveUserName(step, "omar.saeed")
        assertEquals(View.VISIBLE, free.visibility)
        // a slip, typed back (with the space a keyboard's suggestion leaves) before leaving the field:
        // the name is checked again and shown free, and the form takes it
        leaveUserName(step, "omar.saee", "omar.saeed ")
        assertEquals(View.VISIBLE, free.visibility)
        assertEquals(RegistrationActivity.STEP_2, continueWith(step))
    }

    @Test
    fun aUserNameWithASpaceIsRefusedThoughNobodyHasIt() {
        val step = accountStep()
        leaveUserName(step, "omar saeed")
        assertEquals(View.VISIBLE, step.findViewById<View>(R.id.user_name_true_icon)!!.visibility)
        assertEquals(RegistrationActivity.STEP_1, continueWith(step))
    }

    /** The account step of a newly opened registration, the stand-in's users cleared. */
    private fun accountStep(): View {
        LegacyHttpStandIn.shared().reset()
        screen = onTop(RegistrationActivity::class.java)
        ShadowLooper.idleMainLooper()
        return screen.get().allFragments().filterIsInstance<RegistrationFirstStepFragment>().first().view!!
    }

    /** Types each of [texts] in turn in the user-name field, then leaves it for the email field, as the name is checked then. */
    private fun leaveUserName(step: View, vararg texts: String) {
        val name = step.findViewById<EditText>(R.id.user_name_edit_text)!!
        name.requestFocus()
        texts.forEach { name.setText(it) }
        step.findViewById<EditText>(R.id.email_edit_text)!!.requestFocus()
        waitFor { step.findViewById<View>(R.id.user_name_true_icon)!!.visibility == View.VISIBLE }
    }

    /** Fills the step's other fields and presses Continue; the step that the pager then shows. */
    private fun continueWith(step: View): Int {
        step.findViewById<EditText>(R.id.email_edit_text)!!.setText("omar@example.ae")
        step.findViewById<EditText>(R.id.number)!!.setText("1234567")
        step.findViewById<EditText>(R.id.password_edit_text)!!.setText("Secret@123")
        step.findViewById<EditText>(R.id.confirm_password_edit_text)!!.setText("Secret@123")
        step.findViewById<View>(R.id.continue_button)!!.performClick()
        return screen.get().findViewById<ViewPager>(R.id.registeration_pager)!!.currentItem
    }
}
