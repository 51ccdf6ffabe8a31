/*
 * Tests a reschedule made through SummaryVIViewModel with isBookAppointment set to false. The
 * VehicleInspectionManager singleton is filled before any submit: a reschedule flag, the booking's
 * reference, appointment and lane ids, the center and the slot times. The only thing that changes
 * between the two submits is the slot times, so these fields decide which slot is asked for.
 * VehicleServicesEndpoints.inspectionDays gives the two dates the backend's slots are laid out on.
 * The outcome is read from uiState for the refusal, and from the controller's route and the
 * backend's stored appointment for the success.
 */
package com.cysaria.vldl.vehicleinspection

import android.location.Location
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.InspectionCenter
import com.cysaria.common.location.LocationTracker
import com.cysaria.network.standInRetrofit
import com.cysaria.navigation.VehicleInspectionDirection
import com.cysaria.vldl.common.bookingvisummary.SummaryVIViewModel
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.network.VehicleInspectionService
import com.cysaria.vldl.repository.VehicleInspectionRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.VehicleServicesEndpoints

/** Rescheduling a booked inspection from its summary: a slot someone else holds is refused, a free one replaces the booking and is confirmed. */
@RunWith(RobolectricTestRunner::class)
class RescheduleInspectionAppointmentTest {

    @Test
    fun ownerMovesHisAppointmentToAFreeSlot() {
        val server = BackendStandIn.shared()
        val app = RuntimeEnvironment.getApplication()
        val vm = SummaryVIViewModel(
            RtaDataStore(app),
            object : LocationTracker { override suspend fun getCurrentLocation(): Location? = null },
            app,
            VehicleInspectionRepository(standInRetrofit().create(VehicleInspectionService::class.java))
        )
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            // Starting on the reschedule route means the only move the test can observe is the one
            // to the success route.
            graph = createGraph(startDestination = VehicleInspectionDirection.routeReschduleAppointment) {
                composable(VehicleInspectionDirection.routeReschduleAppointment) {}
                composable(VehicleInspectionDirection.routeSuccessBookAppointment) {}
            }
        }
        vm.setController(nav)
        val manager = VehicleInspectionManager.instance
        manager.reset()
        manager.isReschdlure = true
        manager.applicationRefNo = "VI-3901"
        manager.appointmentID = 7901
        manager.laneID = 121
        // The center id 12 shows up again as the prefix of the stored appointment string, in the
        // form "12/<date> <time>".
        manager.selectedCenter = InspectionCenter(12, "55.2008", "25.1124", null, "Shamil Al Barsha")

        // today's 08:00 slot is another customer's; VI-3901 holds tomorrow's 09:00
        val (today, tomorrow) = VehicleServicesEndpoints.inspectionDays()
        // A half-hour slot that, per the setup comment, another customer holds.
        manager.dateTimeFrom = "$today 08:00"
        manager.dateTimeTo = "$today 08:30"
        vm.submitAppointment(isBookAppointment = false)
        idleUntil { vm.uiState.value.showErrorBottomSheet }
        assertEquals("The slot $today 08:00 is not available", vm.uiState.value.errorMessage)
        // After the refusal, the booking stays where it was: center 12, tomorrow at 09:00.
        assertEquals("12/$tomorrow 09:00", server.part(VehicleServicesEndpoints::class.java).inspectionAppointment("VI-3901"))

        manager.dateTimeFrom = "$today 08:30"
        // A slot on the same day that ends a minute before the next half hour.
        manager.dateTimeTo = "$today 08:59"
        vm.submitAppointment(isBookAppointment = false)
        idleUntil { nav.currentDestination?.route == VehicleInspectionDirection.routeSuccessBookAppointment }

        assertEquals(VehicleInspectionDirection.routeSuccessBookAppointment, nav.currentDestination?.route)
        // The booking now points to today at 08:30, at the same center.
        assertEquals("12/$today 08:30", server.part(VehicleServicesEndpoints::class.java).inspectionAppointment("VI-3901"))
        // The loader has been hidden again once the navigation to success has happened.
        assertTrue(!vm.uiState.value.loader)
    }

    /**
     * Unlike a do-while, this loop checks done() first, so it does not idle at all when the
     * condition already holds. It returns silently after 30 seconds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
