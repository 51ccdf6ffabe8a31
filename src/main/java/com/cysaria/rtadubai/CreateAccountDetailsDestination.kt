/*
 * Renders the account-details screen for a navigation entry, pairing a Hilt-supplied
 * CreateAccountViewModel with the NavHostController held by the instance.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.createAccount.CreateAccountDetailsScreen
import com.cysaria.createAccount.CreateAccountViewModel

data class CreateAccountDetailsDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // Obtained from the current ViewModelStoreOwner, so recomposition returns the same
        // instance.
        val viewModel: CreateAccountViewModel = hiltViewModel()
        CreateAccountDetailsScreen(viewModel,navController)
    }

}
