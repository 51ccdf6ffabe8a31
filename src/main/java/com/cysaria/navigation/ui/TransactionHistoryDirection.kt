package com.cysaria.navigation.ui

import com.cysaria.common.dao.transactionHistory.TransactionHistoryFilterArguments
import com.cysaria.navigation.NavigationCommand

/**
 * Routes of the transaction history (tab 0 parking, tab 1 Salik) and its filter screen, as
 * rtadubai/MainActivityKt registers them.
 */
object TransactionHistoryDirection {

    fun navigateToTransactionHistory(index: Int) = object : NavigationCommand {
        override val destination = "transactionHistory/$index"
    }

    fun navigateToMainTransactionHistory() = navigateToTransactionHistory(0)

    fun navigateToSalikTransactionHistory() = navigateToTransactionHistory(1)

    /** The filter screen, prefilled from the arguments (URI-encoded JSON). */
    fun navigateTransactionHistoryFilterScreen(argument: TransactionHistoryFilterArguments) =
        object : NavigationCommand {
            override val destination = "transactionFilterScreenRoute/$argument"
        }
}
