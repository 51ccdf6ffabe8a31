/*
 * Wires a destination that shows the select-emirate screen. navigateTo stores the extra under
 * ARG_EXTRA and then opens ROUTE. The composable reads the extra back through getExtraArg and
 * shows the screen only when one is found, with a back action that navigates up.
 */
package com.cysaria.vldl.navigation.transferringDrivingProfile

import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.transferringDrivingProfile.selectEmirate.driverLicense.TransferringDriverLicenseSelectEmirateScreen
import com.cysaria.vldl.transferringDrivingProfile.selectEmirate.driverLicense.TransferringDriverLicenseSelectEmirateScreenExtra

object TransferringDriverLicenseSelectEmirateScreenRoute : NavigationCommand {

    /**
     * ROUTE is a const val and is inlined here, so destination gets the string even though ROUTE
     * is declared below.
     */
    override val destination: String = ROUTE

    private const val ARG_EXTRA = "TransferringDriverLicenseSelectEmirateScreen_extra"
    private const val ROUTE = "TransferringDriverLicenseSelectEmirateScreen"

    fun navigateTo(
        navController: NavController,
        extra: TransferringDriverLicenseSelectEmirateScreenExtra
    ) {
        // Stored on the entry that is current before navigating; the new destination then reads it
        // from its previous entry under the same key.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addTransferringDriverLicenseSelectEmirateScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(
            route = destination,
        ) {
            // The click lambda is remembered once, so it reads .value when clicked and gets the
            // latest controller rather than the first one.
            val currentNavController = rememberUpdatedState(navController)

            // onClick Actions
            val onClickBackButton: () -> Unit = remember(currentNavController) {
                {
                    currentNavController.value.navigateUp()
                }
            }

            // A missing extra skips the let, so this destination composes nothing.
            this@TransferringDriverLicenseSelectEmirateScreenRoute.getExtraArg(currentNavController.value)?.let {
                TransferringDriverLicenseSelectEmirateScreen(
                    currentNavController.value,
                    it,
                    onClickBackButton,
                )
            }
        }
    }

    private fun getExtraArg(
        navController: NavController
    ): TransferringDriverLicenseSelectEmirateScreenExtra? {
        // A nullable cast turns a missing value into null, but a value of another type under this
        // key throws ClassCastException.
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController,
            ARG_EXTRA
        ) as TransferringDriverLicenseSelectEmirateScreenExtra?
    }
}
