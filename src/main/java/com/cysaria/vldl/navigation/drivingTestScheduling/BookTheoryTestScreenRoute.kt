/*
 * Defines how the app navigates to the theory test booking screen, carrying a
 * BookTheoryTestScreenExtra inside the route as JSON. navigateTo turns the extra into a route
 * string. addBookTheoryTestToNavGraph registers the destination, reads the extra back from the
 * entry's arguments, and then shows the screen.
 */
package com.cysaria.vldl.navigation.drivingTestScheduling

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.google.gson.Gson
import com.cysaria.common.dao.JsonNavType
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingTestScheduling.bookTest.BookTheoryTestScreen

object BookTheoryTestScreenRoute : NavigationCommand {
    override val destination = "$ROUTE/{$EXTRA}"

    fun navigateTo(navController: NavController, extra: BookTheoryTestScreenExtra) {
        // ExtraNavType turns the extra into a string that fills the {extra} placeholder of
        // destination.
        navController.navigate("$ROUTE/${ExtraNavType.getJsonParseString(extra)}")
    }

    internal fun NavGraphBuilder.addBookTheoryTestToNavGraph(navController: NavHostController) {
        // If no extra can be read, the lambda returns early and BookTheoryTestScreen is never
        // shown.
        composable(route = destination, arguments = arguments) { entry ->
            BookTheoryTestScreen (navController, getExtraArg(entry) ?: return@composable)
        }
    }

    private const val ROUTE = "book_theory_test"
    private const val EXTRA = "extra"
    private val ExtraNavType = object : JsonNavType<BookTheoryTestScreenExtra>(false) {
        override fun BookTheoryTestScreenExtra.getJsonParse(): String = Gson().toJson(this)

        override fun fromJsonParse(value: String): BookTheoryTestScreenExtra =
            Gson().fromJson(value, BookTheoryTestScreenExtra::class.java)
    }

    private fun getExtraArg(navBackStackEntry: NavBackStackEntry): BookTheoryTestScreenExtra? {
        return navBackStackEntry.arguments?.let {
            ExtraNavType[it, EXTRA]
        }
    }

}
