/*
 * Checks that ExportToAnotherPersonVM loads the nationalities without being asked and treats the
 * person's details as valid only once a nationality is picked. On proceeding, the shared
 * BackendStandIn records the person as the receiver for the reference carried in the screen extra.
 */
package com.cysaria.vldl.cancel_vehicle_registration

import android.os.Looper
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson.ExportToAnotherPersonEventListener
import com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson.ExportToAnotherPersonVI
import com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson.ExportToAnotherPersonVM
import com.cysaria.vldl.network.VehicleLicenseService
import com.cysaria.vldl.repository.VehicleLicenseRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.VehicleServicesEndpoints

/** Cancelling a registration to export the vehicle for another person: the person's details become the receiver. */
@RunWith(RobolectricTestRunner::class)
class ExportToAnotherPersonTest {

    @Test
    fun personDetailsAreSentAsTheReceiverOfTheApplication() {
        val server = BackendStandIn.shared()
        val retrofit = standInRetrofit()
        // Both repositories share one retrofit instance, and the test never asks for the
        // nationality list, so the wait below shows the view model requests it by itself.
        val vm = ExportToAnotherPersonVM(
            VLDLCommonRepository(retrofit.create(VLDLService::class.java)),
            VehicleLicenseRepository(retrofit.create(VehicleLicenseService::class.java))
        )
        idleUntil { vm.uiState.value.nationalitiesCodeList.isNotEmpty() }

        // All the details arrive in one event; the third value is left empty, and validation still
        // passes once the nationality is set.
        vm.setEvent(ExportToAnotherPersonVI.PersonDetails("John Smith", "جون سميث", "", "P1234567", "2030-05-01",
            "447700900123", "john@mail.example", "10 Downing Street, London", "1980-02-03"))
        // Gender takes a display label and a code.
        vm.setGender("Male", "MALE")
        assertFalse(vm.uiState.value.validate()) // no nationality yet
        // first throws if the loaded list has no GB entry.
        vm.handleCommonEventListener(ExportToAnotherPersonEventListener.OnSelectNationality(
            vm.uiState.value.nationalitiesCodeList.first { it.code == "GB" }))
        assertTrue(vm.uiState.value.validate())

        var proceeded = false
        // The reference comes from loadJourneyResponse in the extra, since this view model takes
        // no store.
        vm.selectDestinationReceiver(
            CancelVehicleRegistrationScreenExtra(loadJourneyResponse = ApplicationResponseCancelRegistration(applicationRefNo = "CR-2001")),
            { proceeded = true }
        )
        idleUntil { proceeded }

        assertTrue(proceeded)
        // The loader is cleared once the request completes.
        assertFalse(vm.uiState.value.loader)
        assertEquals("John Smith", server.part(VehicleServicesEndpoints::class.java).cancelRegistrationReceiver("CR-2001"))
    }

    /**
     * Polls for up to 30 seconds, idling the main looper and sleeping 20 ms between checks, and
     * ends without an error on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
