/*
 * Checks that the vehicle list screen shows the backend's error messages. The screen is hosted in
 * a Robolectric ComponentActivity under an empty compose rule, and the view model is driven
 * directly. Adding a vehicle that fails its inspection raises the error sheet with the reason.
 * After the error is cleared and the controller gets a different basket, a second failure shows
 * only its own message. The activity is torn down after each test.
 */
package com.cysaria.vldl.vehicleregistration.vehiclelist

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavHostController
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.vehicleregistration.CreateBasketRequest
import com.cysaria.vldl.network.VehicleInspectionService
import com.cysaria.vldl.network.VehicleRegistrationService
import com.cysaria.vldl.repository.VehicleInspectionRepository
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendStandIn

/**
 * Registering a vehicle, the list of the customer's vehicles: a vehicle that the basket does not take (not eligible)
 * shows the reasons on the error sheet; once closed, a later failure shows its own message.
 */
@RunWith(RobolectricTestRunner::class)
class VehicleRegistrationVehicleListScreenTest {
    /**
     * The empty rule creates no activity of its own, so the test builds one and sets the content
     * itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Only the activity controller is built here; the activity is created when setup() runs in the
     * test.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun clear() {
        // Takes the activity through pause, stop and destroy, then runs main-looper tasks due
        // within the next two seconds so the disposal work is done before the next test.
        activity.pause().stop().destroy()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    }

    /**
     * Waits through the compose rule instead of the looper, so recompositions triggered by state
     * changes are applied before each check.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aVehicleWithNoInspectionShowsWhyOnTheErrorSheet() {
        BackendStandIn.shared()
        val retrofit = standInRetrofit()
        val repository = VehicleRegistrationRepository(retrofit.create(VehicleRegistrationService::class.java))
        // A fresh basket, so this test does not depend on baskets that other tests fill.
        val basket = runBlocking { repository.createBasket(CreateBasketRequest("OWNER", "DUBAI_RESIDENT")).first() }.data!!.basketReferenceNo!!
        val vehicles = runBlocking { repository.getVehicles("PROOF_OWNERSHIP").first() }.data!!
        val vm = VehicleRegistrationVehicleListVM(VehicleInspectionRepository(retrofit.create(VehicleInspectionService::class.java)), repository)
        val extra = VehicleRegistrationExtra(basketRefNo = basket, option = "PROOF_OWNERSHIP", vehicleList = vehicles)
        val nav = NavHostController(RuntimeEnvironment.getApplication())
        // setup() creates, starts and resumes the activity, and setContent hosts the screen with
        // this view model, controller and extra.
        activity.setup().get().setContent { VehicleRegistrationVehicleListScreen(vm, nav, {}, extra) }
        compose.waitForIdle()

        // the Hyundai of POC-6102 has not passed its inspection
        vm.onVehicleSelected(vehicles.vehicleDetailsList.single { it.certificateInfo.referenceNumber == "POC-6102" })
        vm.addVehicleToBasket(extra)
        // The flag means the error sheet is shown, and the check below finds the reason among its
        // text nodes.
        idleUntil { vm.uiState.value.isShowErrorMessage }
        compose.onNodeWithText("The vehicle has not passed its inspection").assertExists()

        // Clearing the error resets the flag, so the next wait sees a new failure instead of the
        // old one.
        vm.updateErrorState(null, false)
        vm.setController(nav, extra.copy(basketRefNo = "VRB-0404"))
        // The original extra still names the fresh basket, yet the message names VRB-0404, so the
        // basket comes from the extra given to setController.
        vm.addVehicleToBasket(extra)
        idleUntil { vm.uiState.value.isShowErrorMessage }
        compose.onNodeWithText("No registration basket VRB-0404 taking a vehicle").assertExists()
        // The earlier reason is gone, so the sheet shows only the latest failure.
        compose.onNodeWithText("The vehicle has not passed its inspection").assertDoesNotExist()
    }
}
