/*
 * Registers a pending-status screen and opens it, passing its display data through the back stack
 * rather than in the route string. navigateTo stores the extra on the current back stack entry and
 * then navigates, so the value must be set before navigate is called. The composable reads the
 * value back from the previous entry, which is the one that was current when it was stored. If
 * nothing is found there, the destination draws nothing.
 */
package com.cysaria.common.navigation.statusResult

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.R
import com.cysaria.common.payment.status.CommonPendingStatusScreen
import com.cysaria.common.payment.status.CommonPendingStatusScreenExtra
import com.cysaria.common.utils.NavControllerUtils

object CommonPendingStatusScreenRoute {

    private const val ROUTE = "CommonPendingStatusScreen"
    private const val ARG_EXTRA = "CommonPendingStatusScreen_extra"
    /**
     * Exposes the plain route to the module, while ROUTE itself stays private.
     */
    internal const val destination = ROUTE

    fun navigateTo(navController: NavController, extra: CommonPendingStatusScreenExtra) {
        // Stores the extra on the entry being left. After navigate that entry becomes the previous
        // one, which is where getArg looks.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    /**
     * Opens the pending screen with the current date and time shown and the second-time pending message; the
     * reference may be null.
     */
    fun navigateToPendingPaymentStatusScreen(
        navController: NavController,
        context: Context,
        rtaPaymentReference: String?
    ) {
        navigateTo(
            navController = navController,
            extra = CommonPendingStatusScreenExtra(
                resultStatusMessage = context.getString(R.string.payment_pending_second_time_description),
                referenceNumber = rtaPaymentReference,
                showCurrentDateTime = true
            )
        )
    }

    internal fun NavGraphBuilder.addCommonPendingStatusScreenToNavGraph(navController: NavHostController) {
        composable(ROUTE) {
            // Keeps onBackClick using the latest controller passed in across recompositions.
            val navController by rememberUpdatedState(navController)
            val onBackClick: () -> Unit = { navController.navigateUp() }
            // Returns with an empty screen when no extra was stored, for example if ROUTE was
            // navigated to without navigateTo.
            val extra = getArg(navController) ?: return@composable

            CommonPendingStatusScreen(extra, onBackClick)
        }
    }

    private fun getArg(navController: NavController): CommonPendingStatusScreenExtra? {
        // The cast allows null, but a stored value of any other type throws ClassCastException.
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA) as CommonPendingStatusScreenExtra?
    }

}
