/*
 * Shows OTPSuccessDialogPopup on a bare FragmentActivity after its title, description and
 * positive-button text are set as arguments, then checks the views it renders. The arguments are
 * added before show(). executePendingTransactions() makes the dialog's view exist before the test
 * reads it.
 */
package com.cysaria.rtadubai.loginAndRegistration.otpPopUps

import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The code success popup (older app): it shows the title, message and button that its caller gives it. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class OtpSuccessPopupTest {

    @Test
    fun thePopupShowsTheTextItWasGiven() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val popup = OTPSuccessDialogPopup.newInstance()
        popup.addArgument(OTPSuccessDialogPopup.ArgumentsKeys.Title, "Congratulations")
        popup.addArgument(OTPSuccessDialogPopup.ArgumentsKeys.Description, "Your account was created")
        popup.addArgument(OTPSuccessDialogPopup.ArgumentsKeys.PositiveButton, "Login")
        popup.show(activity.supportFragmentManager, "success")
        activity.supportFragmentManager.executePendingTransactions()
        // Non-null only because the show transaction was executed on the line above.
        val view = popup.view!!
        assertEquals("Congratulations", view.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Your account was created", view.findViewById<TextView>(R.id.message_text)!!.text.toString())
        // The ok view is shown and positive_button is hidden, even though a PositiveButton
        // argument was given.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ok)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.positive_button)!!.visibility)
    }
}
