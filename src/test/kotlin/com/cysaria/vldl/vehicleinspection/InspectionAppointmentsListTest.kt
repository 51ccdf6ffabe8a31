/*
 * Runs VehicleInspectionViewModel against RtaDataStore and the inspection service, with one
 * appointment seeded through VehicleEndpoints. The stored traffic file number decides the outcome.
 * When it is empty, the link bottom sheet shows and the list stays empty. Once a number is stored,
 * the list loads and each appointment's fields are mapped for display. The store is written
 * directly with setTFN, and the test resets it to empty at the end.
 */
package com.cysaria.vldl.vehicleinspection

import android.location.Location
import android.os.Looper
import androidx.navigation.NavHostController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.location.LocationTracker
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.network.VehicleInspectionService
import com.cysaria.vldl.repository.VehicleInspectionRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.VehicleEndpoints

/**
 * The vehicle inspection appointments screen: without a linked traffic file it asks to link one and loads nothing;
 * with one it lists the booked appointments (service, centre, day, time span, vehicles).
 */
@RunWith(RobolectricTestRunner::class)
class InspectionAppointmentsListTest {

    private val noLocation = object : LocationTracker {
        override suspend fun getCurrentLocation(): Location? = null
    }

    @Test
    fun bookedAppointmentsShowOnlyWithALinkedTrafficFile() {
        val server = BackendStandIn.shared()
        // part is null until VehicleEndpoints is installed; the elvis installs it on first use.
        val endpoints = server.part(VehicleEndpoints::class.java)
            ?: server.install(VehicleEndpoints()).part(VehicleEndpoints::class.java)
        // Seeds one booking under a known reference, centre ID, time span, service, class and
        // chassis, which the assertions below expect back.
        endpoints.bookInspection("VIA-000301", 7, "Al Quoz Inspection Centre", "2026-12-20T09:30", "2026-12-20T10:00",
            "Periodic inspection", "Light vehicle", "JTDKB20U993456789")
        val app = RuntimeEnvironment.getApplication()
        val dataStore = RtaDataStore(app)
        runBlocking { dataStore.setTFN("") }
        val vm = VehicleInspectionViewModel(
            dataStore,
            VehicleInspectionRepository(standInRetrofit().create(VehicleInspectionService::class.java)),
            noLocation
        )
        // setController starts the collector that reads the stored file, and idle lets it run.
        vm.setController(NavHostController(app))
        idle()

        vm.getAvailableAppointment()
        idle()
        // With an empty file the sheet is shown and no appointments are loaded.
        assertTrue(vm.uiState.value.showTFNBottomSheet)
        assertTrue(vm.uiState.value.listAvailableAppointment.isEmpty())

        // decided from the stored file, which setController's collector has not read yet
        runBlocking { dataStore.setTFN("50012345") }
        // The sheet is closed before reloading, and the final assertion expects it to stay closed.
        vm.tfnBottomSheet(false)
        vm.getAvailableAppointment()
        idleUntil { !vm.uiState.value.loader && vm.uiState.value.listAvailableAppointment.isNotEmpty() }

        // single fails if the reference is missing or appears more than once.
        val appointment = vm.uiState.value.listAvailableAppointment.single { it.appReferenceNumber == "VIA-000301" }
        assertEquals("Periodic inspection", appointment.serviceType)
        assertEquals("Al Quoz Inspection Centre", appointment.centerName)
        assertEquals("2026-12-20", appointment.date)
        // The start and end times become one 12-hour span joined by a hyphen.
        assertEquals("09:30 AM-10:00 AM", appointment.time)
        assertEquals(7, appointment.inspectionCenter.Id)
        assertEquals("JTDKB20U993456789", appointment.vehiclesInfo.single().chassisNumber)
        assertFalse(vm.uiState.value.showTFNBottomSheet)
        // Restores the empty file number the test began with, then idles so the collectors see it.
        runBlocking { dataStore.setTFN("") }
        idle()
    }

    /**
     * Pumps the looper a fixed 25 times, about half a second of sleeps, for steps that have no
     * state to wait on.
     */
    private fun idle() = repeat(25) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
