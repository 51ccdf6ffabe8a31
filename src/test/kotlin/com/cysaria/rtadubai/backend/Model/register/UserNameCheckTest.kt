package com.cysaria.rtadubai.backend.Model.register

import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.waitFor
import com.cysaria.rtadubai.RTA
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.backend.LegacyHttpStandIn

/** Registration's user-name check (older app): the IAM gateway tells whether a user has the name; the form takes it when
 *  nobody has (RegistrationFirstStepFragment accepts the name when the answer is false). */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class UserNameCheckTest {

    @Test
    fun aNameThatNobodyHasIsAnsweredAsNotExisting() {
        LegacyHttpStandIn.shared().apply {
            reset()
            addUser("ahmed.k", mapOf("first_name_en" to "Ahmed"))
        }
        val answers = ArrayList<Boolean?>()
        for (name in listOf("ahmed.k2026", "ahmed.k")) {
            val model = RegisterModel(RuntimeEnvironment.getApplication())
            var done = false
            model.set_OnUserExist_delegate(object : RegisterModel.OnUserExist_delegate {
                override fun On_CheckUserValidity_Success(isValid: Boolean?) { answers.add(isValid); done = true }
                override fun On_CheckUserValidity_Failure(error: String?) { done = true }
            })
            model.checkUserIDAvailabilty(name)
            waitFor { done }
        }
        LegacyHttpStandIn.shared().reset()
        assertEquals(listOf(false, true), answers)
    }
}
