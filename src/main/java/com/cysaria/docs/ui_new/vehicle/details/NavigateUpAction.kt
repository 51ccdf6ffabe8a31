/*
 * Moves one destination up the navigation stack by calling navigateUp.
 */
package com.cysaria.docs.ui_new.vehicle.details

import androidx.navigation.NavController

class NavigateUpAction(private val navController: NavController) : () -> Unit {
	override fun invoke() {
		navController.navigateUp()
	}
}
