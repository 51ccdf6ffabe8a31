/*
 * Destination for the change-password route. When invoked for a back-stack entry, it gets a
 * Hilt-provided ChangePasswordViewModel and passes it, with the shared NavHostController, to
 * ChangePasswordScreen. The entry itself is never read.
 */
package com.cysaria.rtadubai

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.changePassword.ChangePasswordScreen
import com.cysaria.changePassword.ChangePasswordViewModel

@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@RequiresApi(Build.VERSION_CODES.O)
class ChangePasswordDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry,
    ) {
        // Under a NavHost, hiltViewModel takes its store owner from the composition, so the view
        // model lives as long as this back-stack entry and survives recomposition.
        val viewModel = hiltViewModel<ChangePasswordViewModel>()
        ChangePasswordScreen(viewModel, navController)
    }
}
