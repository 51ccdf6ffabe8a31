/*
 * Ties the plates list screen to a fixed string route. It is registered through the builder
 * extension and opened through navigateTo, which relies on that registration.
 */
package com.cysaria.docs.ui_new.navigation.list

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.docs.ui_new.plates.PlatesDocListScreen
import com.cysaria.navigation.NavigationCommand

object DocPlatesListScreenRoute : NavigationCommand {
    private const val ROUTE = "doc_Plates_list_screen"
    override val destination: String = ROUTE

    internal fun NavGraphBuilder.addDocPlatesListScreenToNavGraph(navController: NavHostController) {
            composable(
                destination,
                arguments,
            ) {
                PlatesDocListScreen(navController)
            }
    }

    /**
     * NavController.navigate throws IllegalArgumentException when this route was never added to
     * the current graph.
     */
    fun navigateTo(navController: NavController) {
        navController.navigate(destination)
    }
}
