package com.cysaria.vldl.report

import android.os.Looper
import com.cysaria.common.events.CommonEvent.ComponentChangedEvent
import com.cysaria.common.events.TextFieldType
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.network.VehicleInspectionService
import com.cysaria.vldl.report.emailauthentication.VehicleReportChangeEmailViewModel
import com.cysaria.vldl.report.vehcileselection.ReportChooseVehicleViewModel
import com.cysaria.vldl.repository.VehicleInspectionRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.VehicleEndpoints

/**
 * A vehicle's technical report: the chosen vehicle's journey decides the next screen (none: the report details;
 * one waiting for payment: the pending payment result), and the report's e-mail is changed for the application.
 */
@RunWith(RobolectricTestRunner::class)
class VehicleReportJourneyTest {

    private fun endpoints(): VehicleEndpoints {
        val server = BackendStandIn.shared()
        return server.part(VehicleEndpoints::class.java)
            ?: server.install(VehicleEndpoints()).part(VehicleEndpoints::class.java)
    }

    private fun repository() = VehicleInspectionRepository(standInRetrofit().create(VehicleInspectionService::class.java))

    @Test
    fun chosenVehicleGoesToDetailsOrToItsPendingPayment() {
        val endpoints = endpoints()
        endpoints.startJourney("WVWZZZ1KZ6W000111", "VTR-000111", "SENT_FOR_PAYMENT", "RTA-PAY-111")
        val app = RuntimeEnvironment.getApplication()
        val vm = ReportChooseVehicleViewModel(app, repository())

        vm.getVehicleStatusReportActiveJourney("JTDKB20U993456789")
        idleUntil { vm.uiState.value.moveToNextScreen }
        assertTrue(vm.uiState.value.moveToNextScreen)
        assertNull(vm.uiState.value.moveToPaymentResultScreen)

        vm.getVehicleStatusReportActiveJourney("WVWZZZ1KZ6W000111")
        idleUntil { vm.uiState.value.moveToPaymentResultScreen != null }
        val extra = vm.uiState.value.moveToPaymentResultScreen!!
        assertFalse(vm.uiState.value.moveToNextScreen)
        assertEquals(PaymentResultStatus.PENDING, extra.paymentResultStatus)
        assertEquals("RTA-PAY-111", extra.payload.rtaPaymentReference)
        assertEquals(
            app.getString(com.cysaria.common.R.string.payment_pending_second_time_description),
            extra.paymentResultStatusMessage
        )
        assertFalse(vm.uiState.value.isShowErrorBottomSheet)
    }

    @Test
    fun reportEmailChangesOnlyWhenBothEntriesMatch() {
        val endpoints = endpoints()
        val vm = VehicleReportChangeEmailViewModel(RuntimeEnvironment.getApplication(), repository())
        runBlocking { vm.updateInitialEmailScreen("VTR-000222") }

        vm.handleEvents(ComponentChangedEvent(TextFieldType.Email.name, "owner@example.com"))
        vm.handleEvents(ComponentChangedEvent(TextFieldType.ConfirmEmail.name, "other@example.com"))
        assertFalse(vm.isEmailValidAndMatching())
        assertTrue(vm.uiState.value.isEmailValidationError)

        vm.handleEvents(ComponentChangedEvent(TextFieldType.ConfirmEmail.name, "owner@example.com"))
        assertTrue(vm.isEmailValidAndMatching())
        vm.requestConfirmEmailApi()
        idleUntil { vm.uiState.value.isChangeEmailSuccessfully }

        assertTrue(vm.uiState.value.isChangeEmailSuccessfully)
        assertEquals("owner@example.com", endpoints.email("VTR-000222"))
        assertEquals("FOR_CUSTOMER", endpoints.mailOwnerType("VTR-000222"))
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
