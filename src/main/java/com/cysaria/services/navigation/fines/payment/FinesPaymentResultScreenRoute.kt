/*
 * Registers the fines payment result destination and hands it its payload through back stack state
 * rather than route arguments. navigateTo stores the extra under ARG_EXTRA, then navigates to
 * ROUTE; the composable reads it back from the previous back stack entry. Done delegates to
 * FinesServiceMainScreenRoute.popBackStackToInclusive.
 */
package com.cysaria.services.navigation.fines.payment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.services.fines.payment.result.FinesPaymentResultScreen
import com.cysaria.services.navigation.fines.FinesServiceMainScreenRoute

object FinesPaymentResultScreenRoute : NavigationCommand {
    override val destination = ROUTE

    fun navigateTo(navController: NavController, extra: FinesPaymentResultScreenExtra) {
        // Must come before navigate, because navigating pushes a new entry and the entry written
        // here stops being current.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addFinesPaymentResultScreenToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            val currentNavController by rememberUpdatedState(navController)

            val onDoneClicked = { FinesServiceMainScreenRoute.popBackStackToInclusive(currentNavController) }

            // With no extra stored, this destination renders nothing.
            val extra = getExtraArg(currentNavController) ?: return@composable
            FinesPaymentResultScreen(
                extra = extra,
                onDoneClicked = onDoneClicked
            )
        }
    }

    private fun getExtraArg(navController: NavController): FinesPaymentResultScreenExtra? {
        // The nullable cast accepts null but throws if the stored value has another type.
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController,
            ARG_EXTRA
        ) as FinesPaymentResultScreenExtra?
    }

    private const val ROUTE = "FinesPaymentResultScreenRoute"
    private const val ARG_EXTRA = "FinesPaymentResultScreenRoute_extra"
}
