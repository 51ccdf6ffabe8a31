/*
 * Registers the identity verification screen as a composable destination and lets callers open it
 * with an extra payload. navigateTo stores the extra under ARG_EXTRA through NavControllerUtils
 * and then navigates. When the destination composes, getArgExtra reads the value back under the
 * same key, and the screen is shown only if a value is found.
 */
package com.cysaria.vldl.navigation.onboarding

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.onboarding.identityverification.CommonOnboardingIdentityVerificationScreen
import com.cysaria.vldl.onboarding.identityverification.CommonOnboardingIdentityVerificationScreenExtra

internal object CommonOnboardingIdentityVerificationScreenRoute : NavigationCommand {
    /**
     * Holds the same text as ROUTE, so navigate(ROUTE) reaches the composable registered under
     * destination; the two strings must stay equal.
     */
    override val destination: String = "CommonOnboardingIdentityVerificationScreenRoute"

    private const val ROUTE = "CommonOnboardingIdentityVerificationScreenRoute"

    private const val ARG_EXTRA = "CommonOnboardingIdentityVerificationScreenRoute_extra"

    fun navigateTo(
        navController: NavController,
        extra: CommonOnboardingIdentityVerificationScreenExtra
    ) {
        // Stored before navigate so the value is already in place when the new destination first
        // composes.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addCommonOnboardingIdentityVerificationScreenToNavGraph(navController: NavHostController) {
        composable(destination
        ) {
            // Keeps the back action bound to the latest controller across recompositions
            val currentNavController by rememberUpdatedState(navController)
            val onBackClick: () -> Unit = { currentNavController.navigateUp() }
            // When no extra is found under ARG_EXTRA, nothing is composed.
            getArgExtra(currentNavController)?.let {
                CommonOnboardingIdentityVerificationScreen(currentNavController, onBackClick, it)
            }
        }
    }

    private fun getArgExtra(navController: NavController): CommonOnboardingIdentityVerificationScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
    }
}
