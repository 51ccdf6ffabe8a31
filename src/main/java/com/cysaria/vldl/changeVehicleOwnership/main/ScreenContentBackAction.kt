/*
 * A back callback that pops the top entry off the given NavController's back stack when invoked.
 */
package com.cysaria.vldl.changeVehicleOwnership.main

import androidx.navigation.NavController

internal class ScreenContentBackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
