/*
 * Registers the learning permit stepper screen and hands it an extra carried in back-stack state.
 * navigateTo stores the extra in the caller's entry and then navigates. The composable reads the
 * extra back from the previous entry with getExtraArg and renders the stepper only when the extra
 * is found.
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
import com.cysaria.vldl.drivingLicenseNew.learningFile.stepper.LearningPermitStepperScreen
import com.cysaria.vldl.drivingLicenseNew.learningFile.stepper.LearningPermitStepperScreenExtra

internal object LearningPermitStepperScreenRoute: NavigationCommand {

    private const val ROUTE = "LearningPermitStepperScreenRoute"

    override val destination = ROUTE

    private const val ARG_EXTRA = "${ROUTE}_extra"

    fun navigateTo(navController: NavController, extra: LearningPermitStepperScreenExtra) {
        // The store happens before navigate so that the value lands in the caller's entry, which
        // becomes the previous entry that getExtraArg reads.
        navController.setValueInCurrentBackStack(ARG_EXTRA, extra)
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addLearningPermitStepperScreenToNavGraph(navController: NavHostController) {
        composable(destination) {
            val currentNavController by rememberUpdatedState(navController)
            // A missing extra makes the composable return without drawing anything.
            val extra = currentNavController.getExtraArg() ?: return@composable
            // No back callback is passed, so the stepper uses the controller it receives for all
            // of its navigation.
            LearningPermitStepperScreen(currentNavController, extra)
        }
    }

    private fun NavController.getExtraArg(): LearningPermitStepperScreenExtra? {
        return getValueFromPreviousBackStack(ARG_EXTRA)
    }

}
