/*
 * Composable navigation destination for the parking history filter: it turns the JSON in the
 * back-stack entry's "argument" key into prefill filter values, then renders the filter screen
 * with them and a Hilt view model.
 */
package com.cysaria.rtadubai

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.transactionHistory.TransactionHistoryFilterArguments
import com.cysaria.transaction_history.parking.filter.ParkingHistoryFilterScreen
import com.cysaria.transaction_history.parking.filter.ParkingHistoryFilterViewModel

internal class TransactionFilterDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val arguments: Bundle? = it.arguments
        // The filter arguments arrive as a JSON string
        val prefillArgument = arguments?.getString("argument")?.let {
            // Malformed JSON makes Gson throw here rather than fall back to the defaults.
            Gson().fromJson(it, TransactionHistoryFilterArguments::class.java)
        }
        val viewModel = hiltViewModel<ParkingHistoryFilterViewModel>()

        // A missing key or bundle yields a default-constructed filter; this `it` is the back-stack
        // entry, since the lambda's `it` ended with let.
        ParkingHistoryFilterScreen(viewModel, navController, prefillArgument ?: TransactionHistoryFilterArguments(), it)

    }
}
