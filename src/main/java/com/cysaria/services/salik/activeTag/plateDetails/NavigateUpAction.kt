/*
 * A no-argument function object that calls navigateUp on the held NavController when invoked.
 */
package com.cysaria.services.salik.activeTag.plateDetails

import androidx.navigation.NavController

private class NavigateUpAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
