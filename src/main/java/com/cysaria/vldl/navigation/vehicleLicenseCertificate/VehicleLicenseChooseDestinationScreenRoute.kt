/*
 * Registers and opens the screen where the user picks a destination for a vehicle license
 * certificate, passing its arguments through saved state rather than through the route. A caller
 * runs navigateTo, which stores a VehicleLicenseChooseDestinationScreenExtra in the caller's back
 * stack entry and then navigates. The composable added by the NavGraphBuilder extension reads that
 * value back from the previous entry through getArg. On continue, the screen forwards the same
 * extra fields, plus the chosen destination from the view model state, to either the shipping
 * detail route or the driver detail route.
 */
package com.cysaria.vldl.navigation.vehicleLicenseCertificate

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.R
import com.cysaria.common.utils.NavControllerUtils.getValueFromPreviousBackStack
import com.cysaria.common.utils.NavControllerUtils.setValueInCurrentBackStack
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.vehicle_license_certificate.chooseDestination.VehicleLicenseCertificateChooseDestinationScreen
import com.cysaria.vldl.vehicle_license_certificate.chooseDestination.VehicleLicenseCertificateChooseDestinationViewModel

object VehicleLicenseChooseDestinationScreenRoute : NavigationCommand {
    override val destination: String
        get() = ROUTE
    private const val ROUTE = "VehicleLicenseCertificateChooseDestinationScreenRoute"
    /**
     * Key for the saved-state value; it is the route name with "extra" appended, so it is specific
     * to this screen.
     */
    private const val ARG_EXTRA = ROUTE + "extra"

    fun navigateTo(
        navController: NavController,
        extra: VehicleLicenseChooseDestinationScreenExtra
    ) {
        // Must run before navigate: once navigation happens, the current entry becomes this
        // screen's, and the value must sit on the entry below it, where getArg looks.
        navController.setValueInCurrentBackStack(ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addVehicleLicenseCertificateDriverDetailScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(
            destination,
            arguments
        ) {
            val updatedNavController by rememberUpdatedState(navController)
            // With no stored extra, for example when the caller skipped navigateTo, the
            // destination returns early and draws nothing.
            val extra = updatedNavController.getArg() ?: return@composable
            val viewModel = hiltViewModel<VehicleLicenseCertificateChooseDestinationViewModel>()
            val context = LocalContext.current
            // Runs on every recomposition, so the view model receives the same vehicle again each
            // time.
            viewModel.setVehicle(extra.selectVehicleItem)
            VehicleLicenseCertificateChooseDestinationScreen(
                {
                    navController.navigateUp()
                },
                {
                    // Freight shipping continues to the shipping details, otherwise to the driver details.
                    if (viewModel.uiState.value.selectedFrightType?.equals(
                            context.getString(
                                R.string.vl_title_using_freight_required
                            )
                        ) == true
                    ) {
                        VehicleLicenseCertificateShippingDetailScreenNavRoute.navigateTo(
                            navController,
                            VehicleLicenseCertificateShippingDetailScreenExtra(
                                guestLicensingAuth = extra.guestLicensingAuth,
                                applicationReferenceId = extra.applicationReferenceId,
                                shippingDetailScreenExtra = viewModel.uiState.value.selectedDestination,
                                screenName = extra.screenName,
                                certificateCode = extra.certificateCode,
                                serviceCode = extra.serviceCode,
                                selectVehicleItem = extra.selectVehicleItem
                            )
                        )
                    } else {
                        // Reached when selectedFrightType is null or differs from the freight
                        // string for the current locale; both branches copy the same extra fields
                        // and read selectedDestination at click time.
                        VehicleLicenseCertificateDriverDetailScreenRoute.navigateTo(
                            navController,
                            VehicleLicenseCertificateDriverDetailScreenExtra(
                                guestLicensingAuth = extra.guestLicensingAuth,
                                applicationReferenceId = extra.applicationReferenceId,
                                shippingDetailScreenExtra = viewModel.uiState.value.selectedDestination,
                                screenName = extra.screenName,
                                certificateCode = extra.certificateCode,
                                serviceCode = extra.serviceCode,
                                selectVehicleItem = extra.selectVehicleItem
                            )
                        )
                    }
                }, extra.guestLicensingAuth, viewModel, extra.applicationReferenceId,
                screenName = extra.screenName
            )

        }
    }

    /**
     * Casting to the nullable type turns a missing key into null, while a value of another type
     * stored under the key throws ClassCastException.
     */
    private fun NavController.getArg(): VehicleLicenseChooseDestinationScreenExtra? {
        return this.getValueFromPreviousBackStack(ARG_EXTRA)
                as VehicleLicenseChooseDestinationScreenExtra?
    }
}
