/*
 * Composable navigation destination that opens the main transaction history screen at the tab
 * index read from the back-stack entry's arguments.
 */
package com.cysaria.rtadubai

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.transaction_history.MainTransactionHistoryScreen
import com.cysaria.transaction_history.MainTransactionViewModel

internal class TransactionHistoryDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val arguments: Bundle? = it.arguments
        // The default makes a missing key give "0"; null only comes from a missing bundle.
        val index = arguments?.getString("index", "0")
        val viewModel = hiltViewModel<MainTransactionViewModel>()

        // A present non-numeric index string makes toInt throw.
        MainTransactionHistoryScreen(navController, viewModel, it, index?.toInt() ?: 0)
    }
}
