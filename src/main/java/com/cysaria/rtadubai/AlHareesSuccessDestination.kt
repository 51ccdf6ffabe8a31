/*
 * Shows the Al Harees success screen for a back stack entry. It decodes the JSON in the entry's
 * "argument" key into success arguments and passes them, with a Hilt view model and the held
 * NavHostController, to the screen.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.alharees.AlHareesViewModel
import com.cysaria.alharees.screens.success.AlHadeesSuccessScreen
import com.cysaria.common.dao.AlHareesSuccessArguments

class AlHareesSuccessDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // Gson throws on malformed JSON, and nothing here catches it. Only a missing key takes the
        // null branch.
        val settingsArguments = if (navBackStackEntry.arguments?.getString("argument") != null) {
            Gson().fromJson<AlHareesSuccessArguments>(
                navBackStackEntry.arguments!!.getString("argument"),
                AlHareesSuccessArguments::class.java
            )
        } else {
            null
        }
        val settingViewModel = hiltViewModel<AlHareesViewModel>()
        // Null arguments become a default-constructed AlHareesSuccessArguments, so the screen
        // always receives an object.
        AlHadeesSuccessScreen(
            viewModel = settingViewModel,
            navController = navController,
            arguments = settingsArguments ?: AlHareesSuccessArguments())
    }
}
