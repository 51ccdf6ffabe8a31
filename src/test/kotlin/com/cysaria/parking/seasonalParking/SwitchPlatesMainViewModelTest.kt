package com.cysaria.parking.seasonalParking

import android.app.Application
import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PodParkingSwitchPlatesKeys
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingRepository
import com.cysaria.parking.seasonalParking.parkingPermits.SwitchPlatesMainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.ParkingEndpoints

/**
 * Switching the plates of a people-of-determination permit: the holder's permit loads with its main and second
 * plate, the holder picks the second plate and activates it; the switch reaches the parking service and the reloaded
 * permit shows the second plate as the active one.
 */
@RunWith(RobolectricTestRunner::class)
class SwitchPlatesMainViewModelTest {
    private val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun clear() = parking.reset()

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun holderActivatesTheSecondPlateOfAPodPermit() {
        parking.addPodPermitPlate("5001", "12345", "2", "1", "11", true)
        parking.addPodPermitPlate("5001", "54321", "2", "1", "12", false)
        val vm = SwitchPlatesMainViewModel(
            RtaDataStore(app),
            ParkingRepository(standInRetrofit().create(ParkingServices::class.java))
        )
        idleUntil { vm.uiState.value.podCardsList.isNotEmpty() && !vm.uiState.value.isLoading }
        val permit = vm.uiState.value.podCardsList.single()
        assertEquals("12345", permit.getPrimaryVehicle()?.plateNumber)
        assertNull(permit.getActivatedVehicle())

        vm.setSelectedVehiclePod(permit.getSecondaryVehicles().single())
        vm.handleCommonEventListener(
            CommonEvent.ComponentObjectChangedEvent(PodParkingSwitchPlatesKeys.ActivateVehiclePodOnClick.name, permit)
        )
        idleUntil { vm.uiState.value.podCardsList.single().getActivatedVehicle() != null }

        assertEquals("54321", vm.uiState.value.podCardsList.single().getActivatedVehicle()?.plateNumber)
    }
}
