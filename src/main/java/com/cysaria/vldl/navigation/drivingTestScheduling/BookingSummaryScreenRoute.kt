/*
 * Sends the user to the booking summary screen with a BookingSummaryScreenRouteExtra carried
 * inside the route path. navigateTo turns the extra into JSON with Gson, and the graph entry
 * decodes it from the back stack entry before it draws BookingSummaryScreen.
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
import com.cysaria.vldl.drivingTestScheduling.bookingSummary.BookingSummaryScreen

object BookingSummaryScreenRoute : NavigationCommand {
    /**
     * Registered pattern; the braces name must stay equal to EXTRA so the argument lookup
     * succeeds.
     */
    override val destination = "${ROUTE}/{${EXTRA}}"

    private const val ROUTE = "booking_summary_screen"
    private const val EXTRA = "extra"

    private val ExtraNavType = object :
        JsonNavType<BookingSummaryScreenRouteExtra>(false) {
        override fun fromJsonParse(value: String): BookingSummaryScreenRouteExtra {
            // A fresh Gson instance is made on each call; it reads the same field names that
            // toJson writes below.
            return Gson().fromJson(value, BookingSummaryScreenRouteExtra::class.java)
        }

        override fun BookingSummaryScreenRouteExtra.getJsonParse(): String {
            return Gson().toJson(this)
        }

    }

    fun navigateTo(
        navController: NavController,
        extra: BookingSummaryScreenRouteExtra
    ) {
        // The concrete path is built by putting the JSON text in place of the placeholder segment.
        val resolvedDestination = "$ROUTE/${ExtraNavType.getJsonParseString(extra)}"
        navController.navigate(resolvedDestination)
    }

    internal fun NavGraphBuilder.addBookingSummaryScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(
            route = destination,
            arguments = arguments
        ) { navBackStackEntry ->
            val extra = navBackStackEntry.getExtraArg() ?: return@composable
            BookingSummaryScreen(
                navController = navController,
                extra = extra
            )
        }
    }

    private fun NavBackStackEntry.getExtraArg(): BookingSummaryScreenRouteExtra? {
        return arguments?.let {
            ExtraNavType.get(it, EXTRA)
        }
    }

}
