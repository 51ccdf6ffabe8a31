/*
 * No-argument action that pops the top destination off the given NavController's back stack.
 */
package com.cysaria.transaction_history.parking.filter

import androidx.navigation.NavController

private class PopBackStackAction1(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
