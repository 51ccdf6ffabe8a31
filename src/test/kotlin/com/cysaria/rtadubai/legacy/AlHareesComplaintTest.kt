/*
 * Runs AlharesModel's login and then create against LegacyHttpStandIn, which each test resets and
 * gives one account. Afterwards the test reads the complaints that were recorded. Every model
 * reports each step to a ViewDelegate that appends ok or failed to outcomes. Tests wait on the
 * list's size, so login's outcome is in before create is called, and entries appear in the order
 * of the calls.
 */
package com.cysaria.rtadubai.legacy

import com.cysaria.rtadubai.Interfaces.ViewDelegate
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.waitFor
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.backend.Model.AlharesModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.backend.LegacyHttpStandIn

/** Al Harees (older app): the report is filed after logging in to the service, with its token and session. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class AlHareesComplaintTest {

    /**
     * JUnit builds a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private val outcomes = mutableListOf<String>()

    private fun model() = AlharesModel(RuntimeEnvironment.getApplication()).apply {
        setViewDelegate(object : ViewDelegate {
            override fun onSuccess() {
                outcomes += "ok"
            }

            override fun onFailure(exp: String?) {
                outcomes += "failed"
            }
        })
    }

    /**
     * Files a complaint with every witness field empty. The arguments follow create's parameter
     * order; aThirdWitnessIsFiledWithTheComplaint fills the trailing nine with three name,
     * telephone and details triples.
     */
    private fun AlharesModel.file() = create("Late bus", "complaint", "Sara", "sara@mail.example", "971500000002",
        "RTA", "Public Transport", "Buses", "No", "", "Al Quoz", "Stop 12", "The bus did not stop", "", "", "", "", "",
        "", "", "", "")

    @Test
    fun aComplaintIsFiledOnceLoggedIn() {
        // Login has to match this account's name and password for create to be accepted.
        val service = LegacyHttpStandIn.shared().apply { reset(); setAlharesAccount("alhares", "ALHARES_PASSWORD_PLACEHOLDER") }
        val model = model()
        model.login("alhares", "ALHARES_PASSWORD_PLACEHOLDER")
        waitFor { outcomes.size >= 1 }
        model.file()
        waitFor { outcomes.size >= 2 }
        assertEquals(listOf("ok", "ok"), outcomes)
        // single() also fails the test when no complaint, or more than one, was recorded.
        val filed = JSONObject(service.complaints().single())
        assertEquals("Late bus", filed.getString("title"))
        // Each form field is stored as an object whose und array holds the value at index 0.
        assertEquals("The bus did not stop",
            filed.getJSONObject("field_complaint_details").getJSONArray("und").getJSONObject(0).getString("value"))
    }

    @Test
    fun aThirdWitnessIsFiledWithTheComplaint() {
        val service = LegacyHttpStandIn.shared().apply { reset(); setAlharesAccount("alhares", "ALHARES_PASSWORD_PLACEHOLDER") }
        val model = model()
        model.login("alhares", "ALHARES_PASSWORD_PLACEHOLDER")
        waitFor { outcomes.size >= 1 }
        // The last three arguments are the third witness's name, telephone and details, the slots
        // read back below.
        model.create("Late bus", "complaint", "Sara", "sara@mail.example", "971500000002", "RTA", "Public Transport", "Buses",
            "No", "", "Al Quoz", "Stop 12", "The bus did not stop", "Ali Saeed", "0501111111", "At the stop", "Mona Omar",
            "0502222222", "On the bus", "Omar Adel", "0503333333", "Across the road")
        waitFor { outcomes.size >= 2 }
        assertEquals(listOf("ok", "ok"), outcomes)
        val filed = JSONObject(service.complaints().single())
        // Reads one field's value along the und/0/value path shown above.
        fun value(field: String) = filed.getJSONObject(field).getJSONArray("und").getJSONObject(0).getString("value")
        assertEquals(listOf("Omar Adel", "0503333333", "Across the road"),
            listOf(value("field_witness3_name"), value("field_witness3_telephon"), value("field_witness3_details")))
    }

    @Test
    fun aWrongPasswordIsRefusedAndNothingIsFiled() {
        val service = LegacyHttpStandIn.shared().apply { reset(); setAlharesAccount("alhares", "ALHARES_PASSWORD_PLACEHOLDER") }
        val model = model()
        // The account expects a different password, so login reports failed.
        model.login("alhares", "wrong")
        waitFor { outcomes.size >= 1 }
        model.file()
        waitFor { outcomes.size >= 2 }
        // Without a successful login, create also reports failed, and the service records nothing.
        assertEquals(listOf("failed", "failed"), outcomes)
        assertTrue(service.complaints().isEmpty())
    }
}
