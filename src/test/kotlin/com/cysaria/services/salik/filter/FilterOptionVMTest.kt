/*
 * Exercises FilterOptionVM directly, without a screen, on a NavHostController with a trips route
 * and a filter route. Each test pushes the filter route, builds the view model with setController
 * and waits for the plate lookups to load. It then drives picks and checks either the data handed
 * back on the trips entry's SavedStateHandle or what a newly built view model restores. Applied
 * filters outlive the view model that applied them, so later instances start from them until
 * onClickResetFilter runs. Requests go through a repository made from standInRetrofit's
 * SalikService, and main-looper work is pumped by idleUntil.
 */
package com.cysaria.services.salik.filter

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.network.standInRetrofit
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.SalikRepository
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/** Salik trips filter: a plate search picked from the Salik lookups, handed back to the trips screen and kept for the next opening. */
@RunWith(RobolectricTestRunner::class)
class FilterOptionVMTest {

    /**
     * JUnit builds a new test-class instance for each test, so every test starts with its own
     * controller at the trips route.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val nav = NavHostController(app).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        setViewModelStore(ViewModelStore())
        // The routes have empty bodies; only the back stack matters, with filter pushed above
        // trips so that applying pops back to trips.
        graph = createGraph(startDestination = "trips") {
            composable("trips") {}
            composable("filter") {}
        }
    }

    @Test
    fun aPlateFilterIsHandedBackAndRestoredUntilReset() {
        BackendStandIn.shared()
        val repository = SalikRepository(standInRetrofit().create(SalikService::class.java))
        nav.navigate("filter")
        val vm = FilterOptionVM(repository).also { it.setController(nav, FilterBundle()) }
        // Every option's label, in enum order, is resolved from its string resource;
        // selectedOption receives the chosen label together with this whole list.
        val labels = SearchTripsBy.values().map { app.getString(it.title) }

        vm.selectedOption(app.getString(SearchTripsBy.Plate.title), labels)
        // All four lookups must be loaded, since the picks below are given only as text.
        idleUntil { vm.uiState.value.run { countriesList.isNotEmpty() && emiratesList.isNotEmpty() && categoriesList.isNotEmpty() && plateCodesList.isNotEmpty() } }
        // Once the plate option is chosen, the country is "AE" without any pick.
        assertEquals("AE", vm.uiState.value.selectedCountryItem.code)
        // The country alone is not enough: isEnabled stays false until the emirate, the category
        // and the plate number are also set.
        assertFalse(vm.uiState.value.isEnabled())
        vm.onListSelectionClicked("Dubai", PlateLookUpTypes.Emirate)
        vm.onListSelectionClicked("Private", PlateLookUpTypes.Category)
        vm.onPlateNumberChanged("12345")
        assertTrue(vm.uiState.value.isEnabled())

        // Applying pops the filter route, so trips becomes current and holds the handed-back data.
        vm.onClickApplyFilter()
        assertEquals("trips", nav.currentDestination?.route)
        val handed = nav.currentBackStackEntry!!.savedStateHandle.get<TripsFiltersData>("filterBackStackKey")!!
        // Dubai and Private come back as lookup ids 1 and 1, alongside the chosen option, the
        // default country code and the typed number.
        assertEquals(listOf<Any>(SearchTripsBy.Plate, "AE", 1, 1, "12345"),
            listOf(handed.tagPlateDetails, handed.plateCountryCode, handed.plateEmirateId, handed.plateCategoryId, handed.plateNumber))

        // Opened again, the filter shows the saved plate; after a reset the next opening starts from the default
        val again = FilterOptionVM(repository).also { it.setController(nav, FilterBundle()) }
        // Waits until the new instance shows the saved emirate and category ids, 1 and 1, before
        // reading its other fields.
        idleUntil { again.uiState.value.selectedEmirateItem.id == 1 && again.uiState.value.selectedCategoryItem.id == 1 }
        assertEquals("12345", again.uiState.value.plateNumberTF)
        assertEquals(SearchTripsBy.Plate, again.uiState.value.searchTripsBy)
        again.onClickResetFilter()
        // A third instance, built after the reset, starts back at SearchTripsBy.All.
        assertEquals(SearchTripsBy.All, FilterOptionVM(repository).also { it.setController(nav, FilterBundle()) }.uiState.value.searchTripsBy)
    }

    @Test
    fun aViolationsFilterWithADateRangeAndNoEmirateIsRestored() {
        BackendStandIn.shared()
        val repository = SalikRepository(standInRetrofit().create(SalikService::class.java))
        nav.navigate("filter")
        val vm = FilterOptionVM(repository).also { it.setController(nav, FilterBundle(FilterType.Violations)) }
        idleUntil { vm.uiState.value.run { emiratesList.isNotEmpty() && categoriesList.isNotEmpty() && plateCodesList.isNotEmpty() } }

        // reset clears the preselected emirate; the last 7 days' unpaid violations are applied
        vm.onClickResetFilter()
        vm.onChangedDate(TimeRangeSelection.Day7)
        vm.updateViolationFilterStatus(ViolationFilterStatus.NotPaid)
        // Only the range and the status are set before applying, after the reset has cleared the
        // preselected fields.
        vm.onClickApplyFilter()

        // opened again, the filter shows the saved range and status
        nav.navigate("filter")
        val again = FilterOptionVM(repository).also { it.setController(nav, FilterBundle(FilterType.Violations)) }
        idleUntil { again.uiState.value.run { emiratesList.isNotEmpty() && categoriesList.isNotEmpty() && plateCodesList.isNotEmpty() } }
        assertEquals(TimeRangeSelection.Day7, again.uiState.value.timeRangeSelection)
        assertEquals(ViolationFilterStatus.NotPaid, again.uiState.value.selectedViolationStatus)
        // The restored filter's emirate has a null description, so the reset's clearing was kept
        // rather than the preselected emirate.
        assertEquals(null, again.uiState.value.selectedEmirateItem.description)
    }

    @Test
    fun aViolationsFilterWithEveryPlateFieldCanBeReset() {
        BackendStandIn.shared()
        val repository = SalikRepository(standInRetrofit().create(SalikService::class.java))
        nav.navigate("filter")
        val vm = FilterOptionVM(repository).also { it.setController(nav, FilterBundle(FilterType.Violations)) }
        idleUntil { vm.uiState.value.run { emiratesList.isNotEmpty() && categoriesList.isNotEmpty() && plateCodesList.isNotEmpty() } }

        vm.onListSelectionClicked("Dubai", PlateLookUpTypes.Emirate)
        vm.onListSelectionClicked("Private", PlateLookUpTypes.Category)
        vm.onListSelectionClicked("A", PlateLookUpTypes.PlateCode)
        vm.onPlateNumberChanged("12345")
        // With every plate field set, reset is offered; after onClickResetFilter it no longer is.
        assertTrue(vm.isResetEnabled())

        vm.onClickResetFilter()
        assertFalse(vm.isResetEnabled())
    }

    /**
     * Pumps the main looper for up to 30,000 ms in rounds of about 20 ms; the deadline ends the
     * loop quietly, so the assertions after each call report a timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
