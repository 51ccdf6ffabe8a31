/*
 * Pops the NavController's back stack when invoked, ignoring whether a destination was popped.
 */
package com.cysaria.services.salik.trips

import androidx.navigation.NavController

private class PopBackStackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
