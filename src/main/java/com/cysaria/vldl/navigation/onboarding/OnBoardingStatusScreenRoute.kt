/*
 * Registers the onboarding status destination and hands it an OnBoardingExtra through the back
 * stack instead of the route string. navigateTo stores the extra under ARG_EXTRA, then navigates.
 * The composable added by addOnBoardingStatusScreenToNavGraph reads the extra back through
 * getArgExtra and shows OnBoardingStatusScreenPending only when the extra is present.
 */
package com.cysaria.vldl.navigation.onboarding

import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.onboarding.status.OnBoardingStatusScreenPending

object OnBoardingStatusScreenRoute : NavigationCommand {

    private const val ROUTE = "OnBoardingStatusScreenRoute"
    override val destination: String
        get() = ROUTE

    /**
     * Built from ROUTE, so the key is "OnBoardingStatusScreenRoute_extra". The writer and the
     * reader must use this same key.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"

    fun navigateTo(navController: NavController, extra: OnBoardingExtra) {
        // The value is stored before navigate runs, so it sits on the entry being left, which
        // getArgExtra later reads as the previous entry.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addOnBoardingStatusScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination,
            arguments = arguments,
        ) {
            val updatedNavigationController = rememberUpdatedState(navController)
            val extra = getArgExtra(updatedNavigationController.value)
            // When nothing was stored under the key, the destination renders nothing.
            extra?.let {
                OnBoardingStatusScreenPending(
                    navController = navController, onBoardingExtra = extra
                )
            }
        }
    }

    private fun getArgExtra(navController: NavController): OnBoardingExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController, key = ARG_EXTRA
        ) as OnBoardingExtra?
    }
}
