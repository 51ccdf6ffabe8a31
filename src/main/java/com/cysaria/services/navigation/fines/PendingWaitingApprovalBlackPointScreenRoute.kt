/*
 * Registers the pending-approval black points screen and passes it its extra through back stack
 * state, in the same pattern as the who-was-driving route. navigateTo writes the extra under
 * ARG_EXTRA before pushing ROUTE. The composable reads it back through getArg and draws nothing
 * when it is absent. The back button goes through NavControllerUtils.popBackStackOfParent rather
 * than navigateUp.
 */
package com.cysaria.services.navigation.fines

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.services.fines.blackpoint.assign.pending.PendingWaitingApprovalBlackPointScreen
import com.cysaria.services.fines.blackpoint.assign.pending.PendingWaitingApprovalBlackPointScreenExtra

object PendingWaitingApprovalBlackPointScreenRoute : NavigationCommand {

    private const val ROUTE = "PendingWaitingApprovalBlackPointScreenRoute"

    override val destination = ROUTE

    private const val ARG_EXTRA = "${ROUTE}_extra"

    fun navigateTo(
        navController: NavController,
        extra: PendingWaitingApprovalBlackPointScreenExtra
    ) {
        // Written before navigate so the value is stored while the caller's entry is still
        // current, where getArg later finds it as the previous entry.
        NavControllerUtils.setValueInCurrentBackStack(
            navController, ARG_EXTRA, extra
        )
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addPendingWaitingApprovalBlackPointScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(destination, arguments = arguments) {
            // Lets the back lambda always use the newest controller passed in across
            // recompositions.
            val currentNavController by rememberUpdatedState(navController)
            // A missing extra ends composition early and leaves this destination blank.
            val extra = getArg(currentNavController) ?: return@composable
            PendingWaitingApprovalBlackPointScreen(
                extra = extra,
                onClickBackButton = {
                    NavControllerUtils.popBackStackOfParent(currentNavController)
                }
            )
        }
    }

    private fun getArg(navController: NavController): PendingWaitingApprovalBlackPointScreenExtra? {
        // A value of another type under this key makes the cast throw ClassCastException; only
        // null reaches the early return in the composable.
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
                as PendingWaitingApprovalBlackPointScreenExtra?
    }

}
