/*
 * Registers the payment web view destination, which receives the ReplaceVehicleExtra through a
 * value saved on the back stack. A caller uses navigateTo, which saves the extra under ARG_EXTRA
 * on the current entry and then navigates. The composable looks up the previous entry for that key
 * and composes the web view screen only when a value is found.
 */
package com.cysaria.vldl.navigation.replaceVehicleLicense

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.replaceVehicleLicense.payment.ReplaceVehiclePaymentWebViewScreen

internal object ReplaceVehiclePaymentWebViewScreenRoute : NavigationCommand {
    private const val ROUTE = "replace_vehicle_payment_webview_screen"
    override val destination: String
        get() = ROUTE

    /**
     * The extra is saved first and the navigate call comes after it, so the value sits on the
     * entry that becomes previous once this screen opens.
     */
    fun navigateTo(navController: NavController, extra: ReplaceVehicleExtra) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addReplaceVehiclePaymentWebViewScreenToNavGraph(
        navController: NavHostController,
    ) {
        // When the lookup yields null, this destination composes nothing.
        composable(route = destination, arguments = arguments) { _ ->
            val currentNavController by rememberUpdatedState(navController)
            // TODO: Handle error
            getArgExtra(currentNavController)?.let { extra ->
                ReplaceVehiclePaymentWebViewScreen(
                    navController = navController,
                    extra = extra
                )
            }
        }
    }

    /**
     * A stored value of any type other than ReplaceVehicleExtra makes this cast throw, while a
     * null value passes through.
     */
    private fun getArgExtra(navController: NavController): ReplaceVehicleExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
                as ReplaceVehicleExtra?
    }

    private const val ARG_EXTRA = "extra"
}
