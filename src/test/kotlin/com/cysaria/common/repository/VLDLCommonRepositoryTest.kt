/*
 * Checks VLDLCommonRepository against a VLDLService built as a java.lang.reflect.Proxy, so no HTTP
 * is involved. Each call is logged in sent with its arguments and answered with the retrofit
 * Response listed under its method name. A successful sendForPayment must give one Success
 * carrying the response body, with the request passed through unchanged. A 422 from selectEmirates
 * must give one Error with that code and the body text in its message.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SendForPaymentRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SendForPaymentResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ToSelectEmirateRequest
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.VLDLService
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/**
 * The cancel-registration payment and emirate steps through VLDLCommonRepository, on a VLDLService
 * that answers from a table of method name to reply and records what it was sent.
 */
@RunWith(RobolectricTestRunner::class)
class VLDLCommonRepositoryTest {
    /**
     * Method name and arguments, in call order, of every call the proxy receives.
     */
    private val sent = mutableListOf<Pair<String, List<Any?>>>()

    private fun service(replies: Map<String, Response<*>>): VLDLService =
        Proxy.newProxyInstance(VLDLService::class.java.classLoader, arrayOf(VLDLService::class.java)) { _, method, args ->
            // suspend functions carry their continuation last; the reply is returned directly
            sent += method.name to args.orEmpty().dropLast(1)
            // An unlisted method throws IllegalStateException, so a repository call the test did
            // not set up fails loudly.
            replies[method.name] ?: error("no reply for ${method.name}")
        } as VLDLService

    @Test
    fun sendForPaymentGivesThePaymentPage() = runBlocking {
        val repository = VLDLCommonRepository(service(mapOf(
            "sendForPayment" to Response.success(SendForPaymentResponse(url = "https://pay.example/p/1", sptrn = "S1"))
        )))
        val request = SendForPaymentRequest("JR-1", 420.0, "RTA-9")

        val results = repository.sendForPayment(request).toList()

        // Exactly one emission: the flow must give the result alone, with nothing emitted before
        // it.
        assertEquals(1, results.size)
        val result = results.single() as NetworkResult.Success
        assertEquals("https://pay.example/p/1", result.dataModel.url)
        // Equality here shows the repository passed the very request through and made no other
        // service call.
        assertEquals(listOf("sendForPayment" to listOf<Any?>(request)), sent)
    }

    @Test
    fun rejectedEmirateComesBackAsErrorWithItsCode() = runBlocking {
        val repository = VLDLCommonRepository(service(mapOf(
            "selectEmirates" to Response.error<Any>(422, """{"message":"emirate not allowed"}""".toResponseBody())
        )))

        val result = repository.selectEmirates(ToSelectEmirateRequest("APP-1", "SHJ")).toList().single()

        assertTrue(result is NetworkResult.Error)
        assertEquals(422, result.code)
        // The message must contain the error body's text; the !! fails the test if the message is
        // null.
        assertTrue(result.message!!.contains("emirate not allowed"))
    }
}
