/*
 * Composes the contact screen for a navigation entry; ContactRtaScreen receives only the held
 * NavHostController, and no view model is created here.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.dashboard.more.contactRta.ContactRtaScreen

internal class ContactRtaDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        ContactRtaScreen(navController)
    }
}
