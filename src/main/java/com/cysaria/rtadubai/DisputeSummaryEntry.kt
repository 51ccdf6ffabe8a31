/*
 * Serves as a navigation destination body that shows the dispute summary screen, passing on the
 * controller given at construction and reading no route arguments.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.services.salik.summary.DisputeSummaryScreen

class DisputeSummaryEntry(private val navController: NavHostController) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {

        DisputeSummaryScreen(
            navController = navController
        )
    }
}
