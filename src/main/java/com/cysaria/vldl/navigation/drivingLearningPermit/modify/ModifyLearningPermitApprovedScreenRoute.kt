/*
 * Registers the screen shown for an approved learning permit modification and feeds it the extra
 * saved by navigateTo. navigateTo stores a ModifyLearningPermitApprovedScreenExtra under ARG_EXTRA
 * and then navigates to ROUTE, which has the same text as destination. Unlike the other modify
 * routes, the composable passes no arguments list.
 */
package com.cysaria.vldl.navigation.drivingLearningPermit.modify

import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils.getValueFromPreviousBackStack
import com.cysaria.common.utils.NavControllerUtils.setValueInCurrentBackStack
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.approvedApplication.ModifyLearningPermitApprovedScreen
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.approvedApplication.ModifyLearningPermitApprovedScreenExtra

object ModifyLearningPermitApprovedScreenRoute : NavigationCommand {
    override val destination: String = "ModifyLearningPermitApprovedScreenRoute"
    private const val ARG_EXTRA = "ModifyLearningPermitApprovedScreenRoute_extra"
    private const val ROUTE = "ModifyLearningPermitApprovedScreenRoute"
    fun navigateTo(
        navController: NavController, extra: ModifyLearningPermitApprovedScreenExtra
    ) {
        navController.setValueInCurrentBackStack(ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addModifyLearningPermitApprovalScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination,
        ) {
            // This local name shadows the parameter. From here on, navController is a State, and
            // controller holds its current value.
            val navController = rememberUpdatedState(navController)
            val controller = navController.value
            // getArg runs inside the argument list. A missing extra returns before the screen is
            // called, so the screen only ever receives a non-null extra.
            ModifyLearningPermitApprovedScreen(
                extra = getArg(
                    navController = navController.value
                ) ?: return@composable, controller
            )
        }
    }

    internal fun getArg(navController: NavController): ModifyLearningPermitApprovedScreenExtra? {
        return navController.getValueFromPreviousBackStack(
            ARG_EXTRA
        )
    }
}
