/*
 * Registers the modify flow's training contract step and hands it the extra stored by navigateTo.
 * navigateTo saves a TrainingContractStepScreenExtra under ARG_EXTRA and then navigates to ROUTE.
 * The registered composable reads the extra back with getArg and passes it unchanged to
 * TrainingContractStepScreen, along with the controller.
 */
package com.cysaria.vldl.navigation.drivingLearningPermit.modify

import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils.getValueFromPreviousBackStack
import com.cysaria.common.utils.NavControllerUtils.setValueInCurrentBackStack
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.newLicense.training.TrainingContractStepScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.training.TrainingContractStepScreenExtra

object ModifyInstituteTrainingContractScreenRoute : NavigationCommand {
    override val destination: String = "ModifyInstituteTrainingContractScreenRoute"

    private const val ARG_EXTRA = "ModifyInstituteTrainingContractScreenRoute_extra"

    /**
     * This text matches destination, which the composable is registered under, so navigate(ROUTE)
     * reaches the screen.
     */
    private const val ROUTE = "ModifyInstituteTrainingContractScreenRoute"

    fun navigateTo(navController: NavController, extra: TrainingContractStepScreenExtra) {
        navController.setValueInCurrentBackStack(ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addModifyInstituteTrainingContractScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination,
            arguments = arguments,
        ) {
            // The State always holds the newest controller, so callbacks remembered against it
            // keep the same identity across recompositions.
            val issueNewStateViewModel = rememberUpdatedState(navController)

            val navigateUp: () -> Unit = remember(issueNewStateViewModel) {
                { issueNewStateViewModel.value.navigateUp() }
            }

            // If nothing was stored under ARG_EXTRA, the composable returns early and shows
            // nothing.
            val arg = getArg(navController = issueNewStateViewModel.value) ?: return@composable

            // The screen is given the controller itself. Its next-button callback is a remembered
            // empty lambda, so no step after this one is wired in here.
            TrainingContractStepScreen(
                navController = issueNewStateViewModel.value,
                extra = arg,
                onClickBackButton = navigateUp,
                onClickNextButton = remember { {} }
            )
        }
    }

    internal fun getArg(navController: NavController): TrainingContractStepScreenExtra? {
        return navController.getValueFromPreviousBackStack(
            ARG_EXTRA
        )
    }
}
