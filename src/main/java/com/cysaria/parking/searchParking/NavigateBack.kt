/*
 * Callback that pops the NavController back stack and discards the Boolean that popBackStack
 * returns.
 */
package com.cysaria.parking.searchParking

import androidx.navigation.NavController

private class NavigateBack(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
