/*
 * Adds the golden-chance profile screen to the navigation graph and carries its extra across
 * through the calling entry's saved state. navigateTo writes the extra and then navigates. The
 * destination's composable fetches the extra with getArg from the previous entry before drawing
 * the screen, and nothing is put into the route string itself.
 */
package com.cysaria.vldl.navigation.drivingLearningPermit.modify

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.golden.ModifyProfileToGoldenChanceScreen
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.golden.ModifyProfileToGoldenChanceScreenExtra

object ModifyLearningPermitChangeToGoldenScreenRoute : NavigationCommand {

    /**
     * ARG_EXTRA is built from this value, so its key becomes
     * "ModifyLearningPermitChangeToGoldenScreenRoute_extra" and differs from the keys of the other
     * route objects.
     */
    private const val ROUTE = "ModifyLearningPermitChangeToGoldenScreenRoute"

    /**
     * The key under which the extra is stored in the back stack.
     */
    private const val ARG_EXTRA =
        "${ROUTE}_extra"
    override val destination: String = ROUTE

    /**
     * Retrieve the [ModifyProfileToGoldenChanceScreenExtra] from the
     * previous back stack entry.
     **/
    private fun getArg(navController: NavController): ModifyProfileToGoldenChanceScreenExtra? {
        // Yields null when nothing is stored, while an object of a different type under the key
        // makes the cast throw.
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController,
            ARG_EXTRA
        ) as ModifyProfileToGoldenChanceScreenExtra?
    }

    /**
     * Store the [ModifyProfileToGoldenChanceScreenExtra] in the
     * current back stack entry and navigate to this screen.
     **/
    fun navigateTo(navController: NavController, extra: ModifyProfileToGoldenChanceScreenExtra) {
        // Order matters: once navigate runs, the current entry is the new screen, and the value
        // would no longer sit on the entry that getArg reads.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addModifyLearningPermitChangeToGoldenScreenToNavGraph(navController: NavHostController) {
        composable(destination, arguments) {
            val stableNavController by rememberUpdatedState(navController)
            ModifyProfileToGoldenChanceScreen(
                navController = stableNavController,
                onClickBackButton = {stableNavController.navigateUp()},
                extra = getArg(stableNavController) ?: return@composable
            )
        }
    }
}
