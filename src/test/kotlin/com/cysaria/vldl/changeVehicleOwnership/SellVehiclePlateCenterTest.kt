/*
 * Tests the plate delivery step of selling a vehicle. The reference stored in `RtaDataStore`
 * decides which application `PlateCenterSelectionViewModel.setDeliveryMethodApi` sends the chosen
 * center for. On success the callback receives the updated journey; on failure the callback is
 * skipped and the view model's `uiState` shows the error sheet. `RegistrationEndpoints` records
 * the center each application received, so the test can check what actually reached the backend. A
 * second test feeds `PlateCenterPlaceMapperOne` a center with no working times.
 */
package com.cysaria.vldl.changeVehicleOwnership

import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetServiceCenterListResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetPlateCenterListResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.JourneyInfoForVehicleOwnershipTransferResponse
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.changeVehicleOwnership.select_plate_center.PlateCenterSelectionViewModel
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateCenterPlaceMapperOne
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.RegistrationEndpoints

/**
 * Selling a vehicle, the plate delivery step: the seller picks the service center that takes the plates back, and the
 * journey goes on to the seller's payment; an application that is not at this step gets the error sheet.
 */
@RunWith(RobolectricTestRunner::class)
class SellVehiclePlateCenterTest {

    @Test
    fun sellerReturnsThePlatesAtTheChosenCenter() {
        val server = BackendStandIn.shared()
        // Reuses the `RegistrationEndpoints` part already installed on the shared server, or
        // installs a new one. Either way, the assertions read the same instance the backend writes
        // to.
        val endpoints = server.part(RegistrationEndpoints::class.java) ?: RegistrationEndpoints().also { server.install(it) }
        val context = RuntimeEnvironment.getApplication()
        val store = RtaDataStore(context)
        // The reference is written and then read back with `first()`, so the store holds "SV-1002"
        // before the view model makes its call.
        runBlocking { store.setApplicationReferenceNumberForChangeVehicleOwnerShip("SV-1002") }
        assertEquals("SV-1002", runBlocking { store.getApplicationReferenceNumberForChangeVehicleOwnerShip().first() })
        val vm = PlateCenterSelectionViewModel(store, VLDLCommonRepository(standInRetrofit().create(VLDLService::class.java)))
        // Of these fields, only the trade licence number is checked afterwards, at the endpoint.
        val center = GetServiceCenterListResponse(
            tradeLicenseNumber = "TL-7788",
            locationName = "Tasjeel Al Qusais",
            corporateArabicName = "\u062a\u0633\u062c\u064a\u0644",
            corporateEnglishName = "Tasjeel"
        )

        var journey: JourneyInfoForVehicleOwnershipTransferResponse? = null
        // The callback runs only on success, so waiting for `journey` to be set is the success
        // signal.
        vm.setDeliveryMethodApi(center) { journey = it }
        idleUntil { journey != null }

        assertEquals("SELLER_READY_FOR_PAYMENT", journey?.activePhase)
        assertEquals("JTDKB20U993456790", journey?.journeyInfo?.chassisNumber)
        // The backend recorded "TL-7788" against "SV-1002", so the request carried the center's
        // trade licence number for the stored reference.
        assertEquals("TL-7788", endpoints.plateDeliveryCenter("SV-1002"))
        assertTrue(!vm.uiState.value.loader)

        // The same view model is reused. The error message below names "SV-1001", which shows the
        // reference is taken from the store on each call.
        runBlocking { store.setApplicationReferenceNumberForChangeVehicleOwnerShip("SV-1001") }
        assertEquals("SV-1001", runBlocking { store.getApplicationReferenceNumberForChangeVehicleOwnerShip().first() })
        var other: JourneyInfoForVehicleOwnershipTransferResponse? = null
        vm.setDeliveryMethodApi(center) { other = it }
        // On failure the callback is skipped, so the wait is on the error sheet flag instead. It
        // is compared with true, so null counts as not shown.
        idleUntil { vm.uiState.value.isRemoteErrorSheetVisible == true }

        assertNull(other)
        assertEquals("No sell-vehicle application SV-1001 at the plate delivery step", vm.uiState.value.errorMsg)
        // The rejected call leaves nothing recorded for "SV-1001".
        assertNull(endpoints.plateDeliveryCenter("SV-1001"))
    }

    @Test
    fun aCenterWithoutWorkingTimesIsListed() {
        // The mapper is invoked directly on a one-element list whose center has an empty `times`
        // list.
        val places = PlateCenterPlaceMapperOne(RuntimeEnvironment.getApplication())(listOf(GetPlateCenterListResponse("TL-7788", times = emptyList())))
        // With no times, the description is the label "Working hours " followed by nothing,
        // trailing space included.
        assertEquals("Working hours ", places.single().description)
    }

    /**
     * Polls `done` for up to 30 seconds, running the main looper and then sleeping 20 ms each
     * round. It returns quietly on timeout, leaving the following assertions to report the
     * failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
