/*
 * Function value that pops the navigation back stack once; the returned success flag is ignored.
 */
package com.cysaria.parking.searchParking

import androidx.navigation.NavController

internal class PopBackStackAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
