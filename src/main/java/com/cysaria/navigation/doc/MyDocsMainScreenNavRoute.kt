/*
 * Declares a NavigationCommand contract for reaching this screen through a NavController, with its
 * route string held in a shared constant.
 */
package com.cysaria.navigation.doc

import androidx.navigation.NavController
import com.cysaria.navigation.NavigationCommand

interface MyDocsMainScreenNavRoute : NavigationCommand {

    fun navigateTo(navController: NavController)

    companion object {
        // Compile-time constant, readable through the interface without an instance.
        const val ROUTE = "my_docs_main_screen"
    }
}
