/*
 * Sets up navigation to the vehicle report payment result screen, carrying a
 * VehicleReportPaymentResultScreenExtra as one JSON-encoded path argument. navigateTo encodes the
 * extra with ExtraNavType. The composable added to the graph decodes it with ExtraNavType and
 * passes it to VehicleReportPaymentResultScreen. Since both sides use the same ROUTE, EXTRA and
 * ExtraNavType, they stay in step only while those are edited together.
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
import com.cysaria.vldl.report.payment.resultStatus.VehicleReportPaymentResultScreen
import com.google.gson.Gson

object VehicleReportPaymentResultScreenRoute : NavigationCommand {
    private const val ROUTE = "vehicle_report_payment_result"
    private const val EXTRA = "extra"

    /**
     * Becomes vehicle_report_payment_result/{extra}, so navigation must always supply the encoded
     * extra.
     */
    override val destination = "$ROUTE/{$EXTRA}"

    /**
     * The extra travels in the route as Uri-encoded JSON.
     */
    private val ExtraNavType = object : JsonNavType<VehicleReportPaymentResultScreenExtra>(false) {
        override fun fromJsonParse(value: String): VehicleReportPaymentResultScreenExtra =
            Gson().fromJson(value, VehicleReportPaymentResultScreenExtra::class.java)

        override fun VehicleReportPaymentResultScreenExtra.getJsonParse(): String = Gson().toJson(this)
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument(EXTRA) { type = ExtraNavType })

    fun navigateTo(navController: NavController, extra: VehicleReportPaymentResultScreenExtra) {
        navController.navigate("$ROUTE/${ExtraNavType.getJsonParseString(extra)}")
    }

    internal fun NavGraphBuilder.addVehicleReportPaymentResultScreenToNavGraph(navController: NavHostController) {
        // A null result from getExtraArg ends the lambda early and the destination shows no
        // content.
        composable(route = destination, arguments = arguments) { navBackStackEntry ->
            val extra = navBackStackEntry.getExtraArg() ?: return@composable
            VehicleReportPaymentResultScreen(navController = navController, extra = extra)
        }
    }

    /**
     * Null when the entry carries no arguments Bundle. Otherwise ExtraNavType.get reads the value
     * stored under EXTRA.
     */
    private fun NavBackStackEntry.getExtraArg(): VehicleReportPaymentResultScreenExtra? =
        arguments?.let { ExtraNavType.get(it, EXTRA) }
}
