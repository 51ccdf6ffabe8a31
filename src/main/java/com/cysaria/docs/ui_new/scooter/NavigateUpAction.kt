/*
 * Adapts the controller's navigateUp into a plain () -> Unit callback.
 */
package com.cysaria.docs.ui_new.scooter

import androidx.navigation.NavController

private class NavigateUpAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
