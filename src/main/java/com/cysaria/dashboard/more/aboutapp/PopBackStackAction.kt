/*
 * No-argument callback that pops the current destination off the given NavController's back stack.
 */
package com.cysaria.dashboard.more.aboutapp

import androidx.navigation.NavController

internal class PopBackStackAction(private val navController: NavController) :
    () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
