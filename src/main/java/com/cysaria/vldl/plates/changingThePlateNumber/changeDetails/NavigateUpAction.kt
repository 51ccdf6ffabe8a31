/*
 * A no-argument action that calls navigateUp on its NavController and discards the Boolean that
 * navigateUp returns.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.changeDetails

import androidx.navigation.NavController

internal class NavigateUpAction(
    private val navController: NavController
) : (() -> Unit) {

    override fun invoke() {
        navController.navigateUp()
    }
}
