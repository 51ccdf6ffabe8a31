/*
 * Registers and opens the buyer purchase agreement signature view, sending a
 * BuyerPurchaseAgreementSignatureViewExtra as JSON in the route. navigateTo appends the string
 * from ExtraNavType.getJsonParseString to the route base, and the graph registers the {extra}
 * placeholder with that same nav type. On arrival, getExtraArg turns the argument back into the
 * extra for the screen.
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
import com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerPurchaseAgreementSignature.BuyerPurchaseAgreementSignatureView
import com.google.gson.Gson

object BuyerPurchaseAgreementSignatureViewRoute : NavigationCommand {
    private const val ROUTE = "vehicle_ownership_buyer_purchase_agreement_signature"
    private const val EXTRA = "extra"

    /**
     * This resolves to "vehicle_ownership_buyer_purchase_agreement_signature/{extra}"; navigateTo
     * fills the placeholder with the encoded extra.
     */
    override val destination = "$ROUTE/{$EXTRA}"

    /**
     * The extra travels in the route as Uri-encoded JSON.
     */
    private val ExtraNavType = object : JsonNavType<BuyerPurchaseAgreementSignatureViewExtra>(false) {
        override fun fromJsonParse(value: String): BuyerPurchaseAgreementSignatureViewExtra = Gson().fromJson(value, BuyerPurchaseAgreementSignatureViewExtra::class.java)

        override fun BuyerPurchaseAgreementSignatureViewExtra.getJsonParse(): String = Gson().toJson(this)
    }

    /**
     * This is a getter, so each access builds a new one-item list; the composable call reads it
     * once when the graph is built.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument(EXTRA) { type = ExtraNavType })

    fun navigateTo(navController: NavController, extra: BuyerPurchaseAgreementSignatureViewExtra) {
        navController.navigate("$ROUTE/${ExtraNavType.getJsonParseString(extra)}")
    }

    internal fun NavGraphBuilder.addBuyerPurchaseAgreementSignatureViewScreenToNavGraph(navController: NavHostController) {
        composable(route = destination, arguments = arguments) { navBackStackEntry ->
            val extra = navBackStackEntry.getExtraArg() ?: return@composable
            BuyerPurchaseAgreementSignatureView(extra = extra, navController = navController)
        }
    }

    /**
     * Returns null when there is no bundle; the destination then draws nothing and
     * BuyerPurchaseAgreementSignatureView is not called.
     */
    private fun NavBackStackEntry.getExtraArg(): BuyerPurchaseAgreementSignatureViewExtra? =
        arguments?.let { ExtraNavType.get(it, EXTRA) }
}
