/*
 * Renders the OTP verification step of account linking with a Hilt-supplied LinkSalikViewModel and
 * the navigation controller given at construction.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.services.linkaccount.LinkSalikViewModel
import com.cysaria.services.linkaccount.VerificationOtp

internal class VerificationOtpDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // This shares its view model type with the confirmation and pending destinations, and
        // whether they share an instance follows the current ViewModelStoreOwner.
        val model: LinkSalikViewModel = hiltViewModel<LinkSalikViewModel>()
        VerificationOtp(viewModel = model, navController = navController)
    }
}
