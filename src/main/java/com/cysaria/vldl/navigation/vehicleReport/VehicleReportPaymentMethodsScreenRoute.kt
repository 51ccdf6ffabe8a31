/*
 * Declares the route for the vehicle report payment method selection screen, which receives a
 * whole VehicleReportSelectPaymentMethodScreenExtra instead of separate arguments. navigateTo
 * serialises the extra with Gson through ExtraNavType and places it in the path. The composable
 * registered by the NavGraphBuilder extension decodes it with that same type before showing the
 * screen. ROUTE, EXTRA and ExtraNavType are shared by both directions and must change together.
 */
package com.cysaria.vldl.navigation.vehicleReport

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.cysaria.common.dao.JsonNavType
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.report.payment.VehicleReportSelectPaymentMethodScreen
import com.google.gson.Gson

object VehicleReportPaymentMethodsScreenRoute : NavigationCommand {
    private const val ROUTE = "vehicle_report_payment_methods"
    private const val EXTRA = "extra"

    /**
     * Expands to vehicle_report_payment_methods/{extra}; the extra fills a required path segment.
     */
    override val destination = "$ROUTE/{$EXTRA}"

    /**
     * The extra travels in the route as Uri-encoded JSON.
     */
    private val ExtraNavType = object : JsonNavType<VehicleReportSelectPaymentMethodScreenExtra>(false) {
        override fun fromJsonParse(value: String): VehicleReportSelectPaymentMethodScreenExtra =
            Gson().fromJson(value, VehicleReportSelectPaymentMethodScreenExtra::class.java)

        override fun VehicleReportSelectPaymentMethodScreenExtra.getJsonParse(): String = Gson().toJson(this)
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument(EXTRA) { type = ExtraNavType })

    fun navigateTo(controller: NavController, extra: VehicleReportSelectPaymentMethodScreenExtra) {
        controller.navigate("$ROUTE/${ExtraNavType.getJsonParseString(extra)}")
    }

    internal fun NavGraphBuilder.addVehicleReportPaymentsMethodScreenToNavGraph(navController: NavHostController) {
        // If the extra cannot be read from the back stack entry, the early return leaves this
        // destination empty rather than showing the payment methods without data.
        composable(route = destination, arguments = arguments) { navBackStackEntry ->
            val extra = navBackStackEntry.getExtraArg() ?: return@composable
            VehicleReportSelectPaymentMethodScreen(navController = navController, extra = extra)
        }
    }

    private fun NavBackStackEntry.getExtraArg(): VehicleReportSelectPaymentMethodScreenExtra? =
        arguments?.let { ExtraNavType.get(it, EXTRA) }
}
