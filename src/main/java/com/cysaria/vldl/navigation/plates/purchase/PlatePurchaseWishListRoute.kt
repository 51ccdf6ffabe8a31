/*
 * Registers and opens the plate purchase wish list screen. The route carries no arguments, so
 * navigateTo only pushes it and the destination builds WishListScreen from the shared
 * NavHostController and a Hilt view model.
 */
package com.cysaria.vldl.navigation.plates.purchase

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.purchasePlateNumber.wishList.WishListScreen
import com.cysaria.vldl.plates.purchasePlateNumber.wishList.WishListViewModel

object PlatePurchaseWishListRoute : NavigationCommand {
    private const val ROUTE = "plate_purchase_wish_list"

    override val destination: String = ROUTE

    /**
     * Opens the screen; it takes no arguments.
     */
    fun navigateTo(navController: NavController) {
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addViewWishListRouteToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            // Each navigation to this route creates a new back stack entry and, with it, a new
            // WishListViewModel.
            val viewModel = hiltViewModel<WishListViewModel>()
            WishListScreen(navController = navController, viewModel = viewModel)
        }
    }
}
