/*
 * Registers the payment pending destination and its navigateTo. A typed extra is encoded as JSON
 * into the route's single path segment. The composable draws PaymentPendingScreenView with just
 * the host controller, which lets that screen move on through the same back stack.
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
import com.cysaria.vldl.changeVehicleOwnership.payments.payment_cancel.PaymentPendingScreenView
import com.google.gson.Gson

object PaymentPendingScreenViewRoute : NavigationCommand {
    private const val ROUTE = "vehicle_ownership_payment_pending"
    private const val EXTRA = "extra"

    /**
     * Routes with no segment after ROUTE/ do not match this pattern, so callers should go through
     * navigateTo.
     */
    override val destination = "$ROUTE/{$EXTRA}"

    /**
     * The extra travels in the route as Uri-encoded JSON.
     */
    private val ExtraNavType = object : JsonNavType<PaymentPendingScreenViewExtra>(false) {
        // A new Gson is made on each call; JSON keys map to the field names of
        // PaymentPendingScreenViewExtra.
        override fun fromJsonParse(value: String): PaymentPendingScreenViewExtra = Gson().fromJson(value, PaymentPendingScreenViewExtra::class.java)

        override fun PaymentPendingScreenViewExtra.getJsonParse(): String = Gson().toJson(this)
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument(EXTRA) { type = ExtraNavType })

    fun navigateTo(navController: NavController, extra: PaymentPendingScreenViewExtra) {
        navController.navigate("$ROUTE/${ExtraNavType.getJsonParseString(extra)}")
    }

    internal fun NavGraphBuilder.addPaymentPendingScreenViewScreenToNavGraph(navController: NavHostController) {
        // Declaring arguments here makes Navigation handle the segment with ExtraNavType on a
        // match.
        composable(route = destination, arguments = arguments) { navBackStackEntry ->
            PaymentPendingScreenView(navController = navController)
        }
    }
}
