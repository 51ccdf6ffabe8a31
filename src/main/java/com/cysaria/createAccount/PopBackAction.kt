/*
 * Wraps a NavController as a no-argument callback that pops the navigation back stack.
 */
package com.cysaria.createAccount

import androidx.navigation.NavController

internal class PopBackAction(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
