/*
 * Loads the owner's vehicles through ReportChooseVehicleViewModel, picks one by chassis, and loads
 * its report details through VehicleReportDetailsViewModel, with both view models sharing a single
 * VehicleInspectionRepository. Each load is awaited by polling the main looper.
 */
package com.cysaria.vldl.report

import android.os.Looper
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.network.VehicleInspectionService
import com.cysaria.vldl.report.vehcileselection.ReportChooseVehicleViewModel
import com.cysaria.vldl.report.vehicledetails.VehicleReportDetailsViewModel
import com.cysaria.vldl.repository.VehicleInspectionRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.VehicleEndpoints

/**
 * A technical report of a vehicle on the owner's file: the choice lists it among the registered vehicles (it has a
 * plate), and its report details name it and the report's included items.
 */
@RunWith(RobolectricTestRunner::class)
class ReportOwnVehicleTest {

    @Test
    fun theOwnersVehicleIsChosenAndItsReportDetailsLoad() {
        // The vehicle is registered with a plate number, which is why it shows up among the
        // registered vehicles.
        BackendStandIn.shared().part(VehicleEndpoints::class.java).addVehicle("CH7700456", "Nissan", "Patrol", "70456", "2027-03-01")
        val repository = VehicleInspectionRepository(standInRetrofit().create(VehicleInspectionService::class.java))

        val choice = ReportChooseVehicleViewModel(RuntimeEnvironment.getApplication(), repository)
        choice.getAllVehicleListToReport()
        // The wait requires both that loading has ended and that the list is set, so a
        // half-finished load isn't read.
        idleUntil { !choice.uiState.value.isLoading && choice.uiState.value.registeredVehicleList != null }
        assertFalse(choice.uiState.value.isShowErrorBottomSheet)
        // single fails if the chassis is missing from the list or appears more than once.
        val vehicle = choice.uiState.value.registeredVehicleList!!.single { it.vehicleSummaryInfo?.chassisNumber == "CH7700456" }

        val details = VehicleReportDetailsViewModel(repository)
        details.getVehicleReportDetails(vehicle.vehicleSummaryInfo!!.chassisNumber!!)
        // Polling also stops on the error sheet, so a failed load ends the wait and the `!!` below
        // reports it.
        idleUntil { details.uiState.value.data != null || details.uiState.value.isShowErrorBottomSheet }
        // substringBeforeLast drops everything after the final space; for example, "Nissan Patrol
        // X" becomes "Nissan Patrol", so only the make and model are compared.
        assertEquals("Nissan Patrol", details.uiState.value.data!!.getVehicleNameSummary().substringBeforeLast(' '))
        // Only checklist items flagged as included are compared, and their order is part of the
        // check.
        assertEquals(listOf("Registration information", "Inspection history"),
            details.uiState.value.data!!.checklistItems!!.filter { it.included }.map { it.description })
    }

    /**
     * Unlike a while loop, this do-while idles the looper at least once even when the condition
     * already holds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
