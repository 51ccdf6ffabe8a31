/*
 * Runs one guest fine payment through FinesRepository in the order its calls depend on: the
 * invoice summary for a journey id, then send-for-payment, then confirm. The invoice's
 * rtaPaymentReference and sptrn are read from the first result and put into both later request
 * bodies, so neither later call can be built without it. The same journey id string is passed to
 * all three calls, and both service lambdas create their services with StandInRetrofit.create.
 */
package com.cysaria.services.repository

import com.cysaria.common.network.NetworkResult
import com.cysaria.services.StandInRetrofit
import com.cysaria.services.network.FinesService
import com.cysaria.services.network.SalikService
import com.cysaria.services.network.model.FinesPaymentRequestBody
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn

/**
 * Paying a guest's selected fines through FinesRepository against the stand-in: the journey's invoice groups the fines
 * by source, the payment goes to ePay, and the confirm fails while the gateway answers unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class FinesGuestPaymentTest {

    @Test
    fun selectedFinesAreInvoicedAndStayUnpaid() = runBlocking {
        BackendStandIn.shared()
        val repository = FinesRepository({ StandInRetrofit.create(FinesService::class.java) }, { StandInRetrofit.create(SalikService::class.java) })

        // The cast throws ClassCastException if the summary comes back as any other NetworkResult,
        // which fails the test before any amount is read.
        val invoice = (repository.createInvoicePayableFinesPaymentSummaryRequestV2("PFJ-1001-1002") as NetworkResult.Success).dataModel
        // The delta of 0.0 means the total must be exactly 800.0, the same figure then sent as the
        // payment amount.
        assertEquals(800.0, invoice.totalAmountDue!!, 0.0)
        assertEquals(listOf("Dubai Police", "RTA"), invoice.groupedPaymentItemDetails!!.map { it.description })

        val payment = repository.createPayableFineSendForPaymentRequest(
            FinesPaymentRequestBody.SendForPaymentRequest(800.0, "PFJ-1001-1002", invoice.rtaPaymentReference!!)
        ).first() as NetworkResult.Success
        // The payment URL is expected to carry the invoice's reference, which ties the payment
        // page to this invoice.
        assertTrue(payment.dataModel.url!!.contains(invoice.rtaPaymentReference!!))

        val confirm = repository.createPayableFineConfirmPaymentJourneyRequest(
            FinesPaymentRequestBody.ConfirmPaymentJourneyRequest(invoice.sptrn!!, "PFJ-1001-1002", invoice.rtaPaymentReference!!)
        ).first()
        // Error is the expected outcome here: the confirm does not report success while the fines
        // are still unpaid.
        assertTrue(confirm is NetworkResult.Error)
    }
}
