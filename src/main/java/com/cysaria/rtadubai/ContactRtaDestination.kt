package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.dashboard.more.contactRta.ContactRtaScreen

/**
 * Destination that takes no arguments or view model. It only forwards the nav controller to the
 * contact screen.
 */
internal class ContactRtaDestination(
    private val navController: NavHostController
) : (NavBackStackEntry, Composer, Int) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        ContactRtaScreen(navController)
    }
}
