/*
 * Checks ServiceCenterCancelRegistrationVM using one view model and the same application reference
 * twice. A center that the shared BackendStandIn refuses puts its reason in errorMsg and leaves
 * nothing recorded. An accepted center then reaches the callback and is recorded as the plate
 * center for that reference.
 */
package com.cysaria.vldl.cancel_vehicle_registration.serviceCenter

import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetServiceCenterListResponse
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.network.standInRetrofit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.VehicleServicesEndpoints

/** Cancelling a registration: the center chosen to take the plates back is sent, and a center the backend refuses shows its reason. */
@RunWith(RobolectricTestRunner::class)
class ServiceCenterCancelRegistrationVMTest {

    @Test
    fun chosenCenterIsSentAndARefusedCenterShowsTheBackendReason() {
        val server = BackendStandIn.shared()
        // The store is built on the Robolectric application, while the reference in this test
        // comes from the extra.
        val vm = ServiceCenterCancelRegistrationVM(
            RtaDataStore(RuntimeEnvironment.getApplication()),
            VLDLCommonRepository(standInRetrofit().create(VLDLService::class.java))
        )
        val application = ApplicationResponseCancelRegistration(applicationRefNo = "CR-2001")

        // Only the selected center's trade licence number is set; the callback is empty because
        // the refusal is checked through the error sheet.
        vm.selectCenterForCancelRegistration(
            CancelVehicleRegistrationScreenExtra(loadJourneyResponse = application, selectedCenter = GetServiceCenterListResponse(tradeLicenseNumber = "TL-0000")), {})
        idleUntil { vm.uiState.value.isRemoteErrorSheetVisible == true }
        // The backend's reason names the refused trade licence.
        assertEquals("No plate delivery center with trade licence TL-0000", vm.uiState.value.errorMsg)
        // Null because a refused center leaves nothing recorded for CR-2001.
        assertEquals(null, server.part(VehicleServicesEndpoints::class.java).cancelRegistrationPlateCenter("CR-2001"))

        var proceeded = false
        // The same view model is reused after the error, so the accepted request also shows that
        // the earlier error does not block it.
        vm.selectCenterForCancelRegistration(
            CancelVehicleRegistrationScreenExtra(loadJourneyResponse = application, selectedCenter = GetServiceCenterListResponse(tradeLicenseNumber = "TL-5502"))
        ) { proceeded = true }
        idleUntil { proceeded }

        assertTrue(proceeded)
        assertFalse(vm.uiState.value.loader)
        // TL-5502 is now recorded as the plate center for the same reference.
        assertEquals("TL-5502", server.part(VehicleServicesEndpoints::class.java).cancelRegistrationPlateCenter("CR-2001"))
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
