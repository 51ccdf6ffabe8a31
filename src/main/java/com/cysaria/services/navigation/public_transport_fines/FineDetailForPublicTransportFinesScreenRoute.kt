/*
 * Opens the fine detail screen for public transport fines, passing a
 * FineDetailForPublicTransportFinesViewExtra as JSON inside the route. navigateTo serializes the
 * extra with Gson and appends it to the route path. The EXTRA navArgument with the custom
 * JsonNavType turns that segment back into an object. The composable then gets the object from
 * getExtraArg and passes it with the controller to FineDetailForPublicTransportFineScreen.
 */
package com.cysaria.services.navigation.public_transport_fines

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.google.gson.Gson
import com.cysaria.common.dao.JsonNavType
import com.cysaria.navigation.NavigationCommand
import com.cysaria.services.fines.pay_public_fines.fine_detail_view.FineDetailForPublicTransportFineScreen

object FineDetailForPublicTransportFinesScreenRoute : NavigationCommand {
    private const val ROUTE = "FineDetailForPublicTransportFinesViewRoute"
    private const val EXTRA = "extra"

    /**
     * The "{extra}" placeholder must match the EXTRA name used in arguments and getExtraArg.
     */
    override val destination = "$ROUTE/{$EXTRA}"

    private val ExtraNavType =
        object : JsonNavType<FineDetailForPublicTransportFinesViewExtra>(false) {
            override fun fromJsonParse(value: String): FineDetailForPublicTransportFinesViewExtra {
                // Gson builds the object reflectively from the JSON string, and malformed input
                // throws JsonSyntaxException.
                return Gson().fromJson(value,FineDetailForPublicTransportFinesViewExtra::class.java
                )
            }

            override fun FineDetailForPublicTransportFinesViewExtra.getJsonParse(): String {
                return Gson().toJson(this)
            }
        }

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument(EXTRA) { type = ExtraNavType }
    )

    fun navigateTo(
        navController: NavController,
        extra: FineDetailForPublicTransportFinesViewExtra
    ) {
        // The JSON becomes a path segment, so it must form a route that matches the destination
        // pattern above.
        navController.navigate("$ROUTE/${ExtraNavType.getJsonParseString(extra)}")
    }

    internal fun NavGraphBuilder.addFineDetailForPublicTransportFinesViewToNavGraph(navController: NavHostController) {
        composable(
            destination
        ) {
            FineDetailForPublicTransportFineScreen(
                controller = navController,
                extra = getExtraArg(it)
            )
        }
    }

    internal fun getExtraArg(navBackStackEntry: NavBackStackEntry): FineDetailForPublicTransportFinesViewExtra {
        // A missing arguments bundle makes the !! throw NullPointerException instead of returning
        // null.
        return navBackStackEntry.arguments?.let {
            ExtraNavType.get(it, EXTRA)
        }!!
    }
}
