/*
 * Registers the learning permit modify screen and passes its extra through back-stack state rather
 * than route arguments. The caller's navigateTo stores the extra under ARG_EXTRA in its own entry
 * before navigating. The composable then reads the extra from the previous entry and draws nothing
 * if it is absent.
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
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.LearningPermitModifyMainScreen
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.LearningPermitModifyMainScreenExtra

internal object LearningPermitModifyMainScreenRoute : NavigationCommand {

    private const val ROUTE = "LearningPermitModifyMainScreenRoute"

    override val destination = ROUTE

    /**
     * The key resolves to "LearningPermitModifyMainScreenRoute_extra" and must match in navigateTo
     * and getArg.
     */
    private const val ARG_EXTRA = "${LearningPermitModifyMainScreenRoute.ROUTE}_extra"

    fun navigateTo(navController: NavController, extra: LearningPermitModifyMainScreenExtra) {
        navController.setValueInCurrentBackStack(ARG_EXTRA, extra)
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addLearningPermitModifyMainScreenToNavGraph(navController: NavHostController) {
        // arguments is inherited from NavigationCommand, since it is not declared in this object.
        composable(destination, arguments) {
            val currentNavController by rememberUpdatedState(navController)
            val onNavigateUp: () -> Unit = { currentNavController.navigateUp() }
            // An early return leaves the destination blank when the extra is missing.
            val extra = currentNavController.getArg() ?: return@composable
            // The screen gets the NavHostController directly for its own navigation, and back
            // presses go through onNavigateUp.
            LearningPermitModifyMainScreen(
                controller = navController,
                extra = extra,
                onClickBackButton = onNavigateUp,
            )
        }
    }

    private fun NavController.getArg(): LearningPermitModifyMainScreenExtra? {
        return getValueFromPreviousBackStack(ARG_EXTRA)
    }
}
