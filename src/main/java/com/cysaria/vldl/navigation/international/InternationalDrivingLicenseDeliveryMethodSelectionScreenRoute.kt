/*
 * Registers the delivery-method selection destination and hands it an
 * InternationalDrivingLicenseDeliveryMethodSelectionExtra without using route arguments.
 * navigateTo stores the extra on the caller's back stack entry and then navigates. The composable
 * registered by addInternationalDrivingLicenseDeliveryMethodSelectionScreenToNavGraph reads the
 * extra back from the previous entry under the same key. It then passes the extra's fields to the
 * screen.
 */
package com.cysaria.vldl.navigation.international

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseViewModel
import com.cysaria.vldl.international_driver_license.deliveryType.InternationalDrivingLicenseDeliveryMethodSelectionScreen

object InternationalDrivingLicenseDeliveryMethodSelectionScreenRoute : NavigationCommand {

    override val destination: String get() = ROUTE

    private const val ROUTE = "international_driving_license_delivery_method_selection_screen"

    /**
     * Resolves to "international_driving_license_delivery_method_selection_screen_arg_extra". The
     * writer and the reader must share this exact key.
     */
    private const val ARG_EXTRA = "${ROUTE}_arg_extra"

    fun navigateTo(navController: NavController, extra: InternationalDrivingLicenseDeliveryMethodSelectionExtra) {
        // This must run before navigate, while the caller is still the current entry, or the
        // destination will not find the extra where it looks.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun addInternationalDrivingLicenseDeliveryMethodSelectionScreenToNavGraph(
        navGraphBuilder: NavGraphBuilder,
        navController: NavHostController
    ) {
        navGraphBuilder.composable(destination, arguments) {
            // If no extra is found, nothing is drawn for this destination.
            val extra = getArgExtra(navController) ?: return@composable

            // With no arguments, hiltViewModel() scopes the ViewModel to this destination's back
            // stack entry.
            val viewModel: InternationalDrivingLicenseViewModel = hiltViewModel()
            InternationalDrivingLicenseDeliveryMethodSelectionScreen(
                navController = navController,
                model = viewModel,
                auth = extra.guestLicensingAuth,
                applicationReferenceNumber = extra.applicationReferenceNumber,
                hideCourierOption = extra.hideCourierOption
            )
        }
    }

    private fun getArgExtra(navController: NavController): InternationalDrivingLicenseDeliveryMethodSelectionExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
    }
}
