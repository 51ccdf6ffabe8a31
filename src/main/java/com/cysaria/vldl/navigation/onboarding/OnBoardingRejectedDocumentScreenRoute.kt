/*
 * Navigates to and registers the onboarding destination that shows UploadDocumentScreen.
 * navigateTo saves the OnBoardingExtra under ARG_EXTRA with NavControllerUtils, then navigates to
 * ROUTE. On composition the destination retrieves the value under the same key through
 * getArgExtra. It passes the value to UploadDocumentScreen together with the controller and a back
 * callback.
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
import com.cysaria.vldl.onboarding.rejecteddocument.UploadDocumentScreen

internal object OnBoardingRejectedDocumentScreenRoute : NavigationCommand {

    override val destination = ROUTE

    fun navigateTo(navController: NavController, extra: OnBoardingExtra) {
        NavControllerUtils.setValueInCurrentBackStack(
            navController = navController, key = ARG_EXTRA, value = extra
        )
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addOnBoardingRejectDocumentScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(
            route = destination,
            arguments = arguments,
        ) {
            // navBack reads this delegate at call time, so it acts on the most recent controller.
            val navHostController by rememberUpdatedState(navController)

            val navBack: () -> Unit = {
                navHostController.navigateUp()
            }

            val extra = getArgExtra(navHostController)


            // The screen is skipped when getArgExtra yields null. If the stored value has the
            // wrong type, the cast throws ClassCastException instead.
            if (extra != null) {
                UploadDocumentScreen(
                    navController = navController, extra = extra, onBack = navBack
                )
            }
        }
    }

    private fun getArgExtra(navController: NavController): OnBoardingExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController, ARG_EXTRA
        ) as OnBoardingExtra?
    private const val ROUTE = "OnBoardingRejectDocumentScreenRoute"

    /**
     * ROUTE and this key are separate strings: one names the destination and the other names the
     * stored value. Both the write in navigateTo and the read in getArgExtra use this key.
     */
    private const val ARG_EXTRA = "OnBoardingRejectDocumentScreenRoute_extra"
}
