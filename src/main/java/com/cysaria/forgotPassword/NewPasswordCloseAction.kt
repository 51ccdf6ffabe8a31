/*
 * Close callback that pops the current destination off the NavController back stack.
 */
package com.cysaria.forgotPassword

import androidx.navigation.NavController

internal class NewPasswordCloseAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
