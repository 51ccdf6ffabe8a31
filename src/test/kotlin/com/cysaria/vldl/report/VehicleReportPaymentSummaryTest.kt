package com.cysaria.vldl.report

import android.os.Looper
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.network.PaymentService
import com.cysaria.vldl.report.payment.summary.VehicleReportPaymentSummaryViewModel
import com.cysaria.vldl.repository.PaymentRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** A vehicle's technical report: the chassis number and report language give the invoice to pay; an unknown chassis the error sheet. */
@RunWith(RobolectricTestRunner::class)
class VehicleReportPaymentSummaryTest {

    @Test
    fun chassisNumberGivesTheReportInvoice() {
        BackendStandIn.shared()
        val vm = VehicleReportPaymentSummaryViewModel(PaymentRepository(standInRetrofit().create(PaymentService::class.java)))

        vm.getPaymentSummary("JTDKB20U993456789", "en")
        // Waiting for isLoading to go false, rather than for data, lets the same wait end on both
        // a success and an error answer.
        idleUntil { !vm.uiState.value.isLoading }

        val invoice = vm.uiState.value.data
        // A known chassis is answered with a total of 100.0 and one fee line; single() fails the
        // test if more than one line comes back.
        assertEquals(100.0, invoice?.invoiceSummary?.totalAmountDue)
        assertEquals("Vehicle technical report", invoice?.paymentItemDetails?.single()?.description)
        assertFalse(vm.uiState.value.isShowErrorBottomSheet)
        assertFalse(vm.uiState.value.acceptTermsConditions)

        // The same view model asks again with an unknown chassis, so the checks below also show
        // that a failure clears the earlier invoice instead of keeping it.
        vm.getPaymentSummary("WRONG0000000000", "en")
        idleUntil { !vm.uiState.value.isLoading }

        assertNull(vm.uiState.value.data)
        assertTrue(vm.uiState.value.isShowErrorBottomSheet)
        // The error sheet shows the backend's own message, which names the chassis that was asked
        // for.
        assertEquals("No vehicle with chassis number WRONG0000000000", vm.uiState.value.errorEntity?.errorMessage)
    }

    @Test
    fun anotherLanguageAskedBeforeTheFirstInvoiceCameKeepsItsOwnInvoice() {
        val server = BackendStandIn.shared()
        // Only this POST path is replaced. The original handler is kept in submit, so both
        // languages still get their real answers from it.
        val path = "/api-gw/vehicle-license-service/vehicle-technical-status/submit-journey"
        val submit = server.handler("POST", path)
        val englishAsked = CountDownLatch(1)
        val arabicShown = CountDownLatch(1)
        val englishAnswered = CountDownLatch(1)
        // The English invoice is answered only after the Arabic one is on the screen.
        server.on("POST", path) { request ->
            if (request.json().asJsonObject.get("reportLang").asString != "en") submit.handle(request)
            else {
                englishAsked.countDown()
                arabicShown.await(30, TimeUnit.SECONDS)
                // englishAnswered tells the test that the late English answer has been produced
                // before it checks the screen.
                submit.handle(request).also { englishAnswered.countDown() }
            }
        }
        try {
            val vm = VehicleReportPaymentSummaryViewModel(PaymentRepository(standInRetrofit().create(PaymentService::class.java)))

            vm.getPaymentSummary("JTDKB20U993456789", "en")
            // Asking for Arabic only once English is known to be in flight makes the two requests
            // overlap in a fixed order.
            englishAsked.await(30, TimeUnit.SECONDS)
            vm.getPaymentSummary("JTDKB20U993456789", "ar")
            // English is still held at this point, so the first data to appear can only be the
            // Arabic invoice.
            idleUntil { vm.uiState.value.data != null }
            arabicShown.countDown()
            englishAnswered.await(30, TimeUnit.SECONDS)
            // After the late English answer, the looper is pumped for one more second so that any
            // update it causes reaches uiState before the check; without this wait the assertion
            // could pass too early.
            val until = System.currentTimeMillis() + 1_000
            idleUntil { System.currentTimeMillis() > until }

            // The description must still be the Arabic one, and loading must be over, even though
            // the English answer was the last to arrive.
            assertEquals("\u062a\u0642\u0631\u064a\u0631 \u0641\u0646\u064a", vm.uiState.value.data?.paymentItemDetails?.single()?.description)
            assertFalse(vm.uiState.value.isLoading)
        } finally {
            server.on("POST", path, submit)
        }
    }

    /**
     * Runs the main looper's queued work, then sleeps 20 ms so background work can post more, and
     * repeats until done() holds or 30 seconds pass. The do-while pumps the looper at least once.
     * On timeout it returns quietly and leaves the following assertions to report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
