/*
 * Drives FinesGuestModeScreenVM the way its screen does: picker choices and field edits go in as
 * CommonEvent objects through handleCommonEventListener. Results are read from uiState or from
 * where the NavHostController ends up. A search that finds fines navigates to
 * finesMainScreen/{argument}, whose argument is a ServicesFineMainScreenArguments in JSON, decoded
 * with Gson. The value sent with the search click picks the search kind, as these tests pair them:
 * 0 plate, 1 driving licence, 2 traffic file, 3 fine number. idleUntil waits between steps,
 * because picking a source or category loads the next list.
 */
package com.cysaria.services.fines.guest

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.GenericStringListPickerData
import com.cysaria.common.dao.SearchFineForGuest
import com.cysaria.common.dao.ServicesFineMainScreenArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.FineGuestModeEventKeys
import com.cysaria.common.network.SalikCommonService
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.network.standInRetrofit
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.SalikRepository
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/** Pay fines as a guest: the fines count of a plate or a traffic file, then the fines main screen or the not-found sheet. */
@RunWith(RobolectricTestRunner::class)
class FinesGuestModeScreenVMTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * One controller per test instance. ComposeNavigator is added before the graph is set, because
     * composable destinations need it. Only the two routes the tests use are in the graph.
     */
    private val nav = NavHostController(app).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "finesGuest") {
            composable("finesGuest") {}
            composable("finesMainScreen/{argument}") {}
        }
    }

    /**
     * setController runs before the view model is handed back, so a search can navigate.
     */
    private fun viewModel(): FinesGuestModeScreenVM {
        BackendStandIn.shared()
        val retrofit = standInRetrofit()
        return FinesGuestModeScreenVM(
            SalikRepository(retrofit.create(SalikService::class.java)),
            RtaDataStore(app),
            SalikCommonRepository(retrofit.create(SalikCommonService::class.java))
        ).also { it.setController(nav) }
    }

    /**
     * type names the picker and item is the label shown. The view model turns the label into a
     * code; for example, Dubai becomes DXB in the plate test's argument.
     */
    private fun FinesGuestModeScreenVM.pick(type: String, item: String) = handleCommonEventListener(
        CommonEvent.ComponentObjectChangedEvent(FineGuestModeEventKeys.OnClickPickerItem.name, GenericStringListPickerData(type, item))
    )

    /**
     * Field edits and the search click share this event shape. For the search click, value carries
     * the search kind.
     */
    private fun FinesGuestModeScreenVM.change(key: FineGuestModeEventKeys, value: String) =
        handleCommonEventListener(CommonEvent.ComponentChangedEvent(key.name, value))

    @Test
    fun aPlateWithFinesOpensTheFinesMainScreenWithItsDetailsAndCount() {
        val vm = viewModel()
        // Waits for the three plate sources and for loading to end, so the first pick comes after
        // the initial load.
        idleUntil { vm.uiState.value.plateSourceList.size == 3 && !vm.uiState.value.isLoading }
        vm.pick("FineSources", "Dubai")
        idleUntil { vm.uiState.value.categoriesList.size == 3 && !vm.uiState.value.isLoading }
        // Private shows up as category "1" in the decoded argument.
        vm.pick("PlateCategory", "Private")
        idleUntil { vm.uiState.value.plateCodeList.size == 4 && !vm.uiState.value.isLoading }
        vm.pick("PlateCode", "A")
        vm.change(FineGuestModeEventKeys.OnChangePlateNumberField, "12345")
        assertTrue(vm.uiState.value.enablePlateDetailSearchBtn())

        // "0" selects the plate search, which uses the fields picked above.
        vm.change(FineGuestModeEventKeys.OnClickedSearchButton, "0")
        idleUntil { nav.currentDestination?.route == "finesMainScreen/{argument}" }

        val argument = Gson().fromJson(nav.currentBackStackEntry?.arguments?.getString("argument"), ServicesFineMainScreenArguments::class.java)
        assertEquals(SearchFineForGuest.ByPlateNumber, argument.searchFineType)
        // Order: plate number, plate code, category code, source code.
        assertEquals(listOf("12345", "A", "1", "DXB"), listOf(argument.plateNo, argument.plateCode, argument.plateCategory, argument.plateSourceCode))
        // Order: payable, unpayable, black points, as counted by the backend for this plate.
        assertEquals(listOf(2, 1, 1), listOf(argument.finesCount.payableFines, argument.finesCount.unPayableFines, argument.finesCount.blackPointsFines))
    }

    @Test
    fun aDubaiDrivingLicenceWithFinesOpensTheFinesMainScreenByLicence() {
        val vm = viewModel()
        idleUntil { vm.uiState.value.plateSourceList.size == 3 && !vm.uiState.value.isLoading }
        // The licence source has its own picker type, but the Dubai label again resolves to DXB.
        vm.pick("DrivingLicenceSource", "Dubai")
        vm.change(FineGuestModeEventKeys.OnChangeDrivingLicenseField, "5012301")
        vm.change(FineGuestModeEventKeys.OnClickedSearchButton, "1")
        idleUntil { nav.currentDestination?.route == "finesMainScreen/{argument}" }

        val argument = Gson().fromJson(nav.currentBackStackEntry?.arguments?.getString("argument"), ServicesFineMainScreenArguments::class.java)
        assertEquals(SearchFineForGuest.ByDrivingLicense, argument.searchFineType)
        assertEquals(listOf("5012301", "DXB"), listOf(argument.driverLicenseNumber, argument.licenseSource))
        assertEquals(listOf(2, 1, 1), listOf(argument.finesCount.payableFines, argument.finesCount.unPayableFines, argument.finesCount.blackPointsFines))
    }

    @Test
    fun aFineNumberOfItsYearAndSourceOpensTheFinesMainScreenWithThatFine() {
        val vm = viewModel()
        // The fine-number search draws its sources from finesSourceList, a list separate from
        // plateSourceList.
        idleUntil { vm.uiState.value.finesSourceList.size == 3 && !vm.uiState.value.isLoading }
        vm.pick("FineSourceFineNoTab", "Dubai Police")
        vm.change(FineGuestModeEventKeys.YearChangedField, "2026")
        vm.change(FineGuestModeEventKeys.OnChangeFineNumberField, "1001")
        vm.change(FineGuestModeEventKeys.OnClickedSearchButton, "3")
        idleUntil { nav.currentDestination?.route == "finesMainScreen/{argument}" }

        val argument = Gson().fromJson(nav.currentBackStackEntry?.arguments?.getString("argument"), ServicesFineMainScreenArguments::class.java)
        // The Dubai Police label resolves to the source code DXB_POLICE.
        assertEquals(listOf("1001", "2026", "DXB_POLICE"), listOf(argument.fineNumber, argument.fineYear, argument.fineSource))
        assertEquals(listOf(1, 0, 0), listOf(argument.finesCount.payableFines, argument.finesCount.unPayableFines, argument.finesCount.blackPointsFines))
    }

    @Test
    fun aTrafficFileWithoutFinesOpensTheNotFoundSheetAndStays() {
        val vm = viewModel()
        // No picker is needed for a traffic-file search; only the number is typed.
        vm.change(FineGuestModeEventKeys.OnChangeTFNField, "99999")
        vm.change(FineGuestModeEventKeys.OnClickedSearchButton, "2")
        idleUntil { vm.uiState.value.isOpenFinesNotFoundSheet == true }

        assertEquals(true, vm.uiState.value.isOpenFinesNotFoundSheet)
        // The controller is still on the start route, so no navigation took place.
        assertEquals("finesGuest", nav.currentDestination?.route)
    }

    /**
     * Pumps the main looper every 20 ms until done holds, for at most 30 seconds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
