package com.cysaria.rtadubai.legacy

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.allFragments
import com.cysaria.rtadubai.mobileFirst
import com.cysaria.rtadubai.onTop
import com.cysaria.rtadubai.signIn
import com.cysaria.rtadubai.started
import com.cysaria.rtadubai.waitFor
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.MainDashboard.Dashboard1
import com.cysaria.rtadubai.MainDashboard.MainDashboardFragment
import com.cysaria.rtadubai.backend.Model.forgetPassword.ForgetPasswordModel
import com.cysaria.rtadubai.loginAndRegistration.ForgetPassword.ForgetPassword_Activity
import com.cysaria.rtadubai.loginAndRegistration.ResetPassword.ResetPassword_Activity
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.Menu_screens.Tablet_Profile_menu
import com.cysaria.rtadubai.projectUtils.pop_ups.ErrorConnectionPopUP
import org.robolectric.shadows.ShadowLooper
import com.cysaria.rtadubai.loginAndRegistration.login.Login_IAM
import com.cysaria.rtadubai.loginAndRegistration.otpPopUps.OTPTimeOutDialogPopup
import com.cysaria.rtadubai.loginAndRegistration.otpPopUps.OTPgeneralPopUp
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.LegacyHttpStandIn

/** Forgotten password (older app): the user name is looked up at the IAM gateway to find where the code can go; from the
 *  sign-in screen, the code sent there and checked lets the new password be set, which then signs in from the dashboard,
 *  which then greets the user. Change password (a signed-in user, from the menu's profile page): a wrong current password
 *  is refused; the right one, with the code checked, sets the new password, which then signs in. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class ForgotPasswordLookupTest {

    /**
     * The success callback's three values in the order they arrive; the first test finds mail,
     * mobile and traffic number in these slots, whatever the parameter names say.
     */
    private var found: List<String?>? = null
    private var failure: String? = null
    /**
     * Kept apart from failure because the failure response may be null, and the wait in lookUp
     * still has to end then.
     */
    private var failed = false

    /**
     * JUnit builds a new test instance for each test, so found, failure and failed start empty on
     * every call made here.
     */
    private fun lookUp(userName: String) {
        val model = ForgetPasswordModel(RuntimeEnvironment.getApplication())
        // The delegate is set before the request is started, so either outcome lands in the fields
        // above.
        model.set_On_GetUserProfile_delegate(object : ForgetPasswordModel.On_GetUserProfile_delegate {
            override fun On_GetUserProfile_success(name: String?, uid: String?, nationality: String?) {
                found = listOf(name, uid, nationality)
            }

            override fun On_GetUserProfile_failure(response: String?) {
                failure = response
                failed = true
            }
        })
        model.getUserProfileAccordingToUsername(userName)
        // Either outcome ends the wait: success fills found, failure sets failed.
        waitFor { found != null || failed }
    }

    @Test
    fun aKnownUserNameGivesTheAccountsMailMobileAndTrafficFile() {
        LegacyHttpStandIn.shared().apply {
            reset()
            addUser("ahmed.k", mapOf("mail" to "ahmed@mail.example", "mobile" to "971500000001",
                "trafficNo" to "50001234", "first_name_en" to "Ahmed"))
        }
        lookUp("ahmed.k")
        assertEquals(listOf("ahmed@mail.example", "971500000001", "50001234"), found)
    }

    @Test
    fun anUnknownUserNameIsToldThatTheUserDoesNotExist() {
        // After the reset no user is added, so the name "nobody" cannot match one.
        LegacyHttpStandIn.shared().reset()
        lookUp("nobody")
        // The failure carries the app's own localized text, so it is compared with the string
        // resource rather than a literal.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_not_exist), failure)
    }

    /** After save: the code goes by e-mail and the user types the one the stand-in sent. */
    private fun codeByMail(reset: android.support.v4.app.FragmentActivity, iam: LegacyHttpStandIn) {
        // where the code goes: by e-mail
        waitFor { reset.supportFragmentManager.fragments.any { it is OTPTimeOutDialogPopup } }
        // single() fails the test if no pop-up or more than one is showing; the wait above makes
        // sure one has been added.
        reset.supportFragmentManager.fragments.filterIsInstance<OTPTimeOutDialogPopup>().single().view!!
            .findViewById<View>(R.id.positive_button)!!.performClick()
        // Robolectric's next-started-activity queue drops each entry as it is read, so the match
        // is kept inside the wait rather than read again afterwards.
        var asked: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitFor {
            shadowOf(reset).nextStartedActivityForResult?.takeIf { it.intent.component?.className == OTPgeneralPopUp::class.java.name }
                ?.also { asked = it } != null
        }
        // Built from the exact intent the screen asked with, so the code screen gets its extras.
        val otp = Robolectric.buildActivity(OTPgeneralPopUp::class.java, asked!!.intent).setup().get()
        // The code is always the one issued for ahmed.k, so this helper only serves that user.
        otp.findViewById<EditText>(R.id.opt_veritfication_hiden)!!.setText(iam.lastCode("ahmed.k"))
        otp.findViewById<TextView>(R.id.verify_button)!!.performClick()
        // Robolectric does not pass results between activities built on their own, so the code
        // screen's result is delivered to the asking screen here.
        shadowOf(reset).receiveResult(asked!!.intent, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)
    }

    @Test
    fun theMailedCodeLetsTheUserSetANewPasswordThatSignsIn() {
        val iam = ahmed()
        val login = Robolectric.buildActivity(Login_IAM::class.java).setup().get()
        login.findViewById<View>(R.id.lookup_link)!!.performClick()
        // the task that the host shows (Dashboard1's screens ask for it)
        val reset = onTop(ForgetPassword_Activity::class.java, shadowOf(login).nextStartedActivity).get()
        reset.findViewById<EditText>(R.id.username)!!.setText("ahmed.k")
        reset.findViewById<EditText>(R.id.password)!!.setText("Secret@123")
        reset.findViewById<EditText>(R.id.confirm_password)!!.setText("Secret@123")
        // Both password fields match, so save goes on to the code step.
        reset.findViewById<View>(R.id.save)!!.performClick()
        codeByMail(reset, iam)
        // the password is set: the dashboard opens to sign in again
        val home = started(reset, Dashboard1::class.java)
        assertTrue(home!!.getBooleanExtra("loginAfterForgetPassword", false))

        // signing in from the dashboard's greeting (Login in its pop-up) with the new password: the dashboard greets Ahmed
        val dashboard = onTop(Dashboard1::class.java, home).visible().get()
        // Runs the main looper's queued work so the dashboard's fragments exist before they are
        // searched.
        ShadowLooper.idleMainLooper()
        fun greeting(screen: Dashboard1) = screen.allFragments().filterIsInstance<MainDashboardFragment>().single().view!!
            .findViewById<TextView>(R.id.hello)!!
        greeting(dashboard).performClick()
        val choice = shadowOf(dashboard).nextStartedActivityForResult!!.intent
        // Answering the greeting's choice with ok=link leads the dashboard to ask for a sign-in,
        // read on the next line.
        shadowOf(dashboard).receiveResult(choice, Activity.RESULT_OK, android.content.Intent().putExtra("ok", "link"))
        val asked = shadowOf(dashboard).nextStartedActivityForResult!!.intent
        val signing = signIn("ahmed.k", "Secret@123", asked)
        shadowOf(dashboard).receiveResult(asked, shadowOf(signing).resultCode, shadowOf(signing).resultIntent)
        // A successful sign-in starts a fresh Dashboard1; that new screen, not the old one, shows
        // the greeting.
        val again = onTop(Dashboard1::class.java, started(dashboard, Dashboard1::class.java)!!).visible().get()
        ShadowLooper.idleMainLooper()
        assertEquals("Hi, Ahmed", greeting(again).text.toString())
    }

    /** Ahmed (ahmed.k at the IAM gateway, signing in with nothing yet). */
    private fun ahmed(): LegacyHttpStandIn {
        val iam = LegacyHttpStandIn.shared().apply {
            reset()
            addUser("ahmed.k", mapOf("mail" to "ahmed@mail.example", "mobile" to "971500000001", "first_name_en" to "Ahmed",
                "last_name_en" to "Khalid", "first_name_ar" to "أحمد", "last_name_ar" to "خالد", "middlename_ar" to "",
                "middlename_en" to "", "preferred_language" to "en", "nationality_en" to "UAE", "nationality_id" to "784",
                "preferred_communication" to "email", "title_id" to "1"))
        }
        // Called here only for its effect; the change-password test uses the value it returns.
        mobileFirst()
        return iam
    }

    @Test
    fun aSignedInUserChangesThePasswordFromTheProfileMenuAndSignsInWithTheNewOne() {
        val iam = ahmed()
        mobileFirst().addUser("ahmed.k", "Secret@123", mapOf("first_name_en" to "Ahmed", "last_name_en" to "Khalid",
            "first_name_ar" to "أحمد", "last_name_ar" to "خالد", "middlename_ar" to "", "middlename_en" to "", "mobile" to "971500000001",
            "mail" to "ahmed@mail.example", "preferred_language" to "en", "nationality_en" to "UAE", "nationality_id" to "784",
            "preferred_communication" to "email", "title_id" to "1"))
        assertEquals(Activity.RESULT_OK, shadowOf(signIn("ahmed.k", "Secret@123")).resultCode)
        val dashboard = onTop(Dashboard1::class.java).visible().get()
        ShadowLooper.idleMainLooper()
        dashboard.allFragments().filterIsInstance<Tablet_Profile_menu>().single().view!!
            .findViewById<View>(R.id.ChangePasswordRelative)!!.performClick()
        val change = Robolectric.buildActivity(ResetPassword_Activity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        // Runs the whole change on the same screen, overwriting the fields each time, and returns
        // the message of the pop-up it ends in, or null if none starts.
        fun tryChange(current: String): String? {
            change.findViewById<EditText>(R.id.old_password)!!.setText(current)
            change.findViewById<EditText>(R.id.password)!!.setText("Better@456")
            change.findViewById<EditText>(R.id.confirm_password)!!.setText("Better@456")
            change.findViewById<View>(R.id.save)!!.performClick()
            // The code step comes before the verdict even when the current password is wrong.
            codeByMail(change, iam)
            return started(change, ErrorConnectionPopUP::class.java)?.getStringExtra("msg")
        }
        assertEquals(change.getString(R.string.old_password_wrong), tryChange("Wrong@000"))
        assertEquals(change.getString(R.string.password_reset), tryChange("Secret@123"))
        assertEquals(Activity.RESULT_OK, shadowOf(signIn("ahmed.k", "Better@456")).resultCode)
    }
}
