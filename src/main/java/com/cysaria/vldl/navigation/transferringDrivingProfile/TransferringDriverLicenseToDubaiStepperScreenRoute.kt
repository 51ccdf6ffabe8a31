/*
 * Opens the transfer-to-Dubai stepper screen and hands its extra over through the back stack
 * instead of through route arguments. navigateTo must write the extra before it navigates, because
 * the composable looks it up on the entry below itself. If the lookup returns null, the stepper is
 * not drawn.
 */
package com.cysaria.vldl.navigation.transferringDrivingProfile

import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.transferringDrivingProfile.stepper.TransferringDriverLicenseToDubaiStepperScreen
import com.cysaria.vldl.transferringDrivingProfile.stepper.TransferringDriverLicenseToDubaiStepperScreenExtra

object TransferringDriverLicenseToDubaiStepperScreenRoute : NavigationCommand {

    /**
     * This works because ROUTE is a compile-time constant; a plain val declared below would still
     * be null when destination is set.
     */
    override val destination: String = ROUTE

    private const val ARG_EXTRA = "TransferringDriverLicenseToDubaiStepperScreen_extra"
    private const val ROUTE = "TransferringDriverLicenseToDubaiStepperScreen"

    fun navigateTo(
        navController: NavController,
        extra: TransferringDriverLicenseToDubaiStepperScreenExtra
    ) {
        // The write must come before navigate(ROUTE); reversing them would store the extra on the
        // new entry, not on the one getExtraArg reads.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addTransferringDriverLicenseToDubaiStepperScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(
            route = destination,
        ) {
            // Tracks the latest controller across recompositions, and the screen gets the current
            // one.
            val currentNavController = rememberUpdatedState(navController)

            // The stepper gets no back callback here, unlike the select-emirate route.
            this@TransferringDriverLicenseToDubaiStepperScreenRoute.getExtraArg(currentNavController.value)?.let {
                TransferringDriverLicenseToDubaiStepperScreen(
                    currentNavController.value,
                    it
                )
            }
        }
    }

    private fun getExtraArg(
        navController: NavController
    ): TransferringDriverLicenseToDubaiStepperScreenExtra? {
        // The same key is used as in navigateTo, so a value written by another route with this key
        // would fail the cast.
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController,
            ARG_EXTRA
        ) as TransferringDriverLicenseToDubaiStepperScreenExtra?
    }
}
