/*
 * Registers the new driver license stepper destination and passes its extra through the back stack
 * rather than the route. navigateTo saves the extra on the caller's entry and then navigates. The
 * destination reads the extra from the previous entry before showing the stepper, which also
 * receives the nav controller.
 */
package com.cysaria.vldl.navigation.driverLicenseNew

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils.getValueFromPreviousBackStack
import com.cysaria.common.utils.NavControllerUtils.setValueInCurrentBackStack
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.newLicense.stepper.NewDriverLicenseStepperScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.stepper.NewDriverLicenseStepperScreenExtra

internal object NewDriverLicenseStepperScreenRoute : NavigationCommand {

    private const val ROUTE = "NewDriverLicenseStepperScreenRoute"
    private const val ARG_EXTRA = "${ROUTE}_extra"

    override val destination: String = ROUTE

    fun navigateTo(navController: NavController, extra: NewDriverLicenseStepperScreenExtra) {
        // This must run before navigate, so the value sits on the entry that becomes the previous
        // one once the stepper is pushed.
        navController.setValueInCurrentBackStack(ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addNewDriverLicenseStepperScreenToNavGraph(navController: NavHostController) {
        composable(destination) {
            // The delegated value follows navController if the builder's argument changes across
            // recompositions.
            val rememberedNavController by rememberUpdatedState(newValue = navController)
            val newDriverLicenseStepperScreenExtra =
                getExtraArg(rememberedNavController) ?: return@composable

            NewDriverLicenseStepperScreen(
                navController = rememberedNavController,
                extra = newDriverLicenseStepperScreenExtra,
            )
        }
    }

    // The extra is stored on the calling entry by navigateTo, so it is read from the previous back stack entry.
    private fun getExtraArg(navController: NavController): NewDriverLicenseStepperScreenExtra? =
        navController.getValueFromPreviousBackStack(ARG_EXTRA)
}
