/*
 * Registers the change-mobile screen as a composable destination and opens it with an
 * OnBoardingExtra. navigateTo saves the extra under ARG_EXTRA through NavControllerUtils, then
 * navigates to ROUTE. On composition, getArgExtra fetches the extra back under that key, and
 * ChangeMobileScreen is drawn only when it is present.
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
import com.cysaria.vldl.onboarding.changemobile.ChangeMobileScreen

object OnBoardingChangeMobileScreenRoute : NavigationCommand {
    /**
     * Initialised from the ROUTE constant, so the registered destination and the route passed to
     * navigate cannot drift apart.
     */
    override val destination: String = ROUTE

    private const val ROUTE = "OnBoardingChangeMobileScreenRoute"

    private const val ARG_EXTRA = "OnBoardingChangeMobileScreenRoute_extra"

    fun navigateTo(
        navController: NavController,
        extra: OnBoardingExtra
    ) {

        // Must run before navigate so the extra can be found once the destination composes.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)

        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addChangeMobileScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination,
            arguments = arguments
        ) {
            // Keeps the back action bound to the latest controller across recompositions
            val currentNavController by rememberUpdatedState(navController)
            val onBackClick: () -> Unit = { currentNavController.navigateUp() }
            // With no OnBoardingExtra found under ARG_EXTRA, this composable draws nothing.
            getArgExtra(currentNavController)?.let { extra ->
                ChangeMobileScreen(navController = navController, extra, onBackClick)
            }
        }
    }

    /**
     * Typed read of the extra; the type argument must match the OnBoardingExtra stored by
     * navigateTo under the same key.
     */
    private fun getArgExtra(navController: NavController): OnBoardingExtra? {
        val argExtra =
            NavControllerUtils.getValueFromPreviousBackStack<OnBoardingExtra>(navController, ARG_EXTRA)
        return argExtra
    }
}
