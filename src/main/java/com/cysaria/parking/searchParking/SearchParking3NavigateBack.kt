/*
 * Navigates back by popping the top destination off the navigation controller's back stack.
 */
package com.cysaria.parking.searchParking

import androidx.navigation.NavController

internal class SearchParking3NavigateBack(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
