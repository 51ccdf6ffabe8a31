/*
 * A no-argument function object that moves the given controller up one destination each time it is
 * called.
 */
package com.cysaria.docs.ui_new.license.details

import androidx.navigation.NavController

class NavigateUpAction(private val navController: NavController): () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
