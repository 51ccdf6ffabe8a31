package com.cysaria.vldl.transferringDrivingProfile.selectEmirate.driverLicense

import android.os.Looper
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDriverLicenseToOtherEmirateSubmitJourneyResponse.PartialActivePhase
import com.cysaria.vldl.network.DriverLicenseService
import com.cysaria.vldl.repository.TransferringDrivingProfileRepository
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
import standin.backend.TransferringProfileEndpoints

/**
 * Transferring a Dubai driving licence to another emirate: the submitted emirate takes the application on to its
 * payment summary; an application of another driver is refused and the emirate can still be changed.
 */
@RunWith(RobolectricTestRunner::class)
class TransferringDriverLicenseSelectEmirateViewModelTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun setUp(emiratesId: String): Pair<TransferringDriverLicenseSelectEmirateViewModel, LicensingAuth> {
        val server = BackendStandIn.shared()
        val endpoints = server.part(TransferringProfileEndpoints::class.java)
            ?: server.install(TransferringProfileEndpoints()).part(TransferringProfileEndpoints::class.java)
        endpoints.openApplication("TDL-2001", "784199055550000", false)
        val auth = LicensingAuth(
            "EMIRATES_ID",
            LicensingAuthPayload(nationalId = emiratesId, nationalIdExpiryDate = "2030-01-01").toJsonWithNonNullValues()
        )
        val repository = TransferringDrivingProfileRepository(context, standInRetrofit().create(DriverLicenseService::class.java))
        val viewModel = TransferringDriverLicenseSelectEmirateViewModel(dagger.Lazy { repository })
        viewModel.getOtherEmiratesLookup(auth)
        idleUntil { viewModel.uiState.value.otherEmiratesList != null || viewModel.uiState.value.commonUiState.isShowErrorBottomSheet }
        viewModel.uiState.value.selectedEmirate.value = viewModel.uiState.value.otherEmiratesList!!.first { it.code == "RAK" }
        return viewModel to auth
    }

    @Test
    fun submittedEmirateGoesOnToPaymentSummary() {
        val (viewModel, auth) = setUp("784199055550000")
        viewModel.callSubmitJourney(auth, "TDL-2001")
        idleUntil { viewModel.uiState.value.navigateToPaymentSummaryScreen.value || viewModel.uiState.value.commonUiState.isShowErrorBottomSheet }

        val state = viewModel.uiState.value
        assertTrue(state.navigateToPaymentSummaryScreen.value)
        assertEquals(PartialActivePhase.PAYMENT_SUMMARY, state.partialActivePhase)
        assertTrue(state.disableEmirateSelection)
        assertEquals("RAK", BackendStandIn.shared().part(TransferringProfileEndpoints::class.java)!!.submittedEmirate("TDL-2001"))
    }

    @Test
    fun applicationOfAnotherDriverIsRefused() {
        val (viewModel, auth) = setUp("784199066661111")
        viewModel.callSubmitJourney(auth, "TDL-2001")
        idleUntil { viewModel.uiState.value.commonUiState.errorEntity != null }

        val state = viewModel.uiState.value
        assertEquals(404, state.commonUiState.errorEntity!!.errorHttpCode)
        assertFalse(state.navigateToPaymentSummaryScreen.value)
        assertNull(state.partialActivePhase)
        assertFalse(state.disableEmirateSelection)
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
