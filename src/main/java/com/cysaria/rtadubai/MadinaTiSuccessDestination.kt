/*
 * Shows the Madinati success screen. It decodes the entry's "argument" JSON into
 * MadinaTiSuccessArguments and falls back to defaults when the key is missing.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.alharees.madinati.MadinaTiSuccessScreen
import com.cysaria.common.dao.MadinaTiSuccessArguments

class MadinaTiSuccessDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // A present key with malformed JSON makes Gson throw, and the exception is not handled
        // here.
        val arguments = if (navBackStackEntry.arguments?.getString("argument") != null) {
            Gson().fromJson<MadinaTiSuccessArguments>(
                navBackStackEntry.arguments!!.getString("argument"),
                MadinaTiSuccessArguments::class.java
            )
        } else {
            null
        }

        // This screen receives no view model, only the navigation controller and the arguments.
        MadinaTiSuccessScreen(
            navController = navController,
            arguments = arguments ?: MadinaTiSuccessArguments()
        )
    }
}
