/*
 * Registers the screen for uploading an existing learning file, and passes it an extra object
 * through the back stack. navigateTo stores the extra under a key made from the route and then
 * navigates. The destination reads the extra back from the entry before it and returns early if it
 * is absent. The back action is built here as navigateUp, but onward navigation is left to the
 * screen, which receives the controller itself.
 */
package com.cysaria.vldl.navigation.transferringDrivingProfile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.transferringDrivingProfile.uploadLearningFile.TransferringLearningFileUploadExistingLearningFileScreen
import com.cysaria.vldl.transferringDrivingProfile.uploadLearningFile.TransferringLearningFileUploadExistingLearningFileScreenExtra

object TransferringLearningFileUploadExistingLearningFileScreenRoute: NavigationCommand {
    private const val ROUTE = "TransferringLearningFileUploadExistingLearningFileScreen"
    override val destination: String = ROUTE
    /**
     * Resolves to "TransferringLearningFileUploadExistingLearningFileScreen_extra", which keeps
     * this screen's extra apart from the keys of other routes.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"
    fun navigateTo(navController: NavController, extra: TransferringLearningFileUploadExistingLearningFileScreenExtra) {
        // This must run before navigate, so the write goes to the entry that becomes the previous
        // one that getExtraArg reads.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(route = ROUTE)
    }

    internal fun NavGraphBuilder.addTransferringLearningFileUploadExistingLearningFileScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(
            route = destination
        ) { backStackEntry ->
            val currentNavController by rememberUpdatedState(navController)

            val onClickBackButton: () -> Unit = remember(currentNavController) {
                {
                    currentNavController.navigateUp()
                }
            }

            val extra = getExtraArg(currentNavController) ?: return@composable
            TransferringLearningFileUploadExistingLearningFileScreen(
                navController = currentNavController,
                onClickBackButton = onClickBackButton,
                extra = extra
            )
        }
    }

    private fun getExtraArg(navController: NavController) : TransferringLearningFileUploadExistingLearningFileScreenExtra? {
        // A missing value gives null through the nullable cast, while a value of another type
        // throws ClassCastException.
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
                as TransferringLearningFileUploadExistingLearningFileScreenExtra?
    }
}
