/*
 * Registers the renew, replace and amend main screen as a navigation destination and passes its
 * extra through a field on this singleton object. navigateTo stores the extra and then navigates
 * to the route. The composable destination reads that stored value and shows the screen, or draws
 * nothing if no extra has been stored. navigateTo therefore has to run before the destination
 * composes.
 */
package com.cysaria.vldl.navigation.driverLicenseNew

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.main.RenewReplaceAmendDriverLicenseMainScreen
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.main.RenewReplaceAmendDriverLicenseMainScreenExtra

object RenewReplaceAmendDriverLicenseMainScreenRoute : NavigationCommand {
    override val destination: String = ROUTE

    // The extra is kept in memory instead of on the back stack entry
    private var extraCache: RenewReplaceAmendDriverLicenseMainScreenExtra? = null

    fun navigateTo(navController: NavController, extra: RenewReplaceAmendDriverLicenseMainScreenExtra) {
        // The extra is stored before navigate, so it is already set when the destination first
        // composes; a later call overwrites it.
        extraCache = extra
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addRenewReplaceAmendDriverLicenseMainScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(destination) {
            // rememberUpdatedState makes the back lambda use the latest navController passed in on
            // recomposition.
            val navHostController by rememberUpdatedState(navController)
            val navigateBack: () -> Unit = {
                navHostController.navigateUp()
            }
            // If extraCache is still null, the destination returns early and shows no screen.
            val extra = getExtraArg(navHostController) ?: return@composable
            RenewReplaceAmendDriverLicenseMainScreen(
                navController = navHostController,
                onClickBackButton = navigateBack,
                extra = extra
            )
        }
    }

    private fun getExtraArg(navController: NavController): RenewReplaceAmendDriverLicenseMainScreenExtra? {
        return extraCache
    }

    private const val ROUTE = "RenewReplaceAmendDriverLicenseMainScreenRoute"
    private const val ARG_EXTRA = "${ROUTE}_extra"
}
