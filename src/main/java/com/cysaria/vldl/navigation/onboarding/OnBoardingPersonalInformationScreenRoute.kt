/*
 * Defines the onboarding personal information destination and how to reach it. A caller passes an
 * OnBoardingExtra to navigateTo, which stores it through NavControllerUtils under ARG_EXTRA before
 * navigating to ROUTE. The composable registered by addPersonalInformationScreenToNavGraph reads
 * the value back under that key. It then shows PersonalInformationScreen and gives it the host
 * controller and a back action.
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
import com.cysaria.vldl.onboarding.personalinformation.PersonalInformationScreen

internal object OnBoardingPersonalInformationScreenRoute : NavigationCommand {

    override val destination = ROUTE

    fun navigateTo(navController: NavController, extra: OnBoardingExtra) {
        NavControllerUtils.setValueInCurrentBackStack(
            navController = navController, key = ARG_EXTRA, value = extra,
        )
        navController.navigate(ROUTE)

    }

    internal fun NavGraphBuilder.addPersonalInformationScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(
            route = destination,
            arguments = arguments,
        ) {
            // rememberUpdatedState keeps the newest navController, and navBack reads it when
            // invoked.
            val navHostController by rememberUpdatedState(navController)
            val navBack: () -> Unit = {
                navHostController.navigateUp()
            }
            val extra = getArgExtra(navHostController)
            // With no extra, nothing is composed and the destination stays empty. If the stored
            // value has another type, the cast in getArgExtra throws.
            if (extra != null) {
                PersonalInformationScreen(
                    controller = navHostController, onBoardingExtra = extra, onBackClicked = navBack
                )
            }
        }
    }

    private fun getArgExtra(navController: NavController): OnBoardingExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController, ARG_EXTRA
        ) as OnBoardingExtra?

    private const val ROUTE = "OnBoardingPersonalInformationScreenRoute"
    /**
     * The key is prefixed with the route name, which keeps it apart from the keys of the other
     * onboarding routes here.
     */
    private const val ARG_EXTRA = "OnBoardingPersonalInformationScreenRoute_extra"
}
