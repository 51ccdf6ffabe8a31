/*
 * Provides the sale and purchase agreement destination, drawn by
 * SalePurchaseSuccessAgreementScreen, and the navigateTo that opens it. navigateTo serialises its
 * data into the route's single path segment, and ExtraNavType turns that segment back into an
 * extra when the route matches. The composable reads it from the entry's bundle.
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
import com.cysaria.vldl.changeVehicleOwnership.aggreementSuccessView.SalePurchaseSuccessAgreementScreen
import com.google.gson.Gson

object SalePurchaseAgreementScreenViewRoute : NavigationCommand {
    private const val ROUTE = "vehicle_ownership_sale_purchase_agreement"
    private const val EXTRA = "extra"

    /**
     * The placeholder must share the name EXTRA with the navArgument below.
     */
    override val destination = "$ROUTE/{$EXTRA}"

    /**
     * The extra travels in the route as Uri-encoded JSON.
     */
    private val ExtraNavType = object : JsonNavType<SalePurchaseAgreementScreenViewExtra>(false) {
        override fun fromJsonParse(value: String): SalePurchaseAgreementScreenViewExtra = Gson().fromJson(value, SalePurchaseAgreementScreenViewExtra::class.java)

        // Null fields are left out by default Gson, so the JSON lists only fields that hold
        // values.
        override fun SalePurchaseAgreementScreenViewExtra.getJsonParse(): String = Gson().toJson(this)
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument(EXTRA) { type = ExtraNavType })

    fun navigateTo(navController: NavController, data: SalePurchaseAgreementScreenViewExtra) {
        navController.navigate("$ROUTE/${ExtraNavType.getJsonParseString(data)}")
    }

    /**
     * A member extension, so callers need this object in scope to invoke it on a NavGraphBuilder.
     */
    internal fun NavGraphBuilder.addSalePurchaseAgreementScreenViewExtraToNavGraph(navController: NavHostController) {
        composable(route = destination, arguments = arguments) { navBackStackEntry ->
            val extra = navBackStackEntry.getExtraArg() ?: return@composable
            SalePurchaseSuccessAgreementScreen(extra = extra, navController = navController)
        }
    }

    private fun NavBackStackEntry.getExtraArg(): SalePurchaseAgreementScreenViewExtra? =
        arguments?.let { ExtraNavType.get(it, EXTRA) }
}
