/*
 * Tests NolRepository against a NolServices built with java.lang.reflect.Proxy rather than
 * Retrofit. Each call to the proxy looks up a ready Retrofit Response by method name and logs the
 * method name and its arguments into the shared sent list. Each test builds a fresh repository and
 * collects its flow with toList. It then checks the NetworkResult and, when the call succeeds, the
 * exact call that was recorded.
 */
package com.cysaria.nol.repository

import com.cysaria.common.dao.nol.CardInfoResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.nol.dao.TopupRequest
import com.cysaria.nol.network.NolServices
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
 * Checking a nol card by its number and validating a top-up amount through NolRepository, on a
 * NolServices that answers from a table of method name to reply and records what it was sent.
 */
@RunWith(RobolectricTestRunner::class)
class NolRepositoryTest {
    /**
     * Shared by every proxy this instance builds. JUnit makes a new test class instance for each
     * test, so the list starts empty in each test.
     */
    private val sent = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * The handler ignores the proxy argument and treats every interface method alike. A method
     * name with no reply throws IllegalStateException from error, so the test fails at once
     * instead of waiting.
     */
    private fun service(replies: Map<String, Response<*>>): NolServices =
        Proxy.newProxyInstance(NolServices::class.java.classLoader, arrayOf(NolServices::class.java)) { _, method, args ->
            // suspend functions carry their continuation last; the reply is returned directly
            sent += method.name to args.orEmpty().dropLast(1)
            replies[method.name] ?: error("no reply for ${method.name}")
        } as NolServices

    @Test
    fun cardNumberGivesTheCardsBalance() = runBlocking {
        val repository = NolRepository(service(mapOf(
            "cardNolInfo" to Response.success(CardInfoResponse(balance = 37.5, cardStatus = "ACTIVE"))
        )))

        val results = repository.getCardNolInfo("1234567890").toList()

        // The flow emits exactly one item for a success reply, so adding any further emission,
        // such as a loading state, breaks this assertion.
        assertEquals(1, results.size)
        val result = results.single() as NetworkResult.Success
        assertEquals(37.5, result.dataModel.balance!!, 0.0)
        // The Continuation has already been dropped, so the recorded arguments are just the card
        // number. This also proves the repository made this one call and no other.
        assertEquals(listOf("cardNolInfo" to listOf<Any?>("1234567890")), sent)
    }

    @Test
    fun refusedTopupAmountComesBackAsErrorWithItsCode() = runBlocking {
        val repository = NolRepository(service(mapOf(
            "validateTopupAmount" to Response.error<Any>(400, """{"errorDescription":"amount above limit"}""".toResponseBody())
        )))

        val result = repository.validateTopupAmount("1234567890", TopupRequest(5000)).toList().single()

        assertTrue(result is NetworkResult.Error)
        assertEquals(400, result.code)
        // Only containment is checked, so the repository may wrap the errorDescription in other
        // text.
        assertTrue(result.message!!.contains("amount above limit"))
    }
}
