/*
 * Shows the privacy policy screen as a navigation destination; the class is a composable
 * (NavBackStackEntry) -> Unit that can be used directly as graph entry content.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.dashboard.more.privacyPolicy.PrivacyPolicyScreen
import com.cysaria.dashboard.more.privacyPolicy.PrivacyPolicyViewModel

internal class PrivacyPolicyDestination(
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        val viewModel = hiltViewModel<PrivacyPolicyViewModel>()
        // The arguments are positional, so this order must match PrivacyPolicyScreen's parameter
        // list.
        PrivacyPolicyScreen(
            navController,
            viewModel
        )
    }
}
