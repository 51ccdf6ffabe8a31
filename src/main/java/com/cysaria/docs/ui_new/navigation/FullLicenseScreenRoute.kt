/*
 * Opens a full-screen view of a license's front and back images. The two URIs travel through the
 * navigation back stack instead of the route string.
 */
package com.cysaria.docs.ui_new.navigation

import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.docs.ui_new.license.FullLicenseImageScreen
import com.cysaria.navigation.NavigationCommand

object FullLicenseScreenRoute : NavigationCommand {

    private const val ROUTE = "full_image_license_screen"
    private const val ARG_EXTRA = "extra"
    override val destination: String = ROUTE

    /**
     * The extra is stored under ARG_EXTRA before navigate runs. Once this screen is on top, the
     * entry holding the extra becomes the previous entry, which is where getExtraArg looks.
     */
    fun navigateTo(navController: NavController, extra: FullLicenseScreenRouteExtra) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    /**
     * Add the full license image screen into the global navigation graph.
     */
    internal fun NavGraphBuilder.addFullLicenseScreenRouteToNavGraph(navController: NavHostController) {
        composable(
            destination,
            arguments
        ) {
            // Keying remember on navController reads the extra once rather than on every
            // recomposition. If the extra is missing, the destination draws nothing.
            val extra = remember(navController) { navController.getExtraArg() } ?: return@composable
            FullLicenseImageScreen(
                frontImageUri = extra.frontImageUri,
                backImageUri = extra.backImageUri,
                navController = navController
            )
        }
    }

    /**
     * Get extra args in this route.
     */
    private fun NavController.getExtraArg(): FullLicenseScreenRouteExtra? {
        // Through the nullable cast, a missing value comes back as null. A value of another type
        // stored under the same key throws ClassCastException.
        return NavControllerUtils
            .getValueFromPreviousBackStack(this, ARG_EXTRA) as FullLicenseScreenRouteExtra?
    }
}
