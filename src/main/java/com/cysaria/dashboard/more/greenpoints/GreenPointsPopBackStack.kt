/*
 * Wraps a NavController as a no-argument callback that pops its back stack when invoked.
 */
package com.cysaria.dashboard.more.greenpoints

import androidx.navigation.NavController

private class GreenPointsPopBackStack(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
