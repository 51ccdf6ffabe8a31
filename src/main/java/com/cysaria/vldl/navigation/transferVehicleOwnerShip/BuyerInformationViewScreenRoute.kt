/*
 * Registers and opens the buyer information screen of the vehicle ownership transfer, carrying a
 * BuyerInformationViewScreenExtra inside the route itself. navigateTo turns the extra into a
 * string with ExtraNavType and appends it as a path segment. The destination declares that segment
 * as a typed argument, and getExtraArg reads it back from the entry's arguments for the screen.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.cysaria.common.dao.JsonNavType
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.changeVehicleOwnership.buyerInformation.BuyerInformationViewScreen
import com.google.gson.Gson

object BuyerInformationViewScreenRoute : NavigationCommand {
    private const val ROUTE = "vehicle_ownership_buyer_information"
    private const val EXTRA = "extra"

    /**
     * This gives "vehicle_ownership_buyer_information/{extra}"; the {extra} placeholder matches
     * the segment that navigateTo appends.
     */
    override val destination = "$ROUTE/{$EXTRA}"

    /**
     * The extra travels in the route as Uri-encoded JSON.
     */
    private val ExtraNavType = object : JsonNavType<BuyerInformationViewScreenExtra>(false) {
        // A new Gson instance is created on each parse and on each serialization.
        override fun fromJsonParse(value: String): BuyerInformationViewScreenExtra = Gson().fromJson(value, BuyerInformationViewScreenExtra::class.java)

        override fun BuyerInformationViewScreenExtra.getJsonParse(): String = Gson().toJson(this)
    }

    /**
     * This is a getter, so each access builds a new one-item list declaring the extra argument
     * with ExtraNavType.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument(EXTRA) { type = ExtraNavType })

    fun navigateTo(navController: NavController, extra: BuyerInformationViewScreenExtra) {
        navController.navigate("$ROUTE/${ExtraNavType.getJsonParseString(extra)}")
    }

    internal fun NavGraphBuilder.addBuyerInformationViewScreenToNavGraph(navController: NavHostController) {
        composable(route = destination, arguments = arguments) { navBackStackEntry ->
            val extra = navBackStackEntry.getExtraArg() ?: return@composable
            BuyerInformationViewScreen(extra = extra, navController = navController)
        }
    }

    /**
     * Returns null when the entry has no arguments bundle, in which case the destination renders
     * nothing.
     */
    private fun NavBackStackEntry.getExtraArg(): BuyerInformationViewScreenExtra? =
        arguments?.let { ExtraNavType.get(it, EXTRA) }
}
