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

/** A vehicle's technical report: the chassis number and report language give the invoice to pay; an unknown chassis the error sheet. */
@RunWith(RobolectricTestRunner::class)
class VehicleReportPaymentSummaryTest {

    @Test
    fun chassisNumberGivesTheReportInvoice() {
        BackendStandIn.shared()
        val vm = VehicleReportPaymentSummaryViewModel(PaymentRepository(standInRetrofit().create(PaymentService::class.java)))

        vm.getPaymentSummary("JTDKB20U993456789", "en")
        idleUntil { !vm.uiState.value.isLoading }

        val invoice = vm.uiState.value.data
        assertEquals(100.0, invoice?.invoiceSummary?.totalAmountDue)
        assertEquals("Vehicle technical report", invoice?.paymentItemDetails?.single()?.description)
        assertFalse(vm.uiState.value.isShowErrorBottomSheet)
        assertFalse(vm.uiState.value.acceptTermsConditions)

        vm.getPaymentSummary("WRONG0000000000", "en")
        idleUntil { !vm.uiState.value.isLoading }

        assertNull(vm.uiState.value.data)
        assertTrue(vm.uiState.value.isShowErrorBottomSheet)
        assertEquals("No vehicle with chassis number WRONG0000000000", vm.uiState.value.errorEntity?.errorMessage)
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
