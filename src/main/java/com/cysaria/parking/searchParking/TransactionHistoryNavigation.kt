/*
 * Callback that navigates the held NavController to the destination built by the
 * transaction-history direction with argument 0.
 */
package com.cysaria.parking.searchParking

import androidx.navigation.NavController
import com.cysaria.navigation.ui.TransactionHistoryDirection

private class TransactionHistoryNavigation(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(TransactionHistoryDirection.navigateToTransactionHistory(0).destination)
    }
}
