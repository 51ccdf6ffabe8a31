package com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationSteps
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationMainStepsScreenRoute
import com.cysaria.vldl.network.VehicleRegistrationService
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.VehicleServicesEndpoints
import com.cysaria.vldl.dao.vehicleregistration.CreateBasketRequest
import com.cysaria.vldl.network.VehicleInspectionService
import com.cysaria.vldl.repository.VehicleInspectionRepository
import com.cysaria.vldl.vehicleregistration.vehiclelist.VehicleRegistrationVehicleListVM
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Registering a vehicle, the plate step of the main steps: the customer's own plates are offered, one is chosen with
 * a design and its front and back sizes, proceed stays off until all are chosen, and the plate goes to the basket,
 * which moves the journey on to the delivery method step.
 */
@RunWith(RobolectricTestRunner::class)
class ChoosePlateStepTest {

    /**
     * Works on the fixed basket reference VRB-5002 without creating it through the repository,
     * unlike the two tests below, which make a fresh basket.
     */
    @Test
    fun ownerKeepsOneOfHisPlatesForTheVehicle() {
        val server = BackendStandIn.shared()
        // The endpoints part is installed on first use and fetched afterwards, so the chosenPlate
        // record read at the end comes from the same instance the network calls reached.
        val endpoints = server.part(VehicleServicesEndpoints::class.java) ?: VehicleServicesEndpoints().also { server.install(it) }
        val vm = ChoosePlateVM(VehicleRegistrationRepository(standInRetrofit().create(VehicleRegistrationService::class.java)))
        // The controller is built straight from the Robolectric application with no activity or
        // composition; the composable destinations have empty content and only supply routes to
        // navigate between.
        val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
            // the route keeps its extra in the entry's saved state, which lives in the graph's view model store
            setViewModelStore(ViewModelStore())
            // The ComposeNavigator must be registered before the graph is set, because setting the
            // graph navigates to the composable start destination and needs that navigator.
            navigatorProvider.addNavigator(ComposeNavigator())
            // Starting on "plates" means the current route changes only when the view model
            // navigates, which is what the wait below detects.
            graph = createGraph(startDestination = "plates") {
                composable("plates") {}
                composable(VehicleRegistrationMainStepsScreenRoute.destination) {}
            }
        }
        // The step field carries CHOOSE_PLATE's step value, and the basket reference is the key
        // that chosenPlate is queried with at the end.
        val extra = VehicleRegistrationExtra(basketRefNo = "VRB-5002", step = VehicleRegistrationSteps.CHOOSE_PLATE.step)

        vm.setController(nav, extra)
        // Loading is asynchronous, so the test waits for the owned plates; if they never come,
        // idleUntil gives up after 30 seconds and the assertion below reports the failure.
        idleUntil { vm.choosePlateUiState.value.ownedPlates.isNotEmpty() }
        // A lambda instead of a stored value, so each call reads the state as it stands after the
        // previous view model call.
        val state = { vm.choosePlateUiState.value }
        assertEquals(listOf("12345", "777"), state().ownedPlates.map { it.plateNumber })

        // Picking the first owned plate (12345) fills the design list, and single() also asserts
        // that exactly one design is offered for it.
        vm.setPlateDesignValues(state().ownedPlates.first())
        vm.onSelectPlateDesign(state().plateDesignList.single())
        vm.onSelectFrontPlate(state().frontPlateSizeList.first { it.code == "LONG" })
        // With a design and only the front size chosen, proceed is still off.
        assertFalse(state().proceedPlateBtn)
        vm.onSelectRearPlate(state().rearPlateSize.first { it.code == "SHORT" })
        // Adding the rear size turns proceed on.
        assertTrue(state().proceedPlateBtn)

        vm.navigateToDeliveryMethodScreen(extra)
        idleUntil { nav.currentDestination?.route == VehicleRegistrationMainStepsScreenRoute.destination }
        assertEquals(VehicleRegistrationMainStepsScreenRoute.destination, nav.currentDestination?.route)
        // The recorded line shows front then rear size: LONG/SHORT here matches front LONG at the
        // first selection and rear SHORT at the second.
        assertEquals("OWNED 12345 A PRIVATE STANDARD LONG/SHORT false", endpoints.chosenPlate("VRB-5002"))
    }

    @Test
    fun aRandomPlateOfTheStockIsTakenInTheSizesChosen() {
        // Reads the same shared endpoints part that the test above installs.
        val endpoints = BackendStandIn.shared().part(VehicleServicesEndpoints::class.java)
        val retrofit = standInRetrofit()
        val repository = VehicleRegistrationRepository(retrofit.create(VehicleRegistrationService::class.java))
        val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "plates") {
                composable("plates") {}
                composable(VehicleRegistrationMainStepsScreenRoute.destination) {}
            }
        }
        // a new basket whose possessed vehicle is added: the journey is at the plates
        val basket = runBlocking { repository.createBasket(CreateBasketRequest("OWNER", "DUBAI_RESIDENT")).first() }.data!!.basketReferenceNo!!
        val vehicles = runBlocking { repository.getVehicles("PROOF_OWNERSHIP").first() }.data!!
        // The list view model adds the first vehicle to the new basket, which moves the journey to
        // the main steps.
        val list = VehicleRegistrationVehicleListVM(VehicleInspectionRepository(retrofit.create(VehicleInspectionService::class.java)), repository)
        val listExtra = VehicleRegistrationExtra(basketRefNo = basket, option = "PROOF_OWNERSHIP", vehicleList = vehicles)
        list.setController(nav, listExtra)
        list.onVehicleSelected(vehicles.vehicleDetailsList.first())
        list.addVehicleToBasket(listExtra)
        // Waiting for the main steps route confirms the vehicle was added before the plate step
        // loads for this basket.
        idleUntil { nav.currentDestination?.route == VehicleRegistrationMainStepsScreenRoute.destination }

        val vm = ChoosePlateVM(repository)
        val extra = VehicleRegistrationExtra(basketRefNo = basket, step = VehicleRegistrationSteps.CHOOSE_PLATE.step)
        // Puts "plates" back on top, as if the step had been entered again from the main steps.
        nav.navigate("plates")
        vm.setController(nav, extra)
        // Waits for the plate categories, since the tab switch below works on them.
        idleUntil { vm.choosePlateUiState.value.plateCategories.isNotEmpty() }
        val state = { vm.choosePlateUiState.value }
        // Tab 1 offers the sizes SHORT then LONG, and no design is chosen here.
        vm.switchTab(1)
        assertEquals(listOf("SHORT", "LONG"), state().frontPlateSizeList.map { it.code })
        vm.onSelectFrontPlate(state().frontPlateSizeList.first { it.code == "SHORT" })
        vm.onSelectRearPlate(state().rearPlateSize.first { it.code == "LONG" })
        // On tab 1 the two sizes alone turn proceed on.
        assertTrue(state().proceedPlateBtn)

        vm.navigateToDeliveryMethodScreen(extra)
        idleUntil { endpoints.chosenPlate(basket) != null }
        // The plate is FREE with a random five-digit number beginning with 5, and the sizes read
        // SHORT/LONG in front/rear order.
        assertTrue(endpoints.chosenPlate(basket)!!.matches(Regex("FREE 5\\d{4} B PRIVATE STANDARD SHORT/LONG false")))
    }

    @Test
    fun anOwnerWhoTriesOneOfHisPlatesCanStillTakeARandomOne() {
        val endpoints = BackendStandIn.shared().part(VehicleServicesEndpoints::class.java)
        val retrofit = standInRetrofit()
        val repository = VehicleRegistrationRepository(retrofit.create(VehicleRegistrationService::class.java))
        val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "plates") {
                composable("plates") {}
                composable(VehicleRegistrationMainStepsScreenRoute.destination) {}
            }
        }
        val basket = runBlocking { repository.createBasket(CreateBasketRequest("OWNER", "DUBAI_RESIDENT")).first() }.data!!.basketReferenceNo!!
        val vehicles = runBlocking { repository.getVehicles("PROOF_OWNERSHIP").first() }.data!!
        val list = VehicleRegistrationVehicleListVM(VehicleInspectionRepository(retrofit.create(VehicleInspectionService::class.java)), repository)
        val listExtra = VehicleRegistrationExtra(basketRefNo = basket, option = "PROOF_OWNERSHIP", vehicleList = vehicles)
        list.setController(nav, listExtra)
        list.onVehicleSelected(vehicles.vehicleDetailsList.first())
        list.addVehicleToBasket(listExtra)
        idleUntil { nav.currentDestination?.route == VehicleRegistrationMainStepsScreenRoute.destination }

        val vm = ChoosePlateVM(repository)
        val extra = VehicleRegistrationExtra(basketRefNo = basket, step = VehicleRegistrationSteps.CHOOSE_PLATE.step)
        nav.navigate("plates")
        // Defined before the loop so both rounds read the live state.
        val state = { vm.choosePlateUiState.value }
        // the step is shown, then shown again as the owner comes back to it: his two plates are listed once
        repeat(2) {
            vm.setController(nav, extra)
            // Checking isLoading as well stops the second round from passing on categories left
            // over from the first.
            idleUntil { !state().isLoading && state().plateCategories.isNotEmpty() }
            assertEquals(listOf("12345", "777"), state().plateData.map { it.plateNumber })
        }

        // An owned plate is chosen first and then the tab is switched; the assertion at the end
        // shows the recorded plate is FREE, not OWNED 12345.
        vm.setPlateDesignValues(state().ownedPlates.first())
        vm.switchTab(1)
        vm.onSelectFrontPlate(state().frontPlateSizeList.first { it.code == "SHORT" })
        vm.onSelectRearPlate(state().rearPlateSize.first { it.code == "LONG" })
        assertTrue(state().proceedPlateBtn)

        vm.navigateToDeliveryMethodScreen(extra)
        idleUntil { endpoints.chosenPlate(basket) != null }
        assertTrue(endpoints.chosenPlate(basket)!!.matches(Regex("FREE 5\\d{4} B PRIVATE STANDARD SHORT/LONG false")))
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
