/*
 * Registers a shipping-details destination for the vehicle licence certificate flow and passes its
 * input across navigation without route arguments. A caller uses navigateTo, which stores an extra
 * object under a private key before navigating. The destination reads that object back and shows
 * the details screen. The next button asks the view model to update the delivery destination. Only
 * after the view model reports success does it move on to the summary screen, forwarding the same
 * fields in a different extra type.
 */
package com.cysaria.vldl.navigation.vehicleLicenseCertificate

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle.VehicleLicenseCertificateAddVehicleResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.common.vldl.VehicleServiceUiStateHandler
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.common.cards.SelectSpecialVehicleCardItem
import com.cysaria.vldl.common.cards.SelectVehicleListItem
import com.cysaria.vldl.vehicle_license_certificate.shippingDetails.VehicleLicenseCertificateShippingDetailsDetailsScreen
import com.cysaria.vldl.vehicle_license_certificate.shippingDetails.VehicleLicenseCertificateShippingDetailsViewModel

object VehicleLicenseCertificateShippingDetailScreenNavRoute : NavigationCommand {

    /**
     * ROUTE is both the destination string and the base of the storage key.
     */
    private const val ROUTE = "VehicleLicenseCertificateShippingDetailScreenRoute"
    /**
     * The key is ROUTE followed by "extra". navigateTo and getArg must use this same key for the
     * hand-off to work.
     */
    private const val ARG_EXTRA = ROUTE + "extra"

    override val destination: String
        get() = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: VehicleLicenseCertificateShippingDetailScreenExtra
    ) {
        // The value is stored before navigate is called, while the calling screen is still the
        // current entry. getArg reads it from the previous entry, which is that calling screen
        // once this destination is on top.
        NavControllerUtils.setValueInCurrentBackStack(
            navController,
            ARG_EXTRA,
            extra,
        )
        navController.navigate(ROUTE)
    }

    /**
     * Adds the destination to the graph. It is an extension on NavGraphBuilder, so it can only be
     * called inside a graph-building block.
     */
    internal fun NavGraphBuilder.addShippingDetailVehicleScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination,
            arguments = arguments,
        ) {
            val currentNavController by rememberUpdatedState(navController)
            // If no extra is found, the lambda returns early and the destination renders nothing
            // instead of failing.
            val extra = getArg(currentNavController) ?: return@composable
            val onClickBackButton: () -> Unit = {
                navController.navigateUp()
            }
            // The view model is obtained through Hilt and scoped to this back stack entry, so the
            // same instance survives recomposition of this destination.
            val model = hiltViewModel<VehicleLicenseCertificateShippingDetailsViewModel>()

            // The button does nothing when shippingDetailScreenExtra is null. Otherwise that value
            // is sent as the selected country, together with the licensing auth and application
            // reference.
            val onClickNextButton : () -> Unit = {
                extra.shippingDetailScreenExtra?.let { shippingDetailsArg ->
                    model.updateCustomVehicleLicenseCertificateVehicleDestination(
                        guestLicenseAuth = extra.guestLicensingAuth,
                        rtaReferenceNo = extra.applicationReferenceId,
                        successStateHandler = object :
                            VehicleServiceUiStateHandler.SuccessStateHandler<VehicleLicenseCertificateAddVehicleResponse> {
                            // The response is not read. Success alone triggers navigation, and the
                            // special vehicle item is always null on this path.
                            override fun updateSuccessState(response: VehicleLicenseCertificateAddVehicleResponse) {
                                openSummaryScreen(
                                    navController = navController,
                                        guestLicensingAuth = extra.guestLicensingAuth,
                                        applicationReferenceId = extra.applicationReferenceId,
                                        selectVehicleListItem = extra.selectVehicleItem,
                                        selectSpecialVehicleItem = null,
                                        screenName = extra.screenName,
                                        certificateCode = extra.certificateCode,
                                        serviceCode = extra.serviceCode
                                )
                            }
                        },
                        selectedCountry = shippingDetailsArg
                    )
                }
            }
            VehicleLicenseCertificateShippingDetailsDetailsScreen(
                extra.screenName,
                onClickBackButton,
                onClickNextButton,
                model)
        }
    }

    /**
     * The nullable result is what allows the destination to bail out with its early return.
     */
    private fun getArg(navController: NavController): VehicleLicenseCertificateShippingDetailScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack<VehicleLicenseCertificateShippingDetailScreenExtra>(
            navController,
            ARG_EXTRA,
        )
    }

    /**
     * Repackages the fields into the select-vehicle extra type that the summary route's navigateTo
     * takes.
     */
    private fun openSummaryScreen(
        navController: NavController,
        guestLicensingAuth: LicensingAuth?,
        applicationReferenceId: String,
        selectVehicleListItem: SelectVehicleListItem?,
        selectSpecialVehicleItem: SelectSpecialVehicleCardItem?,
        screenName: String?,
        certificateCode: String?,
        serviceCode: VehicleCertificateCode?
    ) {
        VehicleLicenseCertificateSummaryScreenRoute.navigateTo(
            navController = navController,
            extra = VehicleLicenseCertificateSelectVehicleScreenExtra(
                guestLicensingAuth = guestLicensingAuth,
                applicationReferenceId = applicationReferenceId,
                selectVehicleItem = selectVehicleListItem,
                selectSpecialVehicleItem = selectSpecialVehicleItem,
                screenName = screenName,
                certificateCode = certificateCode,
                serviceCode = serviceCode
            )
        )
    }

}
