/*
 * Drives PermitAddVehicleViewModel through its event handler, using lookup rows seeded with
 * ParkingEndpoints.addPermitVehicleLookup, then checks what saveVehicle stored on the
 * ParkingRepository and where navigation went. Each test builds a NavHostController with a
 * two-route graph, navigates to addVehicle so that going back lands on vehicles, and hands it to
 * setController. List picks are sent as BottomSheetListSelected and typed text as
 * ComponentChangedEvent, each keyed by a PermitAddNewVehicleKeys name, in country, source,
 * category, plate-code order. The repository instance is kept so tempStorePermitVehicle and
 * isNewVehicleAddedForPermitFlag can be read after saving.
 */
package com.cysaria.parking.addVehicle.permit

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.PermitAddNewVehicleArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PermitAddNewVehicleKeys
import com.cysaria.common.network.SalikCommonService
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.ParkingEndpoints

/**
 * Permit, adding a vehicle with a foreign plate: the plates come from the parking service's lookup; the user picks
 * country, source, type and colour, types the number and, for a Saudi plate, its three letters; saving keeps the
 * vehicle for the permit and goes back to the vehicle list.
 */
@RunWith(RobolectricTestRunner::class)
class PermitAddVehicleViewModelTest {
    /**
     * Reset at construction and after each test, so each test sees only the lookup rows it seeds.
     */
    private val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }

    @After
    fun clear() = parking.reset()

    @Test
    fun saudiPlateIsSavedWithItsThreeLetters() {
        // The user picks by name; the ids after the names are what the saved plate is expected to
        // carry (8, P1, W1), so picks are resolved from names to ids.
        parking.addPermitVehicleLookup("Saudi Arabia", "2", "Riyadh", "8", "Private", "P1", "White", "W1")
        val app = RuntimeEnvironment.getApplication()
        // Kept in a local because saveVehicle's result is read from this repository, not from the
        // view model's state.
        val repository = ParkingRepository(standInRetrofit().create(ParkingServices::class.java))
        val vm = PermitAddVehicleViewModel(
            RtaDataStore(app), repository, SalikCommonRepository(standInRetrofit().create(SalikCommonService::class.java))
        )
        // The ComposeNavigator has to be registered before the graph is set, because composable
        // destinations need that navigator.
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "vehicles") {
                composable("vehicles") {}
                composable("addVehicle") {}
            }
            // The back stack becomes vehicles then addVehicle, so a back navigation on save lands
            // on vehicles.
            navigate("addVehicle")
        }
        vm.setController(nav, PermitAddNewVehicleArguments())
        // Waits until the lookup has arrived and loading has ended; idle() runs every task already
        // due without moving the looper clock.
        val until = System.currentTimeMillis() + 30_000
        while ((vm.uiState.value.lookUpResponse.isNullOrEmpty() || vm.uiState.value.isLoading) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Local helper, so each pick reads as key and display name.
        fun pick(key: PermitAddNewVehicleKeys, value: String) =
            vm.handleCommonEventListener(CommonEvent.BottomSheetListSelected(key.name, value))
        pick(PermitAddNewVehicleKeys.OnChangeCountry, "Saudi Arabia")
        pick(PermitAddNewVehicleKeys.OnChangeSource, "Riyadh")
        pick(PermitAddNewVehicleKeys.OnChangeVehicleCategory, "Private")
        pick(PermitAddNewVehicleKeys.OnChangePlateCode, "White")
        // A five-digit entry is rejected whole, leaving the field empty rather than cut to four
        // digits.
        vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(PermitAddNewVehicleKeys.OnChangePlateNumber.name, "12345"))
        // A Saudi plate number has at most four digits.
        assertEquals("", vm.uiState.value.plateNumberValue)
        vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(PermitAddNewVehicleKeys.OnChangePlateNumber.name, "1234"))
        // The saved number is expected to be 1234ABD, so only the Latin part before each dash is
        // kept, appended after the digits in pick order.
        pick(PermitAddNewVehicleKeys.KSAFirstNumberChanged, "A-أ")
        pick(PermitAddNewVehicleKeys.KSASecondNumberChanged, "B-ب")
        // With two of the three letters picked the form is still incomplete, so save stays
        // disabled.
        assertFalse(vm.uiState.value.isButtonEnabled)
        pick(PermitAddNewVehicleKeys.KSAThirdNumberChanged, "D-د")
        assertTrue(vm.uiState.value.isButtonEnabled)

        // idle() then runs the navigation that saving posts to the main looper.
        vm.saveVehicle()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("vehicles", nav.currentDestination?.route)
        val plate = repository.tempStorePermitVehicle.vehicleInfo.plateInfo
        assertEquals("1234ABD", plate.plateNumber)
        assertEquals("8", plate.plateSource)
        assertEquals("P1", plate.plateCategoryId)
        assertEquals("W1", plate.plateCodeId)
        // The flag is read through value, so it is observable state on the repository.
        assertTrue(repository.isNewVehicleAddedForPermitFlag.value)
    }

    @Test
    fun omanPlateIsSavedWithItsOneLetterCode() {
        // An Oman row with its own ids, which the saved plate is expected not to mix with another
        // country's.
        parking.addPermitVehicleLookup("Oman", "3", "Muscat", "12", "Private", "P2", "Yellow", "Y2")
        val app = RuntimeEnvironment.getApplication()
        val repository = ParkingRepository(standInRetrofit().create(ParkingServices::class.java))
        val vm = PermitAddVehicleViewModel(
            RtaDataStore(app), repository, SalikCommonRepository(standInRetrofit().create(SalikCommonService::class.java))
        )
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "vehicles") {
                composable("vehicles") {}
                composable("addVehicle") {}
            }
            navigate("addVehicle")
        }
        vm.setController(nav, PermitAddNewVehicleArguments())
        val until = System.currentTimeMillis() + 30_000
        while ((vm.uiState.value.lookUpResponse.isNullOrEmpty() || vm.uiState.value.isLoading) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        fun pick(key: PermitAddNewVehicleKeys, value: String) =
            vm.handleCommonEventListener(CommonEvent.BottomSheetListSelected(key.name, value))
        pick(PermitAddNewVehicleKeys.OnChangeCountry, "Oman")
        pick(PermitAddNewVehicleKeys.OnChangeSource, "Muscat")
        pick(PermitAddNewVehicleKeys.OnChangeVehicleCategory, "Private")
        pick(PermitAddNewVehicleKeys.OnChangePlateCode, "Yellow")
        vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(PermitAddNewVehicleKeys.OnChangePlateNumber.name, "1234"))
        // Oman takes one letter, so the saved number is the digits followed by Y.
        pick(PermitAddNewVehicleKeys.OmanNumberChanged, "Y-ي")
        assertTrue(vm.uiState.value.isButtonEnabled)

        vm.saveVehicle()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("1234Y", repository.tempStorePermitVehicle.vehicleInfo.plateInfo.plateNumber)
    }

    @Test
    fun aSourceThatTwoCountriesShareTakesThePickedCountrysRules() {
        // Both countries have a source named Other, with ids 8 and 12; a match on the source name
        // alone could return either row.
        parking.addPermitVehicleLookup("Saudi Arabia", "2", "Other", "8", "Private", "P1", "White", "W1")
        parking.addPermitVehicleLookup("Oman", "3", "Other", "12", "Private", "P2", "Yellow", "Y2")
        val app = RuntimeEnvironment.getApplication()
        val repository = ParkingRepository(standInRetrofit().create(ParkingServices::class.java))
        val vm = PermitAddVehicleViewModel(
            RtaDataStore(app), repository, SalikCommonRepository(standInRetrofit().create(SalikCommonService::class.java))
        )
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "vehicles") {
                composable("vehicles") {}
                composable("addVehicle") {}
            }
            navigate("addVehicle")
        }
        vm.setController(nav, PermitAddNewVehicleArguments())
        val until = System.currentTimeMillis() + 30_000
        while ((vm.uiState.value.lookUpResponse.isNullOrEmpty() || vm.uiState.value.isLoading) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        fun pick(key: PermitAddNewVehicleKeys, value: String) =
            vm.handleCommonEventListener(CommonEvent.BottomSheetListSelected(key.name, value))
        pick(PermitAddNewVehicleKeys.OnChangeCountry, "Oman")
        pick(PermitAddNewVehicleKeys.OnChangeSource, "Other")
        // The country flags follow the picked country, not the first row whose source matches.
        assertTrue(vm.uiState.value.isOman)
        assertFalse(vm.uiState.value.isKSA)
        pick(PermitAddNewVehicleKeys.OnChangeVehicleCategory, "Private")
        pick(PermitAddNewVehicleKeys.OnChangePlateCode, "Yellow")
        vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(PermitAddNewVehicleKeys.OnChangePlateNumber.name, "1234"))
        pick(PermitAddNewVehicleKeys.OmanNumberChanged, "Y-ي")

        vm.saveVehicle()
        shadowOf(Looper.getMainLooper()).idle()

        val plate = repository.tempStorePermitVehicle.vehicleInfo.plateInfo
        // Every saved id comes from the Oman row, so the picked country steered each lookup.
        assertEquals(listOf("1234Y", "12", "P2", "Y2"), listOf(plate.plateNumber, plate.plateSource, plate.plateCategoryId, plate.plateCodeId))
    }
}
