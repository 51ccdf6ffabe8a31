/*
 * Runs the public transport fine payment through FinesRepository and two view models against the
 * shared backend. Suspending results are read with runBlocking and first; callback results are
 * read by pumping the main looper. The first test chains every step: fetch the fines for P1234567,
 * tick one, set guest contact details, open a transaction, send it, confirm it while unpaid, mark
 * it paid on the server, then confirm again. The second test wraps the confirm route's handler to
 * capture the responseToken. It puts the saved handler back in finally, so later tests see the
 * usual route.
 */
package com.cysaria.services.fines.pay_public_fines

import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.NetworkResult
import com.cysaria.services.StandInRetrofit
import com.cysaria.services.dao.public_transport_fine.GetFineListForPublicTransportFineRequest
import com.cysaria.services.dao.public_transport_fine.PublicFinesResponse
import com.cysaria.services.fines.pay_public_fines.contact_details_for_guest_mode.ContactDetailForGuestModeViewModel
import com.cysaria.services.fines.pay_public_fines.payment_view.PaymentForPublicTransportFineViewModel
import com.cysaria.services.navigation.public_transport_fines.ContactDetailsForPublicTransportFinesViewExtra
import com.cysaria.services.navigation.public_transport_fines.PaymentForPublicTransportFinesViewExtra
import com.cysaria.services.navigation.public_transport_fines.PaymentWebViewForPublicTransportFinesViewExtra
import com.cysaria.services.network.FinesService
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.FinesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/**
 * Public transport fines, paying: the fines picked on the detail screen, the guest's contact details
 * (ContactDetailForGuestModeViewModel) open a payment transaction, PaymentForPublicTransportFineViewModel sends it to
 * ePay, and the confirmation answers unpaid until the gateway has the transaction paid.
 */
@RunWith(RobolectricTestRunner::class)
class PublicTransportFinesPaymentTest {

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun guestPaysTheSelectedFineThroughEpay() {
        val server = BackendStandIn.shared()
        // Each call of these lambdas creates a fresh service.
        val repository = FinesRepository(
            { StandInRetrofit.create(FinesService::class.java) },
            { StandInRetrofit.create(SalikService::class.java) }
        )
        // The double bangs fail the test at once if the fetch brings no fine list.
        val fines: List<PublicFinesResponse> = runBlocking {
            repository.getFineListForPublicTransportFine(GetFineListForPublicTransportFineRequest(null, "P1234567", null))
                .data!!.publicFines!!
        }
        // Only the first fine is ticked: the transaction carries it alone (200 + 10 knowledge + 10 innovation).
        val selected = fines.mapIndexed { i, fine -> fine.copy(isSelectedToPay = i == 0) }

        val contact = ContactDetailForGuestModeViewModel({ repository }, RtaDataStore(RuntimeEnvironment.getApplication()))
        // Runs any work the view model queued on creation before the fields are set.
        shadowOf(Looper.getMainLooper()).idle()
        contact.setContactName("Ahmed Ali")
        contact.setEmail("ahmed@example.com")
        contact.setPhoneNumber("501234567")
        assertTrue(contact.uiState.value.areValuesNonEmpty())

        var transaction: Pair<String, String>? = null
        // The callback also checks that only PTF1001 was picked, and hands on the transaction
        // number and total. The total comes back as 220 although the extra carries 40.0.
        contact.setPaymentTransactionForPublicTransportFine(ContactDetailsForPublicTransportFinesViewExtra(selected, 40.0)) { picked, number, total ->
            assertEquals(listOf("PTF1001"), picked.map { it.fineNo })
            transaction = number to total
        }
        idleUntil { transaction != null }
        val (number, total) = transaction!!
        assertTrue(number.startsWith("PTT"))
        assertEquals("220", total)
        assertFalse(contact.uiState.value.commonUiState.isLoading)

        val payment = PaymentForPublicTransportFineViewModel { repository }
        val sent = runBlocking { payment.sendPaymentForPublicTransportFine(PaymentForPublicTransportFinesViewExtra(number, total)).first() }
        // The ePay URL ends with the transaction number.
        assertTrue(sent.data!!.url!!.endsWith(number))

        val webExtra = PaymentWebViewForPublicTransportFinesViewExtra(paymentTransactionId = number, totalAmount = total)
        val unpaid = runBlocking { payment.confirmPaymentForPublicTransportFine(webExtra, "TOKEN1").first() }
        // Before markPaid the gateway has no payment for this number, so confirmation answers with
        // an Error.
        assertTrue(unpaid is NetworkResult.Error)

        // Marks only this transaction as paid on the shared server.
        server.markPaid(number)
        val paid = runBlocking { payment.confirmPaymentForPublicTransportFine(webExtra, "TOKEN1").first() }
        assertFalse(paid is NetworkResult.Error)
    }

    @Test
    fun theConfirmationCarriesTheTokenThatTheGatewayPageGave() {
        val server = BackendStandIn.shared()
        val path = "/api-gw/vehicle-license-service/fines/public-transport/confirm-payment/EPAY"
        // Keeps the route's current handler, so the wrapper can delegate to it and finally can
        // restore it.
        val confirm = server.handler("POST", path)
        var sent: String? = null
        // Records the token from the JSON body, then passes the request on to the saved handler
        // unchanged.
        server.on("POST", path) { request -> sent = request.json().asJsonObject.get("responseToken").asString; confirm.handle(request) }
        try {
            val payment = PaymentForPublicTransportFineViewModel {
                FinesRepository({ StandInRetrofit.create(FinesService::class.java) }, { StandInRetrofit.create(SalikService::class.java) })
            }
            val webExtra = PaymentWebViewForPublicTransportFinesViewExtra(paymentTransactionId = "PTT1", totalAmount = "220")
            // The confirmation's result is not checked; only the token that was sent matters.
            runBlocking { payment.confirmPaymentForPublicTransportFine(webExtra, "8f1c0a7e").first() }
            assertEquals("8f1c0a7e", sent)
        } finally {
            server.on("POST", path, confirm)
        }
    }
}
