/*
 * Navigates to the authentication route after PopUpToGraphOptions clears the whole current graph
 * from the back stack.
 */
package com.cysaria.forgotUsername

import androidx.navigation.NavController

internal class NavigateToAuthenticationAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("authentication/{login_username}", PopUpToGraphOptions(navController))
    }
}
