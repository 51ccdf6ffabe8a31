/*
 * Registers the learning-file emirate selection screen and passes it its extra object through the
 * back stack. navigateTo stores the extra under ARG_EXTRA on the caller's entry and then
 * navigates. The composable reads the extra back from the previous entry under the same key before
 * it draws the screen. The screen therefore depends on being opened through navigateTo.
 */
package com.cysaria.vldl.navigation.transferringDrivingProfile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.transferringDrivingProfile.selectEmirate.learningFile.TransferringLearningFileSelectEmirateScreen
import com.cysaria.vldl.transferringDrivingProfile.selectEmirate.learningFile.TransferringLearningFileSelectEmirateScreenExtra

object TransferringLearningFileSelectEmirateScreenRoute : NavigationCommand {

    private const val ROUTE = "TransferringLearningFileSelectEmirateScreen"
    override val destination: String
        get() = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: TransferringLearningFileSelectEmirateScreenExtra,
    ) {
        // Has to come before navigate so the stored value sits on the entry that becomes the
        // previous one.
        NavControllerUtils.setValueInCurrentBackStack(
            navController = navController,
            key = ARG_EXTRA,
            value = extra
        )
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addTransferringLearningFileSelectEmirateScreenToNavGraph(
        navController: NavHostController
    ) {
        this.composable(destination) {
            // Keeps the back lambda and the screen pointing at the current controller across
            // recompositions.
            val currentNavController by rememberUpdatedState(navController)
            val onClickBackButton: () -> Unit = {
                currentNavController.navigateUp()
            }
            // Without a stored extra the destination renders empty instead of failing.
            val extra = getExtraArg(currentNavController) ?: return@composable
            TransferringLearningFileSelectEmirateScreen(
                navController = currentNavController,
                extra = extra,
                onClickBackButton = onClickBackButton
            )
        }
    }

    /**
     * Screen-specific key, distinct from the reason-for-transfer key.
     */
    private const val ARG_EXTRA = "TransferringLearningFileSelectEmirateScreen_extra"

    /**
     * A null value passes the cast, but a wrong type stored under this key throws
     * ClassCastException.
     */
    private fun getExtraArg(navController: NavController): TransferringLearningFileSelectEmirateScreenExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController,
            key = ARG_EXTRA,
        ) as TransferringLearningFileSelectEmirateScreenExtra?
}
