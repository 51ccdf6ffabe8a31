package com.cysaria.vldl.changeVehicleOwnership

import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.changeVehicleOwnership.main.VehicleListForTransferOwnerShipVM
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/** Selling a vehicle, first step: the seller picks one of his vehicles; a sale opens (with its fines sheet when fined), a blocked vehicle shows the blocker. */
@RunWith(RobolectricTestRunner::class)
class SellVehicleChooseVehicleTest {

    @Test
    fun sellerChoosesTheVehicleToSell() {
        BackendStandIn.shared()
        val store = RtaDataStore(RuntimeEnvironment.getApplication())
        val vm = VehicleListForTransferOwnerShipVM(store, VLDLCommonRepository(standInRetrofit().create(VLDLService::class.java)))

        vm.getCustomerVehicleForChange()
        idleUntil { vm.uiState.value.vehicleList.isNotEmpty() }
        val vehicles = vm.uiState.value.vehicleList.associateBy { it.vehicleSpecs?.chassisNumber }

        // a licensed vehicle without fines: the sale opens and goes straight on (no violations sheet)
        vm.setSelectedVehicle(vehicles.getValue("JTDKB20U993456789"))
        shadowOf(Looper.getMainLooper()).idle()
        var sheet: Boolean? = null
        vm.createCustomerJourneyForChangeVehicle { sheet = it }
        idleUntil { sheet != null }
        assertEquals(false, sheet)
        assertEquals("SELECT_BUYER", vm.uiState.value.currentActivePhase)
        assertTrue(runBlocking { store.getApplicationReferenceNumberForChangeVehicleOwnerShip().first() }.startsWith("SV-"))

        // a fined vehicle: the violations sheet is asked for, with the fine in the state
        vm.setSelectedVehicle(vehicles.getValue("WDD2050421F123456"))
        shadowOf(Looper.getMainLooper()).idle()
        sheet = null
        vm.createCustomerJourneyForChangeVehicle { sheet = it }
        idleUntil { sheet != null }
        assertEquals(true, sheet)
        assertEquals(600.0, vm.uiState.value.finesAndViolation?.totalFinesAmount)

        // a mortgaged vehicle: no sale, the blocker is shown
        vm.setSelectedVehicle(vehicles.getValue("SALGA2EF8EA123456"))
        shadowOf(Looper.getMainLooper()).idle()
        vm.createCustomerJourneyForChangeVehicle { sheet = it }
        idleUntil { vm.uiState.value.isRemoteErrorSheetVisible == true }
        assertEquals("The vehicle is mortgaged to a bank", vm.uiState.value.errorMsg)
        assertTrue(!vm.uiState.value.loader)
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
