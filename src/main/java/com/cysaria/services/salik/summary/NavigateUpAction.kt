/*
 * Wraps a NavController as a plain function that calls navigateUp when invoked.
 */
package com.cysaria.services.salik.summary

import androidx.navigation.NavController

private class NavigateUpAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
