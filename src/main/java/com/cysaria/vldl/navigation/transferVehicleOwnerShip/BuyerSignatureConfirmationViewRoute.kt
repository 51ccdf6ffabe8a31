/*
 * Registers the buyer signature confirmation destination and gives callers a typed way to reach
 * it. navigateTo fills the single path segment that the destination declares. Navigation parses
 * that segment back through ExtraNavType into the entry's argument bundle, and the composable
 * reads it from there before drawing BuyerSignatureConfirmationScreen.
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
import com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerSignatureConfirmation.BuyerSignatureConfirmationScreen
import com.google.gson.Gson

object BuyerSignatureConfirmationViewRoute : NavigationCommand {
    private const val ROUTE = "vehicle_ownership_buyer_signature_confirmation"
    private const val EXTRA = "extra"

    /**
     * Matched against routes built by navigateTo, such as
     * vehicle_ownership_buyer_signature_confirmation/ followed by the encoded JSON; the
     * placeholder must keep EXTRA's name.
     */
    override val destination = "$ROUTE/{$EXTRA}"

    /**
     * The extra travels in the route as Uri-encoded JSON.
     */
    private val ExtraNavType = object : JsonNavType<BuyerSignatureConfirmationViewRExtra>(false) {
        // A fresh Gson decodes each value, matching JSON keys to the extra's field names.
        override fun fromJsonParse(value: String): BuyerSignatureConfirmationViewRExtra = Gson().fromJson(value, BuyerSignatureConfirmationViewRExtra::class.java)

        override fun BuyerSignatureConfirmationViewRExtra.getJsonParse(): String = Gson().toJson(this)
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument(EXTRA) { type = ExtraNavType })

    fun navigateTo(navController: NavController, extra: BuyerSignatureConfirmationViewRExtra) {
        // Each call pushes a new entry with default options; nothing earlier is popped.
        navController.navigate("$ROUTE/${ExtraNavType.getJsonParseString(extra)}")
    }

    internal fun NavGraphBuilder.addBuyerSignatureConfirmationViewScreenToNavGraph(navController: NavHostController) {
        composable(route = destination, arguments = arguments) { navBackStackEntry ->
            val extra = navBackStackEntry.getExtraArg() ?: return@composable
            BuyerSignatureConfirmationScreen(extra = extra, navController = navController)
        }
    }

    private fun NavBackStackEntry.getExtraArg(): BuyerSignatureConfirmationViewRExtra? =
        arguments?.let { ExtraNavType.get(it, EXTRA) }
}
