/*
 * Tests `ChangeVehicleOwnershipPlateReturnMethodScreenViewModel.fetchJourneyDeliveryMethods`,
 * which loads the plate return options for a journey code into `uiState`. A known code fills
 * `journeyDeliveryMethods`, while an unknown one shows the error bottom sheet with the backend's
 * message. In both cases the loading flag ends false. Both calls go to the same view model, one
 * after the other.
 */
package com.cysaria.vldl.changeVehicleOwnership

import android.os.Looper
import com.cysaria.common.dao.vldl.changeVehicleOwnership.VehiclePlateOption
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.changeVehicleOwnership.plateReturnMethod.ChangeVehicleOwnershipPlateReturnMethodScreenViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.RegistrationEndpoints

/**
 * Selling a vehicle, the plate delivery screen: it lists the ways the journey offers to return the plates
 * (PlateDeliveryScreenRoute's screen asks for the pickup-plates-only journey); a journey without delivery methods
 * gets the error sheet.
 */
@RunWith(RobolectricTestRunner::class)
class SellVehiclePlateReturnMethodTest {

    @Test
    fun platesOnlyJourneyOffersTheServiceCenter() {
        val server = BackendStandIn.shared()
        // Makes sure `RegistrationEndpoints` is installed on the shared server. The result is not
        // kept, since this test only reads view model state.
        server.part(RegistrationEndpoints::class.java) ?: RegistrationEndpoints().also { server.install(it) }
        val vm = ChangeVehicleOwnershipPlateReturnMethodScreenViewModel(VLDLCommonRepository(standInRetrofit().create(VLDLService::class.java)))

        // The journey code is the enum constant's name, "PICKUP_PLATES_ONLY".
        vm.fetchJourneyDeliveryMethods(journeyCode = VehiclePlateOption.PICKUP_PLATES_ONLY.name)
        // Waits for either outcome, so an unexpected error also ends the wait early.
        idleUntil { vm.uiState.value.journeyDeliveryMethods != null || vm.uiState.value.isShowErrorBottomSheet }

        // `orEmpty` turns a missing list into an empty one, so a failure shows up as an assertion
        // mismatch rather than a null pointer exception.
        val options = vm.uiState.value.journeyDeliveryMethods?.serviceOptions?.serviceOptionsList.orEmpty()
        assertEquals(listOf("SERVICE_CENTER"), options.map { it.code })
        assertFalse(vm.uiState.value.isLoading)
        assertFalse(vm.uiState.value.isShowErrorBottomSheet)

        // The error message below shows the request pairs this code with
        // "CHANGE_VEHICLE_OWNERSHIP".
        vm.fetchJourneyDeliveryMethods(journeyCode = "NO_SUCH_JOURNEY")
        // The first call already left `journeyDeliveryMethods` set, so only the error sheet flag
        // can signal that this second call is done.
        idleUntil { vm.uiState.value.isShowErrorBottomSheet }

        assertTrue(vm.uiState.value.isShowErrorBottomSheet)
        assertEquals("No delivery methods for CHANGE_VEHICLE_OWNERSHIP/NO_SUCH_JOURNEY", vm.uiState.value.errorEntity?.errorMessage)
        assertFalse(vm.uiState.value.isLoading)
    }

    /**
     * Polls `done` for up to 30 seconds, running the main looper and sleeping 20 ms each round. On
     * timeout it returns without failing.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
