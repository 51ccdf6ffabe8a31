/*
 * Opens the mobile verification step of onboarding and registers its destination in a navigation
 * graph. navigateTo hands an OnBoardingExtra to NavControllerUtils under ARG_EXTRA and then
 * navigates to ROUTE. The registered destination fetches that value back through getArgExtra with
 * the same key, and it draws MobileVerificationScreen only when it gets one.
 */
package com.cysaria.vldl.navigation.onboarding

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.onboarding.mobileverification.MobileVerificationScreen

internal object OnBoardingMobileVerificationScreenRoute : NavigationCommand {

    override val destination = ROUTE

    fun navigateTo(navController: NavController, extra: OnBoardingExtra) {
        NavControllerUtils.setValueInCurrentBackStack(
            navController = navController,
            key = ARG_EXTRA,
            value = extra
        )
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addMobileVerificationScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(
            route = destination,
            arguments = arguments,
        ) {
            // This value is read through the delegate when navBack runs, so going back uses the
            // controller from the latest composition.
            val navHostController by rememberUpdatedState(navController)
            val navBack: () -> Unit = {
                navHostController.navigateUp()
            }

            // The cast in getArgExtra throws ClassCastException if something other than an
            // OnBoardingExtra is stored under the key. A null result leaves this destination
            // blank.
            val extra = getArgExtra(navHostController)

            if (extra != null) {
                MobileVerificationScreen(
                    navController = navController,
                    onBoardingExtra = extra,
                    onClickBackButton = navBack
                )
            }
        }
    }

    private fun getArgExtra(navController: NavController): OnBoardingExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController, ARG_EXTRA
        ) as OnBoardingExtra?

    private const val ROUTE = "OnBoardingMobileVerificationScreenRoute"

    /**
     * navigateTo and getArgExtra must use this same key, or the screen is never shown.
     */
    private const val ARG_EXTRA = "OnBoardingMobileVerificationScreenRoute_extra"
}
