/*
 * Registers and opens the payment options screen. The BookOrChangeAppointmentPaymentExtra travels
 * inside the route itself as Gson JSON in the {extra} placeholder. navigateTo encodes the extra,
 * and the graph entry decodes it from the back stack entry's arguments. The screen's result is
 * merged into a copy of that extra before moving on to the payment web view route.
 */
package com.cysaria.vldl.navigation.drivingTestScheduling

import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.google.gson.Gson
import com.cysaria.common.dao.JsonNavType
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingTestScheduling.payment.DrivingTestAppointmentPaymentMethodsScreen

object BookOrChangeAppointmentPaymentRoute : NavigationCommand {
    private const val ROUTE = "payment_options_screen"
    /**
     * The graph entry matches this pattern, and navigateTo fills the placeholder with the JSON
     * text produced by ExtraNavType.
     */
    override val destination = "$ROUTE/{$EXTRA}"

    /**
     * Being a compile-time constant, EXTRA is already usable in destination above, even though it
     * is declared after it.
     */
    private const val EXTRA = "extra"

    fun navigateTo(navController: NavController, extra: BookOrChangeAppointmentPaymentExtra) {
        navController.navigate("$ROUTE/${ExtraNavType.getJsonParseString(extra)}")
    }

    internal fun NavGraphBuilder.addBookOrChangeAppointmentPaymentRouteToNavGraph(navController: NavHostController) {
        composable(
            destination,
            arguments
        ) {
            // remember keeps the decoded extra across recompositions, so the JSON is parsed once
            // per entry. When the argument is missing, nothing is drawn.
            val extra = remember { it.getExtraArg() } ?: return@composable
            // The chosen method and its web view URL replace those two fields in a copy of the
            // extra, and every other field passes on unchanged.
            DrivingTestAppointmentPaymentMethodsScreen(
                extra = extra,
                navController =
                    navController
            ) { result ->
                BookOrChangeAppointmentPaymentWebViewScreenRoute.navigateTo(
                    navController = navController,
                    extra =
                        extra.copy(
                            paymentWebViewUrl =
                                result.webViewUrl,
                            paymentMethod =
                                result.paymentMethod
                        )
                )
            }
        }
    }

    private fun NavBackStackEntry.getExtraArg(): BookOrChangeAppointmentPaymentExtra? =
        arguments?.let {
            // Decoding uses the same nav type instance that encoded the value, so both directions
            // share one Gson mapping.
            ExtraNavType.get(it, EXTRA)
        }

    /**
     * This is a non-null nav type. Each conversion builds a fresh Gson with default settings, so
     * fields map by their declared names.
     */
    private val ExtraNavType =
        object : JsonNavType<BookOrChangeAppointmentPaymentExtra>(isNullableAllowed = false) {
            override fun fromJsonParse(value: String): BookOrChangeAppointmentPaymentExtra =
                Gson().fromJson(value, BookOrChangeAppointmentPaymentExtra::class.java)

            override fun BookOrChangeAppointmentPaymentExtra.getJsonParse(): String =
                Gson().toJson(this)
        }
}
