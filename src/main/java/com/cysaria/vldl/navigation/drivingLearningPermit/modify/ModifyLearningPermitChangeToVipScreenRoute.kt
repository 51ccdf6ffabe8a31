/*
 * Makes the VIP profile screen reachable from the navigation graph, passing its extra through back
 * stack state instead of the route. The caller invokes navigateTo, which saves the extra on its
 * own entry before navigating. On composition, getArg reads that entry, one below this screen, and
 * the screen is drawn only when a value is found.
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
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.vip.ModifyProfileToVipScreen
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.vip.ModifyProfileToVipScreenExtra

object ModifyLearningPermitChangeToVipScreenRoute : NavigationCommand {

    private const val ROUTE = "ModifyLearningPermitChangeToVipScreenRoute"

    /**
     * The key under which the extra is stored in the back stack.
     */
    private const val ARG_EXTRA =
        "${ROUTE}_extra"
    override val destination: String = ROUTE

    /**
     * Retrieve the [ModifyProfileToVipScreenExtra] from the
     * previous back stack entry.
     **/
    private fun getArg(navController: NavController): ModifyProfileToVipScreenExtra? {
        // The nullable cast turns a missing value into null but throws ClassCastException if
        // something of another type was stored under ARG_EXTRA.
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController,
            ARG_EXTRA
        ) as ModifyProfileToVipScreenExtra?
    }

    /**
     * Store the [ModifyProfileToVipScreenExtra] in the
     * current back stack entry and navigate to this screen.
     **/
    fun navigateTo(navController: NavController, extra: ModifyProfileToVipScreenExtra) {
        // The extra is saved first so it lands on the caller's entry, which becomes the previous
        // entry once navigate pushes this screen.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addModifyLearningPermitChangeToVipScreenToNavGraph(navController: NavHostController) {
        composable(destination, arguments) {
            val stableNavController by rememberUpdatedState(navController)
            ModifyProfileToVipScreen(
                navController = stableNavController,
                onClickBackButton = {stableNavController.navigateUp()},
                extra = getArg(stableNavController) ?: return@composable
            )
        }
    }
}
