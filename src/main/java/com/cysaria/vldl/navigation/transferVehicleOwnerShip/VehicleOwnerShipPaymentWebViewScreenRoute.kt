/*
 * Defines the navigation destination for the vehicle ownership payment web view, whose single
 * argument is a whole VehicleOwnerShipPaymentWebViewScreenExtra. navigateTo turns the extra into
 * JSON through ExtraNavType and puts it in the route. The registered composable reads it back with
 * the same type and hands it to the screen. Both ends share ROUTE, EXTRA and ExtraNavType, so
 * changing one side alone stops the route from matching or the extra from parsing.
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
import com.cysaria.vldl.changeVehicleOwnership.payments.paymentWebview.VehicleOwnerShipPaymentWebViewScreen
import com.google.gson.Gson

object VehicleOwnerShipPaymentWebViewScreenRoute : NavigationCommand {
    private const val ROUTE = "vehicle_ownership_payment_web_view"
    private const val EXTRA = "extra"

    /**
     * Resolves to vehicle_ownership_payment_web_view/{extra}. Because the placeholder is a path
     * segment, a route without the encoded extra does not match this destination.
     */
    override val destination = "$ROUTE/{$EXTRA}"

    /**
     * The extra travels in the route as Uri-encoded JSON.
     */
    private val ExtraNavType = object : JsonNavType<VehicleOwnerShipPaymentWebViewScreenExtra>(false) {
        override fun fromJsonParse(value: String): VehicleOwnerShipPaymentWebViewScreenExtra = Gson().fromJson(value, VehicleOwnerShipPaymentWebViewScreenExtra::class.java)

        override fun VehicleOwnerShipPaymentWebViewScreenExtra.getJsonParse(): String = Gson().toJson(this)
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument(EXTRA) { type = ExtraNavType })

    fun navigateTo(navController: NavController, extra: VehicleOwnerShipPaymentWebViewScreenExtra) {
        navController.navigate("$ROUTE/${ExtraNavType.getJsonParseString(extra)}")
    }

    internal fun NavGraphBuilder.addVehicleOwnerShipPaymentWebViewScreenExtraToNavGraph(navController: NavHostController) {
        // When getExtraArg yields null the lambda returns early, so the destination composes
        // nothing instead of opening the web view without data.
        composable(route = destination, arguments = arguments) { navBackStackEntry ->
            val extra = navBackStackEntry.getExtraArg() ?: return@composable
            VehicleOwnerShipPaymentWebViewScreen(extra = extra, navController = navController)
        }
    }

    private fun NavBackStackEntry.getExtraArg(): VehicleOwnerShipPaymentWebViewScreenExtra? =
        arguments?.let { ExtraNavType.get(it, EXTRA) }
}
