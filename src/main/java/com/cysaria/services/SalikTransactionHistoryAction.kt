/*
 * Callback that builds the transaction history direction with argument 1 and sends the view
 * model's controller to its destination.
 */
package com.cysaria.services

import com.cysaria.navigation.ui.TransactionHistoryDirection

internal class SalikTransactionHistoryAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navController.navigate(TransactionHistoryDirection.navigateToTransactionHistory(1).destination)
    }
}
