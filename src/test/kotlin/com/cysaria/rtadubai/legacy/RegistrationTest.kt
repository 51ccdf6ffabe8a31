/*
 * Runs the older registration flow against LegacyHttpStandIn and the mobileFirst server.
 * RegisterModel sends the createUser code by mail, and the delegate captures the reply. OTPpopUp
 * is opened with that reply and the form as Gson JSON extras. The test types the code the IAM
 * object recorded for the mail and verifies, waits for the form to hide, then signs in with the
 * same password. Two smaller tests make an account directly and read the profile back, and open
 * the form from a reply without a time left.
 */
package com.cysaria.rtadubai.legacy

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.mobileFirst
import com.cysaria.rtadubai.signIn
import com.cysaria.rtadubai.waitFor
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.backend.Entity.iamServices.OtpEntity
import com.cysaria.rtadubai.backend.Entity.iamServices.UserRegisterdata
import com.cysaria.rtadubai.backend.Entity.iamServices.otpMethodName
import com.cysaria.rtadubai.backend.Model.register.RegisterModel
import com.cysaria.rtadubai.backend.Model.register.ServicesUrl
import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall
import com.cysaria.rtadubai.loginAndRegistration.otpPopUps.OTPpopUp
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.json.JSONObject
import org.robolectric.annotation.Config
import standin.backend.LegacyHttpStandIn

/**
 * Registration (older app): the code mailed for createUser (four digits, as the OTP screen's boxes take it, with its
 * time left and its Verify button shown) is verified, the account is made with its password sent encrypted (Base64 with a line end, which the request carries
 * encoded), and the new user then signs in with that password.
 */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class RegistrationTest {

    @Test
    fun aRegisteredUserConfirmsTheMailedCodeAndSignsIn() {
        // The shared IAM object is reset first, so lastCode and the profile lookup only see what
        // this test sends.
        val iam = LegacyHttpStandIn.shared().apply { reset() }
        mobileFirst()
        var sent: OtpEntity? = null
        RegisterModel(RuntimeEnvironment.getApplication()).apply {
            set_On_sendOTP_delegeate(object : RegisterModel.On_sendOTP_delegeate {
                override fun On_sendOTP_Success(otpEntity: OtpEntity, success: Boolean) { sent = otpEntity }
                // Any send failure throws, ending the test with the service's error rather than a
                // timeout in waitFor.
                override fun On_sendOTP_Failure(error: String?, errorCode: String?) = throw AssertionError(error)
            })
        }.sendOtp(OtpEntity().apply {
            userId = "sara.ali"; emailID = "sara@example.ae"; methodName = otpMethodName.CREATEUSER; prefLang = "En"; using_mail = true
        })
        // The OTP reply arrives through the delegate later, so the test polls until it is set.
        waitFor { sent != null }
        val data = UserRegisterdata().apply {
            userId = "sara.ali"; email = "sara@example.ae"; password = "Secret@123"; title = "3"; fisrtName = "Sara"
            lastName = "Ali"; nationality = "784"; mobileNo = "971501234567"
        }
        // The pop-up reads the OTP reply from "otpEntity_string" and the account details from
        // "registeration_form". Both are Gson JSON, and the second is what Verify uses to make the
        // account.
        val otp = Robolectric.buildActivity(OTPpopUp::class.java, Intent().putExtra("otpEntity_string", Gson().toJson(sent))
            .putExtra("registeration_form", Gson().toJson(data))).setup().get()
        // the form tells the code's two minutes (the IAM service counts seconds) and reads as a form
        val intro = otp.findViewById<TextView>(R.id.otp_view_intro)!!.text.toString()
        assertTrue(intro, intro.contains("sara@example.ae") && intro.contains("02:00"))
        assertEquals("Verify", otp.findViewById<TextView>(R.id.verify_button)!!.text.toString())
        // The code is taken from what the IAM object generated for this mail; it must be four
        // characters long to fit the boxes.
        val code = iam.lastCode("sara@example.ae")
        assertEquals(4, code.length)
        // The whole code goes into the hidden field that backs the visible boxes.
        otp.findViewById<EditText>(R.id.opt_veritfication_hiden)!!.setText(code)
        otp.findViewById<TextView>(R.id.verify_button)!!.performClick()
        // the account is made: the form gives way to the success pop-up
        val form = otp.findViewById<View>(R.id.parent_view)!!
        // The parent view turns GONE once the account has been made, which is this test's sign
        // that creation finished.
        waitFor { form.visibility == View.GONE }
        assertEquals(View.GONE, form.visibility)

        // Signing in with Secret@123 succeeds only if the password sent at creation was stored as
        // typed. The result is checked through the returned activity's code and RTA.loggedin.
        val login = signIn("sara.ali", "Secret@123")
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(RTA.loggedin)
    }

    @Test
    fun anAccountKeepsAMailWithAPlusAsTyped() {
        LegacyHttpStandIn.shared().apply { reset() }
        mobileFirst()
        var made: Boolean? = null
        RegisterModel(RuntimeEnvironment.getApplication()).apply {
            set_On_createIndividualUser_delegate(object : RegisterModel.On_CreateIndividualUser_delegate {
                override fun On_CreateIndividualUser_success(success: Boolean, validUser: String?) { made = success }
                override fun On_CreateIndividualUser_failure(error: String?) = throw AssertionError(error)
            })
        }.CreateIndividualUser("omar+rta@example.ae", "Yes", "English", "Email", "1", "Omar", "", "Al Mansoori",
            "784", "971509876543", "omar.m", "Secret@123", "true", "false", "RTADAPP")
        waitFor { made != null }
        assertEquals(true, made)
        // The profile is read back by user id, and the first entry of its Users array must keep
        // the plus in the mail. A plus turned into a space along the way would fail here.
        val user = JSONObject(ServiceCall().call_url(ServicesUrl.getUserProfile_url("omar.m"))).getJSONArray("Users").getJSONObject(0)
        assertEquals("omar+rta@example.ae", user.getString("mail"))
    }

    @Test
    fun aMailedCodeWithoutItsTimeLeftStillOpensTheForm() {
        // a send reply without the time left: the form tells the usual ten minutes
        val sent = OtpEntity().apply {
            userId = "sara.ali"; emailID = "sara@example.ae"; methodName = otpMethodName.CREATEUSER; prefLang = "En"; using_mail = true
            // The reply marks success and carries cdata but has no time-left field. No
            // registration form is passed either, and the pop-up must still open.
            res_success = true; res_cdata = "cdata-1"
        }
        val otp = Robolectric.buildActivity(OTPpopUp::class.java, Intent().putExtra("otpEntity_string", Gson().toJson(sent))).setup().get()
        val intro = otp.findViewById<TextView>(R.id.otp_view_intro)!!.text.toString()
        // Without a time left, the intro shows "10 min" rather than a countdown like 02:00.
        assertTrue(intro, intro.contains("sara@example.ae") && intro.contains("10 min"))
    }
}
