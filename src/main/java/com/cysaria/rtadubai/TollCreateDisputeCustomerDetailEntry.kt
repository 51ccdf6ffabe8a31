/*
 * Shows the customer detail step of toll dispute creation as a navigation destination, forwarding
 * only the controller and ignoring the back stack entry.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.services.salik.createDispute.TollCreateDisputeCustomerDetailScreen

class TollCreateDisputeCustomerDetailEntry(private val navController: NavHostController) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        TollCreateDisputeCustomerDetailScreen(
            navController = navController
        )
    }
}
