/*
 * Shows the Madinati main screen. It converts the entry's "argument" JSON string into
 * MadinaTiMainScreenArguments, falls back to a default instance, and supplies a Hilt-provided
 * MadinatiMainScreenViewModel and the held NavHostController.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.alharees.madinati.MadinatiMainScreen
import com.cysaria.alharees.madinati.MadinatiMainScreenViewModel
import com.cysaria.common.dao.MadinaTiMainScreenArguments

class MadinatiMainDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // The parse runs on every recomposition of this destination, because the result is not
        // remembered.
        val settingsArguments = if (entry.arguments?.getString("argument") != null) {
            Gson().fromJson<MadinaTiMainScreenArguments>(
                entry.arguments!!.getString("argument"),
                MadinaTiMainScreenArguments::class.java
            )
        } else {
            null
        }
        // The view model is tied to the current ViewModelStoreOwner, so it outlives recomposition
        // while the parsed arguments do not.
        val viewModel: MadinatiMainScreenViewModel = hiltViewModel<MadinatiMainScreenViewModel>()
        MadinatiMainScreen(
            viewModel = viewModel,
            navController = navController,
            arguments = settingsArguments ?: MadinaTiMainScreenArguments()
        )
    }
}
