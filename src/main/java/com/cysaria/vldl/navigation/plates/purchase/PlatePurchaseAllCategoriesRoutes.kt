/*
 * Registers the all-categories screen as the main screen of plate purchase through the
 * PlatePurchaseMainScreenRoute contract. It takes no arguments. The destination always draws
 * AllCategoryScreen with a Hilt view model scoped to its own back stack entry, and callers may
 * trim the back stack while opening it.
 */
package com.cysaria.vldl.navigation.plates.purchase

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.navigation.plates.PlatePurchaseMainScreenRoute
import com.cysaria.vldl.plates.purchasePlateNumber.allCategory.AllCategoryScreen
import com.cysaria.vldl.plates.purchasePlateNumber.allCategory.AllCategoryViewModel

object PlatePurchaseAllCategoriesRoutes : PlatePurchaseMainScreenRoute {
    private const val ROUTE = "plate_purchase_all_categories"

    override val destination: String = ROUTE

    /**
     * Opens the screen; with popUpToRoute, the back stack is first popped up to that route (with it when inclusive).
     */
    override fun navigateTo(navController: NavController, popUpToRoute: String?, inclusive: Boolean) {
        navController.navigate(ROUTE) {
            // With stack A, B, C and popUpToRoute B, the result is A, B, categories. With
            // inclusive true it is A, categories. With null nothing is popped. The this qualifier
            // is needed because the parameter shares the flag's name.
            popUpToRoute?.let { popUpTo(it) { this.inclusive = inclusive } }
        }
    }

    internal fun NavGraphBuilder.addAllCategoriesRouteToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            val viewModel = hiltViewModel<AllCategoryViewModel>()
            AllCategoryScreen(navController = navController, viewModel = viewModel)
        }
    }
}
