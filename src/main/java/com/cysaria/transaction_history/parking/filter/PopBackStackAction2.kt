/*
 * No-argument action that removes the current destination from the given NavController's back
 * stack.
 */
package com.cysaria.transaction_history.parking.filter

import androidx.navigation.NavController

private class PopBackStackAction2(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
