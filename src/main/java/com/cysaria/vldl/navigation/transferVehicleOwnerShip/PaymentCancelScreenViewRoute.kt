/*
 * Sets up the payment cancel destination, which draws PaymentCancelScreenView given only the host
 * controller, and a navigateTo that takes a typed extra. The extra still travels as JSON in the
 * route's path segment and goes through ExtraNavType when the route matches.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.cysaria.common.dao.JsonNavType
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.changeVehicleOwnership.payments.payment_cancel.PaymentCancelScreenView
import com.google.gson.Gson

object PaymentCancelScreenViewRoute : NavigationCommand {
    private const val ROUTE = "vehicle_ownership_payment_cancel"
    private const val EXTRA = "extra"

    /**
     * The segment is required for a match, so the bare ROUTE alone does not reach this screen;
     * build routes with navigateTo.
     */
    override val destination = "$ROUTE/{$EXTRA}"

    /**
     * The extra travels in the route as Uri-encoded JSON.
     */
    private val ExtraNavType = object : JsonNavType<PaymentCancelScreenViewExtra>(false) {
        override fun fromJsonParse(value: String): PaymentCancelScreenViewExtra = Gson().fromJson(value, PaymentCancelScreenViewExtra::class.java)

        override fun PaymentCancelScreenViewExtra.getJsonParse(): String = Gson().toJson(this)
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument(EXTRA) { type = ExtraNavType })

    /**
     * Each call adds an entry on top of the back stack.
     */
    fun navigateTo(controller: NavController, extra: PaymentCancelScreenViewExtra) {
        controller.navigate("$ROUTE/${ExtraNavType.getJsonParseString(extra)}")
    }

    internal fun NavGraphBuilder.addPaymentCancelScreenViewScreenToNavGraph(navController: NavHostController) {
        // Registered with the arguments list, so ExtraNavType handles the segment when this route
        // is matched.
        composable(route = destination, arguments = arguments) { navBackStackEntry ->
            PaymentCancelScreenView(navController = navController)
        }
    }
}
