package com.cysaria.vldl.plates.thirdPlateNumber

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.DeliveryMethodScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.DeliveryMethodScreenRouteExtra
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.thirdPlateNumber.thirdPlateDesign.ThirdPlateDesignViewModel
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedViewModel
import com.cysaria.vldl.repository.PlatesRepository
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.PlatesEndpoints

/**
 * Add a third plate (the new design) to a vehicle: with no open journey the vehicle's plate is shown, and
 * continuing opens the journey and goes on to the delivery method with its reference; a vehicle whose licence
 * has expired is held back with the backend's reason.
 */
@RunWith(RobolectricTestRunner::class)
class ThirdPlateDesignTest {
    private val plates = BackendStandIn.shared().part(PlatesEndpoints::class.java).apply { reset() }
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The navigation controller needs a view model store and a Compose navigator before a graph of
     * composable destinations can be set and navigated.
     */
    private val nav = NavHostController(app).apply {
        setViewModelStore(ViewModelStore())
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "third") {
            composable("third") {}
            composable(DeliveryMethodScreenRoute.destination) {}
        }
    }
    /**
     * JUnit builds a new instance per test, so each test gets its own view model and navigation
     * controller.
     */
    private val vm = ThirdPlateDesignViewModel(PlatesRepository(standInRetrofit().create(PlatesService::class.java)), app)

    @After
    fun clear() {
        plates.reset()
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Waits until either plate details or the error sheet appears, so a failed load ends the wait
     * as well.
     */
    private fun open(chassis: String) {
        vm.setController(nav, chassis, PlateReplacementSharedViewModel())
        idleUntil { vm.uiState.value.plateDetails != null || vm.uiState.value.isShowErrorBottomSheet }
    }

    @Test
    fun continuingOpensTheJourneyAndGoesToDelivery() {
        plates.addThirdPlateVehicle("WDB111", "Nissan", "PRIVATE", "AA", "12345", LocalDate.now().plusMonths(6).toString(), true)
        open("WDB111")
        val state = vm.uiState.value
        assertEquals("12345", state.plateDetails?.plateNumber)
        assertEquals("AA", state.plateDetails?.plateCode)
        assertEquals("Nissan", state.vehicleInfo?.brandName)
        assertTrue(state.isOldPlateDesign)

        vm.navigateToNextScreen(nav, "WDB111")
        // Navigation follows the backend call, so the destination is polled rather than checked at
        // once.
        idleUntil { nav.currentDestination?.route == DeliveryMethodScreenRoute.destination }

        assertEquals(DeliveryMethodScreenRoute.destination, nav.currentDestination?.route)
        // single throws unless exactly one journey was opened. Its key is the reference the route
        // extra must carry.
        val ref = plates.thirdPlateJourneys().keys.single()
        // The extra is stored on the previous back stack entry, the start destination, under the
        // route's extra key.
        val extra = nav.previousBackStackEntry!!.savedStateHandle.get<DeliveryMethodScreenRouteExtra>("DeliveryMethodScreenRoute_extra")!!
        assertEquals(DeliveryMethodScreenRouteExtra(PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER, applicationRefNo = ref, chassisNumber = "WDB111"), extra)
    }

    @Test
    fun anExpiredLicenceIsHeldBackWithTheReason() {
        plates.addThirdPlateVehicle("WDB222", "Lexus", "PRIVATE", "B", "777", LocalDate.now().minusDays(1).toString(), false)
        open("WDB222")

        vm.navigateToNextScreen(nav, "WDB222")
        idleUntil { vm.uiState.value.isViolation }

        assertEquals("Renew the vehicle licence before asking for a third plate", vm.uiState.value.violationMessage)
        assertEquals("third", nav.currentDestination?.route)
        assertTrue(plates.thirdPlateJourneys().isEmpty())
    }
}
