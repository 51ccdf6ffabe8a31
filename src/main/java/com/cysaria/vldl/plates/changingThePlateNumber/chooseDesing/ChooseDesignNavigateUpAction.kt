/*
 * Callable that moves back one level with navigateUp on the held NavController and discards the
 * Boolean result.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing

import androidx.navigation.NavController

private class ChooseDesignNavigateUpAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
