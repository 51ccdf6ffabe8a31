/*
 * Pops the top entry off the held NavController's back stack when invoked.
 */
package com.cysaria.forgotUsername

import androidx.navigation.NavController

internal class NavigateBackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
