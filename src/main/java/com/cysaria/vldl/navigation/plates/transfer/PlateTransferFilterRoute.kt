/*
 * Registers and opens the plate transfer filter screen, passing a filter type string through back
 * stack state. navigateTo writes the string under ARG_FILTER_TYPE and pushes the plain route. The
 * destination reads it from the entry below, then builds FilterPlateScreen with a Hilt view model
 * scoped to its own entry.
 */
package com.cysaria.vldl.navigation.plates.transfer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.transferPlateNumber.filters.FilterPlateScreen
import com.cysaria.vldl.plates.transferPlateNumber.filters.FilterPlateViewModel

object PlateTransferFilterRoute : NavigationCommand {
    private const val ROUTE = "plate_transfer_filter"
    /**
     * The mixed-case suffix is kept as is; the key only has to match between navigateTo and the
     * destination.
     */
    private const val ARG_FILTER_TYPE = "plate_transfer_filter_filterType"

    override val destination: String = ROUTE

    /**
     * The arguments are put on the current back stack entry before navigating; the screen reads them from
     * its previous entry.
     */
    fun navigateTo(navController: NavController, filterType: String) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_FILTER_TYPE, filterType)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addFilterPlateScreenToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            val currentNavController by rememberUpdatedState(navController)
            // A missing filter type makes the destination render nothing, and FilterPlateViewModel
            // is never created for that entry.
            val filterType = NavControllerUtils.getValueFromPreviousBackStack<String>(currentNavController, ARG_FILTER_TYPE) ?: return@composable
            val viewModel = hiltViewModel<FilterPlateViewModel>()
            FilterPlateScreen(viewModel = viewModel, navController = navController, filterType = filterType)
        }
    }
}
