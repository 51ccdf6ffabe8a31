/*
 * Wires the vehicle licence certificate details screen into navigation. A caller passes a details
 * extra to navigateTo, which stores it under ARG_EXTRA and then navigates. The registered
 * composable reads the extra back under the same key before drawing the screen. When the user
 * picks a vehicle, the screen asks the view model to add it. On success, it forwards the extra's
 * fields to the summary route.
 */
package com.cysaria.vldl.navigation.vehicleLicenseCertificate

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
import com.cysaria.vldl.common.cards.SelectVehicleListItem
import com.cysaria.vldl.common.cards.SelectVehicleListItemPayment
import com.cysaria.vldl.vehicle_license_certificate.vehicledetails.VehicleLicenseCertificateDetailsScreen
import com.cysaria.vldl.vehicle_license_certificate.vehicledetails.VehicleLicenseCertificateDetailsViewModel

object VehicleLicenseCertificateDetailsScreenRoute : NavigationCommand {
    override val destination: String
        get() = "VehicleLicenseCertificateDetailsScreenRoute"
    private const val ROUTE = "VehicleLicenseCertificateDetailsScreenRoute"
    /**
     * Key shared by navigateTo, which writes the extra, and getArg, which reads it. Renaming it on
     * only one side leaves the details screen blank.
     */
    private const val ARG_EXTRA =
        "VehicleLicenseCertificateDetailsScreenRouteextra"

    /**
     * Stores the extra before calling navigate. That way it is attached to the entry that becomes
     * the previous entry once ROUTE is on top, which is where getArg looks for it.
     */
    fun navigateTo(
        navController: NavController,
        extra: VehicleLicenseCertificateDetailsScreenExtra
    ) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addVehicleLicenseCertificateDetailsScreenToNavGraph(
        navController: NavHostController
    ) = composable(destination, arguments) {
        // The back lambda reads the controller through this state holder, so it uses the latest
        // controller passed in across recompositions.
        val currentNavController = rememberUpdatedState(navController)
        val onClickBackButton: () -> Unit = { currentNavController.value.navigateUp() }

        // If no extra is found under ARG_EXTRA, the composable returns at once and draws nothing.
        // No view model is created in that case.
        val extra = getArg(navController = currentNavController.value)
            ?: return@composable

        val model: VehicleLicenseCertificateDetailsViewModel = hiltViewModel()
        // `it` is the payment list item the user picked. It is captured here and later passed to
        // the summary screen as selectVehicleListItem.
        val onClickNextButton: (SelectVehicleListItemPayment) -> Unit = {

            val guestLicensingAuth = extra.guestLicensingAuth
            val applicationReferenceId = extra.applicationReferenceId
            val certificateCode = extra.certificateCode

            model.callGetVehicleLicenseAddUnregisteredVehicleRequest(
                guestLicenseAuth = guestLicensingAuth,
                rtaReferenceNo = applicationReferenceId,
                successStateHandler = object : VehicleServiceUiStateHandler.SuccessStateHandler<VehicleLicenseCertificateAddVehicleResponse> {
                    // Navigation happens only through this success callback. Other outcomes of the
                    // request never reach openSummaryScreen.
                    override fun updateSuccessState(response: VehicleLicenseCertificateAddVehicleResponse) {
                        openSummaryScreen(
                            navController = navController,
                            guestLicensingAuth = extra.guestLicensingAuth,
                            applicationReferenceId = extra.applicationReferenceId,
                            selectVehicleListItem = it,
                            screenName = extra.certificateName,
                            certificateCode = extra.certificateCode,
                            selectVehicleItem = null,
                            serviceCode = extra.serviceCode
                        )
                    }
                }, certificateCode = certificateCode
            )
        }

        // The same model instance is passed to the screen that the next-button lambda calls. The
        // screen and the add-vehicle request therefore share one view model.
        VehicleLicenseCertificateDetailsScreen(
            extra.certificateName,
            onClickBackButton,
            onClickNextButton,
            extra.guestLicensingAuth,
            model
        )
    }

    private fun getArg(navController: NavController): VehicleLicenseCertificateDetailsScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
    }

    /**
     * Builds the summary extra from the given values. The vehicle item and the payment item are
     * passed as separate arguments, and the details flow always sends null for the vehicle item.
     */
    internal fun openSummaryScreen(
        navController: NavController,
        guestLicensingAuth: LicensingAuth?,
        applicationReferenceId: String,
        selectVehicleListItem: SelectVehicleListItemPayment?,
        screenName: String?,
        certificateCode: String?,
        selectVehicleItem: SelectVehicleListItem?,
        serviceCode: VehicleCertificateCode?
    ) {
        VehicleLicenseCertificateSummaryScreenRoute.navigateTo(
            navController,
            VehicleLicenseCertificateSelectVehicleScreenExtra(
                guestLicensingAuth,
                applicationReferenceId,
                selectVehicleItem,
                screenName = screenName,
                certificateCode = certificateCode,
                selectVehicleItemPayment = selectVehicleListItem,
                serviceCode = serviceCode
            )
        )
    }
}
