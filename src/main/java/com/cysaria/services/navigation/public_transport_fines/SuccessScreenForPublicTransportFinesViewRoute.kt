/*
 * Registers and opens the public transport fines success screen, and carries its extra inside the
 * route path as JSON text. navigateTo turns the extra into JSON with Gson and appends it after the
 * route name. The composable registered under the {extra} pattern reads that segment back through
 * the same JSON nav type and gives the decoded object to the view.
 */
package com.cysaria.services.navigation.public_transport_fines

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.google.gson.Gson
import com.cysaria.common.dao.JsonNavType
import com.cysaria.navigation.NavigationCommand
import com.cysaria.services.fines.pay_public_fines.success_screen.SuccessScreenForPublicTransportFinesView

object SuccessScreenForPublicTransportFinesViewRoute : NavigationCommand {

    private const val ROUTE = "SuccessScreenForPublicTransportFinesViewRoute"
    private const val EXTRA = "extra"
    override val destination: String
        get() = "$ROUTE/{$EXTRA}"

    fun navigateTo(navController: NavController, extra: SuccessScreenForPublicTransportFinesViewExtra) {
        // The extra is written as the route name, a slash and then its Gson JSON, which fills the
        // {extra} slot of destination.
        navController.navigate(ROUTE + "/" + ExtraNavType.getJsonParseString(extra))
    }

    fun navigateTo(navController: NavController) {
        navController.navigate(ROUTE)
    }


    internal fun NavGraphBuilder.addSuccessScreenForPublicTransportFinesViewToNavGraph(
        navController: NavHostController
    ) {
        composable(route = destination) { backStackEntry ->
            SuccessScreenForPublicTransportFinesView(navController = navController, extra = getExtraArg(backStackEntry))
        }
    }

    // The extra travels inside the route as JSON.
    private val ExtraNavType: JsonNavType<SuccessScreenForPublicTransportFinesViewExtra?> =
        object : JsonNavType<SuccessScreenForPublicTransportFinesViewExtra?>(isNullableAllowed = false) {
            // Decodes the path segment with a new Gson instance. getJsonParse below does the
            // reverse, so both sides must use the same class for the round trip to hold.
            override fun fromJsonParse(value: String): SuccessScreenForPublicTransportFinesViewExtra? {
                return Gson().fromJson(
                    value,
                    SuccessScreenForPublicTransportFinesViewExtra::class.java
                )
            }

            override fun SuccessScreenForPublicTransportFinesViewExtra?.getJsonParse(): String {
                return Gson().toJson(this)
            }
        }

    /**
     * Both non-null assertions throw if the entry has no arguments bundle or no decoded extra.
     * This screen therefore has to be reached through the navigateTo overload that takes an extra.
     */
    private fun getExtraArg(backStackEntry: NavBackStackEntry): SuccessScreenForPublicTransportFinesViewExtra =
        ExtraNavType[backStackEntry.arguments!!, EXTRA]!!


}
