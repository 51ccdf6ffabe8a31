/*
 * Registers the status screen for a pending learning-permit modification application and opens it,
 * passing a ModifyLearningPermitPendingApplicationStatusScreenExtra through NavControllerUtils
 * rather than through the route string. navigateTo first stores the extra under ARG_EXTRA and then
 * navigates to the fixed ROUTE. The destination that the NavGraphBuilder extension registers reads
 * the extra back with getArg and shows the screen only when an extra is found.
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
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.pendingApplication.ModifyLearningPermitPendingApplicationStatusScreen
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.pendingApplication.ModifyLearningPermitPendingApplicationStatusScreenExtra

object ModifyLearningPermitPendingApplicationStatusScreenRoute : NavigationCommand {
    private const val ROUTE = "ModifyLearningPermitPendingApplicationStatusScreenRoute"
    /**
     * The key is derived from the route, for example
     * "ModifyLearningPermitPendingApplicationStatusScreenRoute_extra", so it differs from the keys
     * of the sibling routes.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"

    override val destination: String
        get() = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: ModifyLearningPermitPendingApplicationStatusScreenExtra,
    ) {
        // The extra is written before navigate runs, while the caller's entry is still the current
        // one.
        NavControllerUtils.setValueInCurrentBackStack(
            navController, ARG_EXTRA, extra
        )
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addModifyLearningPermitPendingApplicationStatusScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(destination) {
            // rememberUpdatedState keeps the latest controller passed in across recompositions.
            val currentNavController by rememberUpdatedState(navController)
            val extra = getArg(currentNavController)
            // When no extra is stored, this destination composes nothing.
            extra?.let {
                ModifyLearningPermitPendingApplicationStatusScreen(controller = currentNavController, it)
            }
        }
    }

    private fun getArg(navController: NavController): ModifyLearningPermitPendingApplicationStatusScreenExtra? {
        // The nullable cast returns null when nothing is stored, but it throws ClassCastException
        // if a value of another type sits under the key.
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController, ARG_EXTRA
        ) as ModifyLearningPermitPendingApplicationStatusScreenExtra?
    }
}
