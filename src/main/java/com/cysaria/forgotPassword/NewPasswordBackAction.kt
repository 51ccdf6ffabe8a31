/*
 * Back callback that pops one entry off the NavController back stack.
 */
package com.cysaria.forgotPassword

import androidx.navigation.NavController

internal class NewPasswordBackAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
