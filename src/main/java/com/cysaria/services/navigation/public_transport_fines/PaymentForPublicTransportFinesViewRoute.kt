/*
 * Registers the payment screen as a navigation destination whose only path argument is a
 * PaymentForPublicTransportFinesViewExtra carried as JSON. Callers go through navigateTo, which
 * turns the extra into a string through ExtraNavType and appends it to the route. The graph entry
 * then reads the argument back through the same NavType and hands the rebuilt extra to the screen.
 */
package com.cysaria.services.navigation.public_transport_fines

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.google.gson.Gson
import com.cysaria.common.dao.JsonNavType
import com.cysaria.navigation.NavigationCommand
import com.cysaria.services.fines.pay_public_fines.payment_view.PaymentForPublicTransportFineScreen

object PaymentForPublicTransportFinesViewRoute : NavigationCommand {

    private const val ROUTE = "PaymentForPublicTransportFinesViewRoute"
    private const val EXTRA = "extra"

    // Must be initialized before arguments, whose builder reads it immediately
    private val ExtraNavType =
        object : JsonNavType<PaymentForPublicTransportFinesViewExtra>(false) {
            // Gson maps the JSON text back onto the extra class, and a new Gson instance is
            // created on every call.
            override fun fromJsonParse(value: String) =
                Gson().fromJson(value, PaymentForPublicTransportFinesViewExtra::class.java)

            override fun PaymentForPublicTransportFinesViewExtra.getJsonParse(): String =
                Gson().toJson(this)
        }

    /**
     * Declaring the argument with ExtraNavType makes the navigation library decode the {extra}
     * path segment as the extra class rather than as a plain string.
     */
    override val arguments = listOf(
        navArgument(
            EXTRA
        ) {
            type = ExtraNavType
        }
    )

    override val destination: String =
        "$ROUTE/{$EXTRA}"

    /**
     * The string built here must fill the {extra} placeholder of destination, or the route will
     * not match this entry.
     */
    fun navigateTo(
        navController: NavController,
        extra: PaymentForPublicTransportFinesViewExtra
    ) = navController.navigate("$ROUTE/${ExtraNavType.getJsonParseString(extra)}")


    internal fun NavGraphBuilder.addPaymentForPublicTransportFinesToNavGraph(
        navController: NavHostController
    ) = composable(
        route = destination,
        content = {
           PaymentForPublicTransportFineScreen(extra = getExtraArg(it), navController = navController)
        }
    )

    /**
     * Throws NullPointerException when the entry has no arguments bundle or the NavType returns
     * null for the key, so a returned extra is never null.
     */
    private fun getExtraArg(
        navBackStackEntry: NavBackStackEntry
    ) = navBackStackEntry.arguments?.let { ExtraNavType[it,
        EXTRA] }!!
}
