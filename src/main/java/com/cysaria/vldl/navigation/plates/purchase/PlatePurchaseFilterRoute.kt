/*
 * Registers the advanced filter screen of plate purchase and opens it with a filter string carried
 * on the back stack. navigateTo stores the string on the calling entry and then navigates. The
 * destination reads the string back from its previous entry and passes it to FilterCategoryScreen,
 * along with a Hilt view model scoped to the new entry.
 */
package com.cysaria.vldl.navigation.plates.purchase

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.purchasePlateNumber.filter.FilterCategoryScreen
import com.cysaria.vldl.plates.purchasePlateNumber.filter.FilterCategoryViewModel

object PlatePurchaseFilterRoute : NavigationCommand {
    private const val ROUTE = "plate_purchase_advanced_filter"
    /**
     * The route prefix keeps this key apart from keys other routes store on the same calling
     * entry.
     */
    private const val ARG_FILTER_ARGUMENT = "plate_purchase_advanced_filter_filterArgument"

    override val destination: String = ROUTE

    /**
     * The arguments are put on the current back stack entry before navigating; the screen reads them from
     * its previous entry.
     */
    fun navigateTo(navController: NavController, filterArgument: String) {
        // This must run before navigate, while the caller is still the current entry that the
        // destination will see as its previous one.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_FILTER_ARGUMENT, filterArgument)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addAdvancedFilterRouteToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            val currentNavController by rememberUpdatedState(navController)
            // If no filter string is found, nothing is drawn and no view model is created.
            val filterArgument = NavControllerUtils.getValueFromPreviousBackStack<String>(currentNavController, ARG_FILTER_ARGUMENT) ?: return@composable
            val viewModel = hiltViewModel<FilterCategoryViewModel>()
            FilterCategoryScreen(navController = navController, viewModel = viewModel, filterArgument = filterArgument)
        }
    }
}
