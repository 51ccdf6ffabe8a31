package com.cysaria.rtadubai.legacy

import android.os.Looper
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.backend.Model.forgetPassword.ForgetPasswordModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.LegacyHttpStandIn

/** Forgotten password (older app): the user name is looked up at the IAM gateway to find where the code can go. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class ForgotPasswordLookupTest {

    private var found: List<String?>? = null
    private var failure: String? = null
    private var failed = false

    private fun lookUp(userName: String) {
        val model = ForgetPasswordModel(RuntimeEnvironment.getApplication())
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
        val end = System.currentTimeMillis() + 15_000
        while (found == null && !failed && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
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
        LegacyHttpStandIn.shared().reset()
        lookUp("nobody")
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_not_exist), failure)
    }
}
