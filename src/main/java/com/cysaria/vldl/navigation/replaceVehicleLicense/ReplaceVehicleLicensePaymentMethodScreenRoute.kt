/*
 * Registers the payment method screen of the replace-vehicle flow and navigates to it. The
 * ReplaceVehicleExtra is passed through the back stack, not the route string. navigateTo stores
 * the extra under the "extra" key on the current entry, then navigates. After that the destination
 * reads the value back with the same key from the previous entry, so the two calls must stay in
 * this order.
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
import com.cysaria.vldl.replaceVehicleLicense.payment.method.PaymentMethodScreen

object ReplaceVehicleLicensePaymentMethodScreenRoute : NavigationCommand {

    private const val ROUTE = "replace_vehicle_payment_method_screen"
    override val destination = ROUTE

    fun navigateTo(navController: NavController, extra: ReplaceVehicleExtra) {
        NavControllerUtils.setValueInCurrentBackStack(
            navController,
            ARG_EXTRA,
            extra
        )
        navController.navigate(ROUTE)
    }

    internal fun addReplaceVehiclePaymentMethodScreenToNavGraph(
        navGraphBuilder: NavGraphBuilder,
        navController: NavHostController
    ) {
        navGraphBuilder.composable(
            destination,
            arguments
        ) {
            val currentNavController by rememberUpdatedState(navController)
            // If no extra is found, for example when the previous entry never stored one, this
            // destination renders nothing.
            getArgExtra(currentNavController)?.let {
                PaymentMethodScreen( navController, extra = it)
            }
        }
    }

    /**
     * Being const, it is inlined at compile time, so declaring it below its first use causes no
     * problem.
     */
    private const val ARG_EXTRA = "extra"

    private fun getArgExtra(navController: NavController): ReplaceVehicleExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
    }
}
