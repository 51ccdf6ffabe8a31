/*
 * Turns the success screen of the dispute flow into a navigation destination: invoke ignores the
 * back stack entry and passes only the controller it was built with.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.services.salik.createDispute.success.SuccessDisputeScreen

class DisputeSuccessEntry(private val navController: NavHostController) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {

        SuccessDisputeScreen(
            navController = navController
        )
    }
}
