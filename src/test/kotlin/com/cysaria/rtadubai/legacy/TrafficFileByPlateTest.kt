/*
 * Calls VehicleDetailModel's success handler directly, with MyInvokeListener's static success
 * response set to an Envelope whose Body is empty. It checks that the delegate receives exactly
 * one failure, carrying an empty message.
 */
package com.cysaria.rtadubai.legacy

import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener
import com.cysaria.rtadubai.backend.Model.VehicleDetailModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Link a traffic file by a vehicle's plate (older app): the traffic-file service's answer as VehicleDetailModel reads it. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class TrafficFileByPlateTest {

    @Test
    fun anAnswerWithoutATrafficFileIsOneFailure() {
        val failures = mutableListOf<String>()
        val model = VehicleDetailModel(RuntimeEnvironment.getApplication())
        model.setGetTrafficServiceDelegate(object : VehicleDetailModel.GetTrafficServiceDelegate {
            override fun OnTrafficServiceSUCCESS() {}
            override fun OnTrafficServiceFAILER(failure: String) { failures.add(failure) }
        })
        // Sets the traffic-file flag before the answer is handled.
        model.setTrafficFile(true)
        // A static field, set here just before OnSuccess handles the answer.
        MyInvokeListener.successResponse = """{"Envelope":{"Body":{}}}"""
        model.OnSuccess()
        // Exactly one failure call, carrying an empty string.
        assertEquals(listOf(""), failures)
    }
}
