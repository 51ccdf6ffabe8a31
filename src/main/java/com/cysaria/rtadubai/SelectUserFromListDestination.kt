/*
 * Composes SelectUserFromListScreen as a navigation destination, supplying a Hilt-provided
 * SelectUserFromListViewModel and the controller captured at construction for onward navigation.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.forgotUsername.SelectUserFromListScreen
import com.cysaria.forgotUsername.SelectUserFromListViewModel

class SelectUserFromListDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val viewModel = hiltViewModel<SelectUserFromListViewModel>()
        SelectUserFromListScreen(viewModel = viewModel, navController = navController)
    }
}
