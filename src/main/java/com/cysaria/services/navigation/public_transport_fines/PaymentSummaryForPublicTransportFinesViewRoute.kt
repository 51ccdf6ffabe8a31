/*
 * Registers the payment summary screen under a route that carries one JSON-encoded
 * PaymentSummaryForPublicTransportFinesViewExtra as a path argument. navigateTo converts the extra
 * to text with ExtraNavType and appends it after the route name. The composable added by
 * addPaymentSummaryForPublicTransportFinesToNavGraph parses that text back with the same NavType
 * before building the screen. Both directions must share one NavType so that the encoding and the
 * decoding match.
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
import com.cysaria.services.fines.pay_public_fines.payment_summary.PaymentSummaryForPublicTransportFinesScreen

object PaymentSummaryForPublicTransportFinesViewRoute : NavigationCommand {

    private const val ROUTE = "PaymentSummaryForPublicTransportFinesViewRoute"
    private const val EXTRA = "extra"

    // Must be initialized before arguments, whose builder reads it immediately
    private val ExtraNavType =
        object : JsonNavType<PaymentSummaryForPublicTransportFinesViewExtra>(false) {
            // Each call builds a new Gson and fills the extra class from the JSON, including its
            // list of selected fines.
            override fun fromJsonParse(value: String) =
                Gson().fromJson(value, PaymentSummaryForPublicTransportFinesViewExtra::class.java)

            override fun PaymentSummaryForPublicTransportFinesViewExtra.getJsonParse(): String =
                Gson().toJson(this)
        }

    override val arguments = listOf(
        navArgument(
            EXTRA
        ) {
            type = ExtraNavType
        }
    )

    /**
     * The braces mark extra as a path argument, and navArgument above binds it to ExtraNavType by
     * name.
     */
    override val destination: String =
        "$ROUTE/{$EXTRA}"

    /**
     * The route string produced here must match the destination pattern, with the encoded extra as
     * the second path segment.
     */
    fun navigateTo(
        navController: NavController,
        extra: PaymentSummaryForPublicTransportFinesViewExtra
    ) = navController.navigate("$ROUTE/${ExtraNavType.getJsonParseString(extra)}")


    internal fun NavGraphBuilder.addPaymentSummaryForPublicTransportFinesToNavGraph(
        navController: NavHostController
    ) = composable(
        route = destination,
        content = {
            PaymentSummaryForPublicTransportFinesScreen(
                navController = navController,
                extra = getExtraArg(it)
            )
        }
    )

    /**
     * The !! throws NullPointerException if the back-stack entry has no bundle or the decoded
     * extra is null, instead of passing null to the screen.
     */
    private fun getExtraArg(
        navBackStackEntry: NavBackStackEntry
    ) = navBackStackEntry.arguments?.let { ExtraNavType[it,
        EXTRA] }!!
}
