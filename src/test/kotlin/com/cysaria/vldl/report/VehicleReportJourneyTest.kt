/*
 * Exercises the vehicle report view models against the shared BackendStandIn vehicle endpoints:
 * the active-journey lookup that picks the next screen, the e-mail change, and a payment result
 * screen rendered in Compose. The first two tests work on view model state and then poll the main
 * looper. The third hosts VehicleReportPaymentResultScreen in a Robolectric activity, using a
 * payment service whose receipt call never returns, and checks through semantics that the loader
 * is still shown.
 */
package com.cysaria.vldl.report

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.happiness.HappinessMeterVM
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.events.CommonEvent.ComponentChangedEvent
import com.cysaria.common.events.TextFieldType
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.network.standInRetrofit
import com.cysaria.rtadubai.di.ModulesBuildConfigImpl
import com.cysaria.vldl.dao.ReceiptResponse
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentResultScreenExtra
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportSelectPaymentMethodScreenExtra
import com.cysaria.vldl.network.PaymentService
import com.cysaria.vldl.network.VehicleInspectionService
import com.cysaria.vldl.report.payment.resultStatus.VehicleReportPaymentResultScreen
import com.cysaria.vldl.report.payment.resultStatus.VehicleReportPaymentResultViewModel
import com.cysaria.vldl.repository.PaymentRepository
import com.cysaria.vldl.report.emailauthentication.VehicleReportChangeEmailViewModel
import com.cysaria.vldl.report.vehcileselection.ReportChooseVehicleViewModel
import com.cysaria.vldl.repository.VehicleInspectionRepository
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.robolectric.Robolectric
import retrofit2.Response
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

    /**
     * The empty compose rule launches no activity, so the receipt test builds and tears down its
     * own.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Reuses the vehicle endpoints already installed on the shared server, or installs a new set
     * when none are there.
     */
    private fun endpoints(): VehicleEndpoints {
        val server = BackendStandIn.shared()
        return server.part(VehicleEndpoints::class.java)
            ?: server.install(VehicleEndpoints()).part(VehicleEndpoints::class.java)
    }

    /**
     * A new repository and Retrofit service are made on each call.
     */
    private fun repository() = VehicleInspectionRepository(standInRetrofit().create(VehicleInspectionService::class.java))

    @Test
    fun chosenVehicleGoesToDetailsOrToItsPendingPayment() {
        val endpoints = endpoints()
        // Registers a journey for this chassis with a report reference, status SENT_FOR_PAYMENT
        // and a payment reference.
        endpoints.startJourney("WVWZZZ1KZ6W000111", "VTR-000111", "SENT_FOR_PAYMENT", "RTA-PAY-111")
        val app = RuntimeEnvironment.getApplication()
        val vm = ReportChooseVehicleViewModel(app, repository())

        // No journey was started for this chassis, so the lookup goes on to the report details.
        vm.getVehicleStatusReportActiveJourney("JTDKB20U993456789")
        idleUntil { vm.uiState.value.moveToNextScreen }
        assertTrue(vm.uiState.value.moveToNextScreen)
        assertNull(vm.uiState.value.moveToPaymentResultScreen)

        vm.getVehicleStatusReportActiveJourney("WVWZZZ1KZ6W000111")
        idleUntil { vm.uiState.value.moveToPaymentResultScreen != null }
        val extra = vm.uiState.value.moveToPaymentResultScreen!!
        // The second lookup leaves moveToNextScreen false even though the first one had set it.
        assertFalse(vm.uiState.value.moveToNextScreen)
        assertEquals(PaymentResultStatus.PENDING, extra.paymentResultStatus)
        assertEquals("RTA-PAY-111", extra.payload.rtaPaymentReference)
        // The pending message is the common string resource for a second pending attempt.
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
        // The application reference is set up through a suspend call, so it runs to completion
        // before any event.
        runBlocking { vm.updateInitialEmailScreen("VTR-000222") }

        vm.handleEvents(ComponentChangedEvent(TextFieldType.Email.name, "owner@example.com"))
        vm.handleEvents(ComponentChangedEvent(TextFieldType.ConfirmEmail.name, "other@example.com"))
        // The two entries differ, so the check fails and the validation error flag is raised.
        assertFalse(vm.isEmailValidAndMatching())
        assertTrue(vm.uiState.value.isEmailValidationError)

        vm.handleEvents(ComponentChangedEvent(TextFieldType.ConfirmEmail.name, "owner@example.com"))
        assertTrue(vm.isEmailValidAndMatching())
        // The change is sent only after the entries match.
        vm.requestConfirmEmailApi()
        idleUntil { vm.uiState.value.isChangeEmailSuccessfully }

        assertTrue(vm.uiState.value.isChangeEmailSuccessfully)
        assertEquals("owner@example.com", endpoints.email("VTR-000222"))
        // The server stores the new address for the application together with the mail owner type
        // FOR_CUSTOMER.
        assertEquals("FOR_CUSTOMER", endpoints.mailOwnerType("VTR-000222"))
    }

    /** A paid report's result: while its receipt is still downloading, typing the share e-mail keeps the loader shown. */
    @Test
    fun receiptLoaderStaysWhileTheShareEmailIsTyped() {
        val app = RuntimeEnvironment.getApplication()
        val service = standInRetrofit().create(PaymentService::class.java)
        // Kotlin delegation forwards every call to the real service except the receipt download,
        // which suspends until cancelled, so the receipt never arrives and the loading state can't
        // end by itself.
        val unanswered = object : PaymentService by service {
            override suspend fun getReceiptRenewVL(licencingAuthType: String?, licencingAuthPayload: String?, rtaPaymentReference: String?): Response<ReceiptResponse> = awaitCancellation()
        }
        // The repositories are given as provider lambdas, and the payment one wraps the
        // never-answering service.
        val vm = VehicleReportPaymentResultViewModel(app, { PaymentRepository(unanswered) }, { repository() })
        val extra = VehicleReportPaymentResultScreenExtra(
            VehicleReportSelectPaymentMethodScreenExtra("VTR-000333", "RTA-PAY-333", 110.3, "spTrn", "owner@example.com", "0501234567"),
            PaymentResultStatus.SUCCESS, PaymentMethod.DUBAI_PAY
        )
        // the screen's happiness sheet takes its view model (hiltViewModel) from LocalViewModelStoreOwner's store
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        // The factory builds HappinessMeterVM by hand; because it is created in the owner's store
        // first, later requests for that class in the same store get this instance.
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = HappinessMeterVM(ModulesBuildConfigImpl(), RtaDataStore(app)) as T
        })[HappinessMeterVM::class.java]
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent {
            // The owner is provided around the screen so that the view model lookups inside it use
            // the prepared store.
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { VehicleReportPaymentResultScreen(NavHostController(app), extra, vm) }
        }
        compose.waitForIdle()
        // Clicking the receipt action starts the download that never finishes.
        compose.onNodeWithText("Payment receipt action").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        // The loader is matched as an indeterminate progress indicator.
        val loader = hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)
        compose.onNode(loader).assertExists()

        // A single typed character triggers a field change event while the download is still
        // pending.
        compose.onNodeWithText("Enter email field").performTextInput("o")
        compose.waitForIdle()
        assertTrue(vm.uiState.value.isLoading)
        compose.onNode(loader).assertExists()
        // The activity is moved to destroyed so its composition doesn't outlive the test.
        activity.pause().stop().destroy()
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
