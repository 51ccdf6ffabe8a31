/*
 * Registers the category-change screen as a destination and hands it its extra through back stack
 * state rather than route arguments. navigateTo stores the extra on the caller's entry, then
 * navigates to the plain route. When the destination composes, getArg reads the extra back from
 * the entry beneath it, so the calling screen must stay directly below this one.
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
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.ModifyLearningPermitChangeCategoryScreen
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.ModifyLearningPermitChangeCategoryScreenExtra

object ModifyLearningPermitChangeCategoryScreenRoute : NavigationCommand {

    /**
     * Also the prefix of ARG_EXTRA, which becomes
     * "ModifyLearningPermitChangeCategoryScreenRoute_extra".
     */
    private const val ROUTE = "ModifyLearningPermitChangeCategoryScreenRoute"

    /**
     * The key under which the extra is stored in the back stack.
     */
    private const val ARG_EXTRA =
        "${ROUTE}_extra"
    override val destination: String = ROUTE

    /**
     * Retrieve the [ModifyLearningPermitChangeCategoryScreenExtra] from the
     * previous back stack entry.
     **/
    private fun getArg(navController: NavController): ModifyLearningPermitChangeCategoryScreenExtra? {
        // A missing value yields null through the nullable cast, but a value of another type under
        // this key throws ClassCastException.
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController,
            ARG_EXTRA
        ) as ModifyLearningPermitChangeCategoryScreenExtra?
    }

    /**
     * Store the [ModifyLearningPermitChangeCategoryScreenExtra] in the
     * current back stack entry and navigate to this screen.
     **/
    fun navigateTo(navController: NavController, extra: ModifyLearningPermitChangeCategoryScreenExtra) {
        // This runs before navigate because afterwards the current entry is this screen, not the
        // caller's entry that getArg reads.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addModifyLearningPermitChangeCategoryScreenToNavGraph(navController: NavHostController) {
        composable(destination, arguments) {
            val stableNavController by rememberUpdatedState(navController)
            // Without an extra the lambda returns early and the screen is not drawn.
            ModifyLearningPermitChangeCategoryScreen(
                navController = stableNavController,
                onClickBackButton = {stableNavController.navigateUp()},
                extra = getArg(stableNavController) ?: return@composable
            )
        }
    }
}
