/*
 * Registers the payment web view screen as a Compose navigation destination and lets callers open
 * it with a PaymentWebViewForPublicTransportFinesViewExtra. navigateTo puts the extra into the
 * route path, and destination declares that path segment as the {extra} argument. When the
 * composable is built, getExtraArg reads the extra back from the back stack entry. All three use
 * ROUTE and EXTRA, so changing either constant changes every path together.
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
import com.cysaria.services.fines.pay_public_fines.payment_view.payment_webview.PaymentWebViewForPublicTransportFineScreen

object PaymentWebViewForPublicTransportFinesViewRoute : NavigationCommand {

    /**
     * Gson turns the extra into JSON and back. The argument is declared non-nullable, so every
     * navigation to this screen must supply an extra.
     */
    private val ExtraNavType = object : JsonNavType<PaymentWebViewForPublicTransportFinesViewExtra>(isNullableAllowed = false) {
        override fun fromJsonParse(value: String) = Gson().fromJson(value, PaymentWebViewForPublicTransportFinesViewExtra::class.java)
        override fun PaymentWebViewForPublicTransportFinesViewExtra.getJsonParse(): String = Gson().toJson(this)
    }

    override val arguments: List<NamedNavArgument> =  listOf(
        navArgument(EXTRA) { type = ExtraNavType }
    )

    override val destination: String = "${ROUTE}/{${EXTRA}}"

    fun navigateTo(
        navController: NavController,
        extra: PaymentWebViewForPublicTransportFinesViewExtra
    ) {
        // The route must match the destination pattern, with the serialised extra filling the
        // {extra} segment.
        navController.navigate("${ROUTE}/${ExtraNavType.getJsonParseString(extra)}")
    }

    internal fun NavGraphBuilder.addPaymentWebViewForPublicTransportFinesToNavGraph(
        navController: NavHostController
    ) {
        composable(
            route = destination
        ) {
            PaymentWebViewForPublicTransportFineScreen(
                extra = getExtraArg(it),
                controller = navController
            )
        }
    }
    private const val ROUTE = "PaymentWebViewForPublicTransportFinesViewRoute"
    private const val EXTRA = "extra"

    /**
     * The !! throws a NullPointerException if the entry has no arguments bundle or the stored
     * extra is null.
     */
    fun getExtraArg(navBackStackEntry: NavBackStackEntry) =
        navBackStackEntry.arguments?.let { ExtraNavType[it, EXTRA] }!!
}
