/*
 * Provides the route for the vehicle report payment web view, passing a
 * VehicleReportPaymentWebViewScreenExtra as a single JSON path argument. navigateTo encodes the
 * extra through ExtraNavType. The NavGraphBuilder extension registers a composable that decodes
 * the extra with the same type and hands it to VehicleReportPaymentWebViewScreen. The encode and
 * decode ends rely on the shared ROUTE, EXTRA and ExtraNavType.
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
import com.cysaria.vldl.report.payment.VehicleReportPaymentWebViewScreen
import com.google.gson.Gson

object VehicleReportPaymentWebViewScreenRoute : NavigationCommand {
    private const val ROUTE = "vehicle_report_payment_web_view"
    private const val EXTRA = "extra"

    /**
     * Produces vehicle_report_payment_web_view/{extra}, so a route must include the encoded extra
     * to match.
     */
    override val destination = "$ROUTE/{$EXTRA}"

    /**
     * The extra travels in the route as Uri-encoded JSON.
     */
    private val ExtraNavType = object : JsonNavType<VehicleReportPaymentWebViewScreenExtra>(false) {
        override fun fromJsonParse(value: String): VehicleReportPaymentWebViewScreenExtra =
            Gson().fromJson(value, VehicleReportPaymentWebViewScreenExtra::class.java)

        override fun VehicleReportPaymentWebViewScreenExtra.getJsonParse(): String = Gson().toJson(this)
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument(EXTRA) { type = ExtraNavType })

    fun navigateTo(navController: NavController, extra: VehicleReportPaymentWebViewScreenExtra) {
        navController.navigate("$ROUTE/${ExtraNavType.getJsonParseString(extra)}")
    }

    internal fun NavGraphBuilder.addVehicleReportPaymentWebViewScreenToNavGraph(navController: NavHostController) {
        // The early return on a null extra leaves the destination blank instead of loading the web
        // view.
        composable(route = destination, arguments = arguments) { navBackStackEntry ->
            val extra = navBackStackEntry.getExtraArg() ?: return@composable
            VehicleReportPaymentWebViewScreen(navController = navController, extra = extra)
        }
    }

    /**
     * Returns null if the back stack entry has no arguments Bundle, and otherwise decodes the
     * EXTRA value through ExtraNavType.
     */
    private fun NavBackStackEntry.getExtraArg(): VehicleReportPaymentWebViewScreenExtra? =
        arguments?.let { ExtraNavType.get(it, EXTRA) }
}
