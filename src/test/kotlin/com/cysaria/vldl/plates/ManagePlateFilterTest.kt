/*
 * Drives the manage-plates filter view model on a NavHostController whose filter route sits above
 * manage_plates, and reads what it leaves on the manage_plates entry. navOnFilter builds that
 * stack, and viewModel() builds the view model over a PlatesRepository. setController comes before
 * any action, since apply and reset then navigate on that controller. Both tests keep the manage
 * entry from before the actions, so the saved state is read from that same entry once it is
 * current again.
 */
package com.cysaria.vldl.plates

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.lifecycle.ViewModelStore
import androidx.navigation.createGraph
import com.cysaria.common.dao.platesFeature.FilterArgument
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.navigation.plates.managePlate.FilterManagePlateRoute
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.AdvancedFilterActions
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.AdvancedFilterKeys
import com.cysaria.vldl.plates.managePlate.filter.FilterManagePlateViewModel
import com.cysaria.vldl.repository.PlatesRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Manage plates, filtering the list: on the filter screen the customer types a plate number and ticks two
 * statuses, then applies; the filter goes back to the manage-plates screen (its entry's "filterArgument") with the
 * statuses in the order the view model gives them, and the filter screen closes. Reset hands back an empty filter.
 */
@RunWith(RobolectricTestRunner::class)
class ManagePlateFilterTest {

    /**
     * Builds a controller that starts at manage_plates, then navigates to the filter route and
     * idles the looper, so the filter route is current with manage_plates behind it.
     */
    private fun navOnFilter(): NavHostController {
        val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "manage_plates") {
                composable("manage_plates") {}
                composable(FilterManagePlateRoute.destination) {}
            }
        }
        FilterManagePlateRoute.navigateTo(nav)
        shadowOf(Looper.getMainLooper()).idle()
        return nav
    }

    private fun viewModel() = FilterManagePlateViewModel(PlatesRepository(standInRetrofit().create(PlatesService::class.java)))

    @Test
    fun appliedFilterGoesBackToTheManagePlatesScreen() {
        val nav = navOnFilter()
        // Taken before applying; after the pop, this entry becomes the current one.
        val manageEntry = nav.previousBackStackEntry!!
        val vm = viewModel()
        vm.setController(nav)

        vm.handleAdvancedFilterAction(AdvancedFilterActions.ValueChange(AdvancedFilterKeys.OnPlateOrPartChange, "4321"))
        // Reserved is ticked before Owned, yet the argument lists Owned first, so the order comes
        // from the view model and not from the clicks.
        vm.handleAdvancedFilterAction(AdvancedFilterActions.Checked(AdvancedFilterKeys.OnReservedStatusChange, true))
        vm.handleAdvancedFilterAction(AdvancedFilterActions.Checked(AdvancedFilterKeys.OnOwnedStatusChange, true))
        vm.handleAdvancedFilterAction(AdvancedFilterActions.Click(AdvancedFilterKeys.OnApplyFilters))
        // Runs the pop the apply click posted.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("manage_plates", nav.currentDestination?.route)
        val argument = manageEntry.savedStateHandle.get<FilterArgument>("filterArgument")!!
        assertEquals("4321", argument.plateNumber)
        assertEquals(listOf("Owned", "Reserved"), argument.plateStatus)
    }

    @Test
    fun resetHandsBackAnEmptyFilter() {
        val nav = navOnFilter()
        val manageEntry = nav.previousBackStackEntry!!
        val vm = viewModel()
        vm.setController(nav)

        // One status is ticked and then reset: the argument sent back must equal a default
        // FilterArgument, and the ticked status must be cleared in the state.
        vm.handleAdvancedFilterAction(AdvancedFilterActions.Checked(AdvancedFilterKeys.OnExpiredStatusChange, true))
        vm.handleAdvancedFilterAction(AdvancedFilterActions.Click(AdvancedFilterKeys.OnResetFilters))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("manage_plates", nav.currentDestination?.route)
        assertEquals(FilterArgument(), manageEntry.savedStateHandle.get<FilterArgument>("filterArgument"))
        assertEquals(false, vm.uiState.value.isExpiredStatus)
    }
}
