/*
 * Shows the e-scooter failure view, rebuilding its arguments from JSON stored under the entry's
 * "argument" key.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.EScooterParsingArguments
import com.cysaria.vldl.electric_scooter_license.viewmodels.EscooterFailureScreenViewModel
import com.cysaria.vldl.electric_scooter_license.views.EscooterFailureScreenView

data class EscooterFailureScreenDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // Null if the entry has no arguments bundle or lacks that key.
        val data = it.arguments?.getString("argument")
        // A null string yields default-constructed arguments; malformed JSON makes Gson throw.
        val failureArgs = data?.let {  Gson().fromJson(data,EScooterParsingArguments::class.java) } ?: EScooterParsingArguments()


        val viewModel:EscooterFailureScreenViewModel = hiltViewModel()
        EscooterFailureScreenView(navController, viewModel, failureArgs)
    }
}
