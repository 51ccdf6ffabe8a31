/*
 * Runs the consent and modify view models for a people-of-determination permit against the
 * ParkingEndpoints and ParkingPermitsModifyEndpoints parts of BackendStandIn.shared(), with one
 * ParkingRepository shared between them. The repository carries the OTP verification flag into the
 * consent step, which navigates on it. The modify view model then loads the permit's plates, takes
 * the user's ticks and sends the plate list to the modify endpoints, which record each request.
 * Plates are registered per permit ID, with the plate code as the fifth argument and the last flag
 * set on the plate that loads as main. Both parts are reset on construction and after each test.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.modifyPodPermit

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.navigations.pod_permits_navigations.ConsentForModifyPermitScreenExtra
import com.cysaria.parking.navigations.pod_permits_navigations.ModifyPermitScreenExtra
import com.cysaria.parking.navigations.pod_permits_navigations.ModifyPodPermitScreenRoute
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingRepository
import com.cysaria.parking.seasonalParking.parkingPermits.consentForModify.ConsentForModifyPermitViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.ParkingEndpoints
import standin.backend.ParkingPermitsModifyEndpoints

/**
 * Modifying a people-of-determination permit after consent: once the permit's owner has confirmed by OTP, the
 * consent step goes on to the modify screen; there the additional plate is dropped and the new plate list (the main
 * plate alone) reaches the parking service, and the success screen follows.
 */
@RunWith(RobolectricTestRunner::class)
class ModifyPodPermitScreenViewModelTest {
    private val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }
    private val modify = BackendStandIn.shared().part(ParkingPermitsModifyEndpoints::class.java).apply { reset() }
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clear() {
        parking.reset()
        modify.reset()
    }

    /**
     * Polls the main looper every 20 ms for up to 30 seconds and returns silently on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun consentedModificationDropsTheAdditionalPlate() {
        // Permit 5001 gets a main plate 12345 and an additional plate 54321, plus the contact
        // number that the modify request must carry.
        parking.addPodPermitPlate("5001", "12345", "2", "1", "11", true)
        parking.addPodPermitPlate("5001", "54321", "2", "1", "12", false)
        parking.setPodPermitDetail("5001", "contactno", "0501112233")
        val dataStore = RtaDataStore(app)
        // The TFN is written under runBlocking so the write has completed before either view model
        // starts.
        runBlocking { dataStore.setTFN("") }
        val repository = ParkingRepository(standInRetrofit().create(ParkingServices::class.java))
        // Lists the three screens the flow passes through; the modify route's pattern is taken
        // from ModifyPodPermitScreenRoute rather than written out.
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "consent") {
                composable("consent") {}
                composable(ModifyPodPermitScreenRoute.destination) {}
                composable("permitSuccessScreen/{argument}") {}
            }
        }

        // The OTP screen marks the owner's verification, and the consent step resumes.
        repository.setOtpVerificationStatus(true)
        // With the flag already true, handing the consent view model its controller is enough to
        // move on to the modify screen; the extra names permit 5001 and the owner's number.
        ConsentForModifyPermitViewModel(repository)
            .setController(nav, ConsentForModifyPermitScreenExtra("5001", false, "0501112233"))
        idleUntil { nav.currentDestination?.route == ModifyPodPermitScreenRoute.destination }
        assertEquals(ModifyPodPermitScreenRoute.destination, nav.currentDestination?.route)
        // The flag reads false once the consent step has acted on it, so the verification is not
        // left set for the next pass through this repository.
        assertFalse(repository.isOtpVerificationSuccessFull.value)

        val vm = ModifyPodPermitScreenViewModel(repository, dataStore)
        vm.setController(nav, ModifyPermitScreenExtra("5001", false))
        // Loading counts as done only when the additional list exists and the loader is off;
        // waiting on either condition alone could read a half-filled state.
        idleUntil { vm.uiState.value.modifyVehicleListAdditional != null && !vm.uiState.value.commonUiState.isLoading }
        assertEquals("12345", vm.uiState.value.selectedMainVehiclePlateDetail?.plateNumber)
        val additional = vm.uiState.value.modifyVehicleListAdditional!!.single { it.plateNumber == "54321" }
        // The additional plate loads already ticked, as it is on the permit.
        assertEquals(true, additional.isSelectedForAdditional)

        // Unticking it leaves the main plate alone in the request.
        vm.selectAdditionalVehiclePlate(additional, false)
        vm.modifyMainAndAdditionalVehicleRequest()
        idleUntil { nav.currentDestination?.route == "permitSuccessScreen/{argument}" }

        // The modify endpoints recorded one request. noOfParking is 1 for the single plate left,
        // the mobile number comes from the permit's contactno detail, and plateList holds only
        // 12345.
        val sent = modify.modifications().single()
        assertEquals("5001", sent.get("applicationID").asString)
        assertEquals("1", sent.get("noOfParking").asString)
        assertEquals("0501112233", sent.get("mobileNumber").asString)
        val plates = sent.getAsJsonObject("applicationPlates").getAsJsonArray("plateList")
        assertEquals(listOf("12345"), plates.map { it.asJsonObject.get("plateNumber").asString })
        assertEquals("permitSuccessScreen/{argument}", nav.currentDestination?.route)
    }

    /** Two additional plates share a number under different codes: unticking one leaves the other ticked. */
    @Test
    fun anAdditionalPlateIsTickedByItsNumberAndCode() {
        // Two additional plates share the number 54321 under codes 12 and 13.
        parking.addPodPermitPlate("5001", "12345", "2", "1", "11", true)
        parking.addPodPermitPlate("5001", "54321", "2", "1", "12", false)
        parking.addPodPermitPlate("5001", "54321", "2", "1", "13", false)
        val dataStore = RtaDataStore(app)
        runBlocking { dataStore.setTFN("") }
        val vm = ModifyPodPermitScreenViewModel(ParkingRepository(standInRetrofit().create(ParkingServices::class.java)), dataStore)
        // The navigator has no graph, because this test only checks selection and never navigates.
        vm.setController(NavHostController(app), ModifyPermitScreenExtra("5001", false))
        idleUntil { vm.uiState.value.modifyVehicleListAdditional != null && !vm.uiState.value.commonUiState.isLoading }
        val twins = vm.uiState.value.modifyVehicleListAdditional!!.filter { it.plateNumber == "54321" }
        assertEquals(listOf("12", "13"), twins.map { it.plateCode })

        // The list puts code 12 first, so this unticks that plate only.
        vm.selectAdditionalVehiclePlate(twins.first(), false)

        assertEquals(listOf(false, true),
            vm.uiState.value.modifyVehicleListAdditional!!.filter { it.plateNumber == "54321" }.map { it.isSelectedForAdditional })
    }
}
