/*
 * Registers and opens the single category screen of the plate purchase flow with a category
 * string. The category is set on the current back stack entry before navigate, because once
 * navigation runs the new screen's entry becomes current and reads from the entry beneath it.
 * Reversing the two calls would store the value where the destination does not look.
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
import com.cysaria.vldl.plates.purchasePlateNumber.singleCategory.SingleCategoryScreen
import com.cysaria.vldl.plates.purchasePlateNumber.singleCategory.SingleCategoryViewModel

object PlatePurchaseSingleCategoriesRoute : NavigationCommand {
    private const val ROUTE = "plate_purchase_single_category"
    private const val ARG_CATEGORY = "plate_purchase_single_category_category"

    override val destination: String = ROUTE

    /**
     * The arguments are put on the current back stack entry before navigating; the screen reads them from
     * its previous entry.
     */
    fun navigateTo(navController: NavController, category: String) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_CATEGORY, category)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addSingleCategoryRouteToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            val currentNavController by rememberUpdatedState(navController)
            // With no category stored, the destination returns early and shows nothing; otherwise
            // the string is passed to SingleCategoryScreen as argument.
            val category = NavControllerUtils.getValueFromPreviousBackStack<String>(currentNavController, ARG_CATEGORY) ?: return@composable
            val viewModel = hiltViewModel<SingleCategoryViewModel>()
            SingleCategoryScreen(navController = navController, viewModel = viewModel, argument = category)
        }
    }
}
