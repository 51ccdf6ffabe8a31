/*
 * Runs NolRepository over a NolServices created by the standInRetrofit Retrofit, with card data
 * seeded into the NolEndpoints part of the shared BackendStandIn. That backend is one shared
 * instance, so repository() seeds the card before each use and the @After reset clears it; later
 * tests therefore see no leftover cards or top-ups. The top-up test follows the server's order:
 * validate, initiate to get a reference, then complete. markPaid changes the payment's state
 * between the two complete calls.
 */
package com.cysaria.nol.repository

import com.cysaria.common.network.NetworkResult
import com.cysaria.network.standInRetrofit
import com.cysaria.nol.dao.CompletTopupRequest
import com.cysaria.nol.dao.TopupRequest
import com.cysaria.nol.network.NolServices
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn
import standin.backend.NolEndpoints

/**
 * The nol jobs by card number, through NolRepository on NolServices as CreateAccountApiModule provides them, against
 * the backend stand-in: a card's info and balance, and a top-up that stays unpaid until the payment goes through.
 */
@RunWith(RobolectricTestRunner::class)
class NolTopUpByCardNumberTest {

    private fun repository(): NolRepository {
        // Seeds one active card with a balance of 12.0. The tag id and status are the values the
        // first test reads back.
        BackendStandIn.shared().part(NolEndpoints::class.java).addCard("1234567890", "TAG-0042", "ACTIVE", "2030-01-31", 12.0)
        return NolRepository(standInRetrofit().create(NolServices::class.java))
    }

    @After
    fun reset() {
        BackendStandIn.shared().part(NolEndpoints::class.java).reset()
    }

    @Test
    fun cardNumberGivesItsBalanceAndStatus() = runBlocking {
        // single() fails if the flow emits no item or more than one, so this also checks that each
        // call gives exactly one reply.
        val info = repository().getCardNolInfo("1234567890").single() as NetworkResult.Success

        assertEquals(12.0, info.dataModel.balance!!, 0.0)
        assertEquals("ACTIVE", info.dataModel.cardStatus)
        assertEquals("TAG-0042", info.dataModel.cardKey?.tagId)
    }

    @Test
    fun topUpByCardNumberAddsTheAmountOnlyOncePaid() = runBlocking {
        val repository = repository()
        val valid = repository.validateTopupAmount("1234567890", TopupRequest(50)).single() as NetworkResult.Success
        assertTrue(valid.dataModel.success!!)
        // sptrn is the reference the backend returned for this top-up. Both completing and marking
        // paid go by it.
        val submitted = repository.initiateTopUpNol("1234567890", TopupRequest(50)).single() as NetworkResult.Success
        val reference = submitted.dataModel.sptrn!!

        val unpaid = repository.completeTopUpNol(CompletTopupRequest(reference)).single() as NetworkResult.Success
        // Completing before payment still returns Success at the network level; the refusal is
        // carried in paymentStatus.
        assertEquals("FAILED", unpaid.dataModel.paymentStatus)

        BackendStandIn.shared().markPaid(reference)
        val paid = repository.completeTopUpNol(CompletTopupRequest(reference)).single() as NetworkResult.Success
        assertEquals("SUCCESS", paid.dataModel.paymentStatus)
        // 62 is the seeded 12.0 plus the top-up of 50, added only after markPaid.
        assertEquals(62, paid.dataModel.topupBalanceChange?.totalBalance)
    }
}
