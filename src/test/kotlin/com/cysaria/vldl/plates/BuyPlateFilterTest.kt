/*
 * Runs the plate purchase filter view model from its filter route back to the plates route, with
 * the category's plate codes served by BackendStandIn's PlatesEndpoints. setController loads the
 * codes for the given category, and the test waits for them by idling the main looper. Each
 * handleAdvancedFilterAction then updates the filter state. The apply click builds a
 * SearchPlatesRequest, stores it under "advancedFilter" on the plates entry and pops back. The
 * asserts tie each action to one field of that request.
 */
package com.cysaria.vldl.plates

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchaseFilterRoute
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.AdvancedFilterActions
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.AdvancedFilterKeys
import com.cysaria.vldl.plates.models.purchasePlate.request.SearchPlatesRequest
import com.cysaria.vldl.plates.purchasePlateNumber.filter.FilterCategoryViewModel
import com.cysaria.vldl.repository.PlatesRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.PlatesEndpoints

/**
 * Buying a plate, the advanced filter of a category: its plate codes are offered; the number part, a code, the
 * palindrome filter and a lowest price go back to the plate list as its search request when applied (Apply, not
 * Reset).
 */
@RunWith(RobolectricTestRunner::class)
class BuyPlateFilterTest {
    /**
     * The endpoints part is shared, so it is reset here and after the test, and codes added by one
     * test never reach another.
     */
    private val plates = BackendStandIn.shared().part(PlatesEndpoints::class.java).apply { reset() }

    @After
    fun clear() {
        plates.reset()
    }

    @Test
    fun theAppliedFilterGoesBackToThePlateList() {
        // There are two PRIVATE codes and one CLASSICAL code; the assert below expects only the
        // two PRIVATE codes, so the load keeps to the category passed to setController.
        plates.addPlateCode("PRIVATE", "A", "A")
        plates.addPlateCode("PRIVATE", "BB", "BB")
        plates.addPlateCode("CLASSICAL", "1", "1")
        val app = RuntimeEnvironment.getApplication()
        val nav = NavHostController(app).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "plates") {
                composable("plates") {}
                composable(PlatePurchaseFilterRoute.destination) {}
            }
        }
        // The filter route has to sit on top of plates, so that applying pops back and the plates
        // entry becomes current again.
        nav.navigate(PlatePurchaseFilterRoute.destination)
        val vm = FilterCategoryViewModel(PlatesRepository(standInRetrofit().create(PlatesService::class.java)))

        vm.setController(nav, "PRIVATE")
        val until = System.currentTimeMillis() + 30_000
        // Waits up to 30 seconds for the codes, idling the main looper so the loaded state can be
        // delivered.
        while (vm.uiState.value.listOfCodes.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("A", "BB"), vm.uiState.value.listOfCodes.map { it.code })

        vm.handleAdvancedFilterAction(AdvancedFilterActions.ValueChange(AdvancedFilterKeys.OnPlateOrPartChange, "77"))
        vm.handleAdvancedFilterAction(AdvancedFilterActions.ValueChange(AdvancedFilterKeys.OnPlateCodeChange, "BB"))
        vm.handleAdvancedFilterAction(AdvancedFilterActions.Checked(AdvancedFilterKeys.OnPalindromesChange, true))
        vm.handleAdvancedFilterAction(AdvancedFilterActions.ValueChange(AdvancedFilterKeys.OnMinPlateAmountChange, "500"))
        vm.handleAdvancedFilterAction(AdvancedFilterActions.Click(AdvancedFilterKeys.OnApplyFilters))
        // Runs the navigation the apply click posted.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("plates", nav.currentDestination?.route)
        // The request is read from the plates entry, which is current again and is where the view
        // model left it.
        val request = nav.currentBackStackEntry!!.savedStateHandle.get<SearchPlatesRequest>("advancedFilter")!!
        assertEquals(listOf("PRIVATE"), request.categoryCodes)
        assertEquals("77", request.plateNo)
        assertEquals(listOf("BB"), request.plateCodes)
        // Ticking palindromes adds PALINDROME to advancedFilters.
        assertEquals(listOf("PALINDROME"), request.advancedFilters)
        assertEquals(500, request.fromPrice)
        // No action set matchType, yet the request arrives with EXACT_MATCH.
        assertEquals("EXACT_MATCH", request.matchType)
    }
}
