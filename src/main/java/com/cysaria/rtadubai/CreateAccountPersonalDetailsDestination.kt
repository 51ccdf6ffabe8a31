/*
 * Renders the account-creation personal-details screen for a navigation route, handing it a
 * Hilt-supplied view model and the nav controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.createAccount.CreateAccountPersonalDetailsScreen
import com.cysaria.createAccount.CreateAccountViewModel

internal class CreateAccountPersonalDetailsDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // hiltViewModel scopes this instance to the current back-stack entry by default.
        val vm:CreateAccountViewModel= hiltViewModel()
        CreateAccountPersonalDetailsScreen(vm,navController)
    }
}
