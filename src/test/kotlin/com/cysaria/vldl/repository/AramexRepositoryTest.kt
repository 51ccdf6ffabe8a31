/*
 * Tests AramexRepository against a java.lang.reflect.Proxy in place of AramexVLDLService. The
 * proxy records each service call's method name and arguments in calls and returns the one
 * Retrofit Response the test chose. Each test takes the first value of the repository's flow, then
 * checks which service method was called with which arguments and how the response became a
 * NetworkResult.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.aramex.CreateAramexDeliveryTransactionResponse
import com.cysaria.vldl.network.AramexVLDLService
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** The courier (Aramex) delivery transaction of a vehicle licence reprint, as the delivery screens start it. */
@RunWith(RobolectricTestRunner::class)
class AramexRepositoryTest {
    /**
     * Holds one entry per service call, in call order; JUnit builds a new test instance for each
     * test, so the list starts empty in each.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    private fun repository(answer: Response<*>) = AramexRepository(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AramexVLDLService::class.java)) { _, method, args ->
            calls += method.name to args.dropLast(1) // the last argument is the coroutine's continuation
            // The same Response is returned for every method. A suspend method may return its
            // value without suspending, so the repository receives the Response directly.
            answer
        } as AramexVLDLService
    )

    @Test
    fun vehicleLicenceDeliveryTransactionIsCreatedForTheApplication() = runBlocking {
        val result = repository(Response.success(CreateAramexDeliveryTransactionResponse(transactionId = 77)))
            .createVLAramexDeliveryTransaction("EID", "{}", applicationRef = "APP-1").first()

        // The application reference reaches the service as the third argument, after the Emirates
        // ID and the "{}" body.
        assertEquals(listOf("createDeliveryTransactionVLAramex" to listOf("EID", "{}", "APP-1")), calls)
        assertEquals(77, (result as NetworkResult.Success).dataModel.transactionId)
    }

    @Test
    fun refusedRenewalDeliveryComesBackAsError() = runBlocking {
        // A 400 response with a JSON error body stands for the backend refusing the delivery.
        val result = repository(Response.error<Any>(400, """{"message":"closed"}""".toResponseBody()))
            .createAramexRenewDeliveryTransaction("APP-2").first()

        assertEquals("createDeliveryRenewTransactionAramex", calls.single().first)
        // The HTTP status of the refusal is carried into codeValue of the Error result.
        assertTrue(result is NetworkResult.Error && result.codeValue == 400)
    }
}
