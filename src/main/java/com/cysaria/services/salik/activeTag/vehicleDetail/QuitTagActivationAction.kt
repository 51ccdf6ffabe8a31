/*
 * When invoked, passes the NavController captured at construction to quiteTagActivation on the
 * shared ActiveTagSharedViewModel.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail

import androidx.navigation.NavController
import com.cysaria.services.salik.activeTag.ActiveTagSharedViewModel

class QuitTagActivationAction(
        private val activeViewmodel: ActiveTagSharedViewModel,
        private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        activeViewmodel.quiteTagActivation(navController)
    }
}
