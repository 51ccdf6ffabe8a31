/*
 * Shows the fines main screen as a navigation destination, decoding its vehicle arguments from the
 * back stack entry before handing them, the ViewModel and the controller to the screen.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.ServicesFineMainScreenArguments
import com.cysaria.services.fines.main.FineMainScreen
import com.cysaria.services.fines.main.FineMainViewModel

internal class FineMainDestination(
    private val navController: NavHostController,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        // Screen arguments arrive as a JSON string in the "argument" entry
        val vehicleArgument = backStackEntry.arguments?.getString("argument")?.let { vehicleArgumentString ->
            Gson().fromJson(
                vehicleArgumentString,
                ServicesFineMainScreenArguments::class.java
            )
        }
        val fineMainViewModel = hiltViewModel<FineMainViewModel>()
        // A missing bundle or missing "argument" key yields null, so the screen then gets a
        // default-constructed ServicesFineMainScreenArguments; malformed JSON makes Gson throw
        // instead.
        FineMainScreen(
            viewModel = fineMainViewModel,
            navController = navController,
            argument = vehicleArgument ?: ServicesFineMainScreenArguments()
        )
    }
}
