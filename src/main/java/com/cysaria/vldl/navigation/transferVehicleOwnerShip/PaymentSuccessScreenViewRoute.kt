/*
 * Opens the payment success destination with a typed extra and registers it on the graph.
 * navigateTo places the extra as JSON in the route's path segment, and Navigation decodes that
 * segment with ExtraNavType into the entry's bundle. The composable then hands the result, with
 * the host controller, to PaymentSuccessScreenView.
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
import com.cysaria.vldl.changeVehicleOwnership.payments.paymmentSuccessScreen.PaymentSuccessScreenView
import com.google.gson.Gson

object PaymentSuccessScreenViewRoute : NavigationCommand {
    private const val ROUTE = "vehicle_ownership_payment_success"
    private const val EXTRA = "extra"

    override val destination = "$ROUTE/{$EXTRA}"

    /**
     * The extra travels in the route as Uri-encoded JSON.
     */
    private val ExtraNavType = object : JsonNavType<PaymentSuccessScreenViewExtra>(false) {
        override fun fromJsonParse(value: String): PaymentSuccessScreenViewExtra = Gson().fromJson(value, PaymentSuccessScreenViewExtra::class.java)

        // The JSON written into the route; fromJsonParse above must be able to read it back.
        override fun PaymentSuccessScreenViewExtra.getJsonParse(): String = Gson().toJson(this)
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument(EXTRA) { type = ExtraNavType })

    fun navigateTo(controller: NavController, extra: PaymentSuccessScreenViewExtra) {
        controller.navigate("$ROUTE/${ExtraNavType.getJsonParseString(extra)}")
    }

    /**
     * Being a member extension, it is called with this object in scope inside a NavHost builder.
     */
    internal fun NavGraphBuilder.addPaymentSuccessScreenViewExtraToNavGraph(navController: NavHostController) {
        composable(route = destination, arguments = arguments) { navBackStackEntry ->
            val extra = navBackStackEntry.getExtraArg() ?: return@composable
            PaymentSuccessScreenView(extra = extra, navController = navController)
        }
    }

    private fun NavBackStackEntry.getExtraArg(): PaymentSuccessScreenViewExtra? =
        arguments?.let { ExtraNavType.get(it, EXTRA) }
}
