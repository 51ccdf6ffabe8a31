/*
 * Goes back one screen by popping the NavController's back stack. The Boolean that popBackStack
 * returns is ignored.
 */
package com.cysaria.services.delink

import androidx.navigation.NavController

internal class PopBackStack(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
