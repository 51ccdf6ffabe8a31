/*
 * Sends the user to the booking details screen with a BookingDetailScreenExtra carried inside the
 * route path. navigateTo turns the extra into JSON with Gson, and the graph entry reads it back
 * from the back stack entry before it draws BookingDetailsScreen.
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
import com.cysaria.vldl.drivingTestScheduling.bookingDetails.BookingDetailsScreen

object BookingDetailScreenRoute : NavigationCommand {
    /**
     * The placeholder name must equal EXTRA, because getExtraArg reads the value under that key.
     */
    override val destination = "${ROUTE}/{${EXTRA}}"

    private const val ROUTE = "booking_details_screen"
    private const val EXTRA = "extra"

    private val ExtraNavType = object : JsonNavType<BookingDetailScreenExtra>(false) {
        override fun fromJsonParse(value: String): BookingDetailScreenExtra {
            // Parsing must match getJsonParse below, since both sides use Gson's default field
            // mapping.
            return Gson().fromJson(value, BookingDetailScreenExtra::class.java)
        }

        override fun BookingDetailScreenExtra.getJsonParse(): String {
            return Gson().toJson(this)
        }

    }

    fun navigateTo(
        navController: NavController,
        extra: BookingDetailScreenExtra
    ) {
        // The serialized extra takes the placeholder's place, giving booking_details_screen/
        // followed by the JSON string.
        val resolvedDestination = "$ROUTE/${ExtraNavType.getJsonParseString(extra)}"
        navController.navigate(resolvedDestination)
    }

    internal fun NavGraphBuilder.addBookingDetailScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(
            route = destination,
            arguments = arguments
        ) { navBackStackEntry ->
            val extra = navBackStackEntry.getExtraArg() ?: return@composable
            BookingDetailsScreen(
                navController = navController,
                extra = extra
            )
        }
    }

    private fun NavBackStackEntry.getExtraArg(): BookingDetailScreenExtra? {
        return arguments?.let {
            ExtraNavType.get(it, EXTRA)
        }
    }

}
