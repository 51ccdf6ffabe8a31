package com.cysaria.rtadubai.legacy

import android.widget.AutoCompleteTextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.loginAndRegistration.registration.RegistrationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Registration (older app, opened from the dashboard's guest pop-up): its second step offers the nationalities of
 *  the bundled iam_nationality.json, sorted by name. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class RegistrationNationalitiesTest {

    private lateinit var screen: ActivityController<RegistrationActivity>

    @After
    fun end() {
        screen.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theSecondStepOffersTheNationalities() {
        screen = Robolectric.buildActivity(RegistrationActivity::class.java).setup().visible()
        ShadowLooper.idleMainLooper()
        val field = screen.get().findViewById<AutoCompleteTextView>(R.id.nationality_text)!!
        assertEquals(9, field.adapter.count)
        assertEquals("Egypt", field.adapter.getItem(0).toString())
    }
}
