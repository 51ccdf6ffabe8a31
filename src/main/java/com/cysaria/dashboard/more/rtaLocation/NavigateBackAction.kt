/*
 * Back-navigation callback that pops the NavController's back stack once per invocation,
 * discarding the returned boolean.
 */
package com.cysaria.dashboard.more.rtaLocation

import androidx.navigation.NavController

internal class NavigateBackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
