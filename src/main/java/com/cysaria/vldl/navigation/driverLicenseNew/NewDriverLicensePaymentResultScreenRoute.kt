/*
 * Registers the payment-result destination for a new driver license, using the same extra-by-key
 * handoff as the methods route. navigateTo stores the extra under ARG_EXTRA and then navigates to
 * ROUTE. The composable reads the extra back by that key and shows the result screen, which also
 * receives the nav controller.
 */
package com.cysaria.vldl.navigation.driverLicenseNew

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.newLicense.payment.result.NewDriverLicensePaymentResultScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.payment.result.NewDriverLicensePaymentResultScreenExtra

object NewDriverLicensePaymentResultScreenRoute : NavigationCommand {
    private const val ARG_EXTRA = "NewDriverLicensePaymentResultScreenRoute_extra"
    private const val ROUTE = "NewDriverLicensePaymentResultScreenRoute"

    override val destination: String = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: NewDriverLicensePaymentResultScreenExtra
    ) {
        // The value must be stored before navigate, because getExtraArg later reads it from the
        // entry below the result destination.
        NavControllerUtils.setValueInCurrentBackStack(
            navController = navController,
            key = ARG_EXTRA,
            value = extra
        )

        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addNewDriverLicensePaymentResultScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(route = destination) {
            val currentNavController by rememberUpdatedState(navController)
            // Done pops the parent's back stack instead of calling navigateUp, as the methods
            // screen's back button does.
            val backIconClicked: () -> Unit = { NavControllerUtils.popBackStackOfParent(currentNavController) }
            // A missing extra leaves the destination blank instead of failing.
            getExtraArg(navController = currentNavController)?.let { extra ->
                NewDriverLicensePaymentResultScreen(
                    extra = extra,
                    navController = currentNavController,
                    onDoneClicked = backIconClicked
                )
            }
        }
    }

    /**
     * A null value passes through as null, while a value of any other type throws
     * ClassCastException.
     */
    private fun getExtraArg(navController: NavController): NewDriverLicensePaymentResultScreenExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController,
            key = ARG_EXTRA
        ) as NewDriverLicensePaymentResultScreenExtra?
}
