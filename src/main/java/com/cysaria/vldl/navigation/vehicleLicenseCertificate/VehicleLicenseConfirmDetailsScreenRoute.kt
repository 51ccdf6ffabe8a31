/*
 * Registers the destination where the user confirms driver details for a vehicle license
 * certificate request, and provides navigateTo to open it. The caller's extra is passed through
 * the saved state of the back stack entry that is current when navigateTo runs, and the
 * destination reads it back from the previous entry once it is shown. When Next is pressed, the
 * request in the extra goes to the view model. For the MY_SELF delivery type, its driver fields
 * are first filled from the view model's state. On success, the app moves to the summary screen
 * with values copied from the extra.
 */
package com.cysaria.vldl.navigation.vehicleLicenseCertificate

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.hilt.navigation.compose.hiltViewModel

import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle.VehicleLicenseCertificateAddVehicleResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateDriverType
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.confirmDetails.DriverAttribute
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.driverDetails.Country
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.driverDetails.CountryName
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.common.vldl.VehicleServiceUiStateHandler
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.vehicle_license_certificate.confirmDriverDetail.VehicleLicenseCertificateConfirmDriverDetailScreen
import com.cysaria.vldl.vehicle_license_certificate.confirmDriverDetail.VehicleLicenseCertificateConfirmDriverDetailsViewModel

object VehicleLicenseConfirmDetailsScreenRoute : NavigationCommand {
    /**
     * Declared first so it is set before destination and ARG_EXTRA, which are built from it.
     */
    private const val ROUTE = "VehicleLicenseCertificateVehicleDetailsScreenRoute"

    override val destination = ROUTE

    private const val ARG_EXTRA = "${ROUTE}extra"

    /**
     * The value must be stored before navigate is called. After navigation, the entry written here
     * becomes the previous back stack entry, which is where getArg looks.
     */
    fun navigateTo(navController: NavController, extra: VehicleLicenseConfirmDetailsScreenRouteExtra) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }


    internal fun NavGraphBuilder.addVehicleLicenseConfirmDetailsScreenToNavGraph(navController: NavHostController) {
        composable(destination, arguments) {
            val currentNavController by rememberUpdatedState(navController)
            // If no extra is found, the destination draws nothing.
            val extra = getArg(currentNavController) ?: return@composable
            val viewModel = hiltViewModel<VehicleLicenseCertificateConfirmDriverDetailsViewModel>()

            val onClickBackButton: () -> Unit = {
                navController.navigateUp()
            }

            // Does nothing when the extra has no destination request. Otherwise the request is
            // sent unchanged, or with its driver info replaced when the delivery type is MY_SELF.
            val onClickNextButton = {
                if (extra.vehicleLicenseCertificateVehicleDriveDestinationRequest != null) {
                    // Read at click time, so these hold whatever the view model has at that
                    // moment. A null driverDetails leaves the license number, names and Emirates
                    // ID empty.
                    val driverDetailsResponse = viewModel.uiState.value.driverDetails
                    val mobileNumber = viewModel.uiState.value.phoneNumber

                    var vehicleLicenseCertificateVehicleDriveDestinationRequest =
                    extra.vehicleLicenseCertificateVehicleDriveDestinationRequest


                    // Only this branch changes the request, so other delivery types keep the
                    // driver info that came in the extra. Nationality and license country are both
                    // built from driverNationality.
                    if (extra.deliveryType == VehicleLicenseCertificateDriverType.MY_SELF){
                        vehicleLicenseCertificateVehicleDriveDestinationRequest =
                            vehicleLicenseCertificateVehicleDriveDestinationRequest.copy(
                                vehicleDriverInfo = vehicleLicenseCertificateVehicleDriveDestinationRequest.vehicleDriverInfo.copy(
                                    licenseNo = driverDetailsResponse?.licenseNo?.toString() ?: "",
                                    driverNationality = createCountry(driverDetailsResponse?.driverNationality),
                                    driverNameEnglish = driverDetailsResponse?.ownerEnglishName ?: "",
                                    driverNameArabic = driverDetailsResponse?.ownerArabicName ?: "",
                                    licenseCountry = createCountry(driverDetailsResponse?.driverNationality),
                                    driverEmiratesId = driverDetailsResponse?.emiratesId ?: "",
                                    driverMobileNo = mobileNumber
                                ),
                                driverType = VehicleLicenseCertificateDriverType.MY_SELF.name
                            )
                   }

                    viewModel.updateCustomVehicleLicenseCertificateVehicleDestination(
                        guestLicenseAuth = extra.guestLicensingAuth,
                        rtaReferenceNo = extra.applicationReferenceId,
                        requestData = vehicleLicenseCertificateVehicleDriveDestinationRequest,
                        successStateHandler = object :
                            VehicleServiceUiStateHandler.SuccessStateHandler<VehicleLicenseCertificateAddVehicleResponse> {
                            // Runs only when the view model reports success. The summary screen
                            // receives the extra's fields, not data from the response.
                            override fun updateSuccessState(successState: VehicleLicenseCertificateAddVehicleResponse) {
                                VehicleLicenseCertificateDetailsScreenRoute.openSummaryScreen(
                                    navController,
                                    extra.guestLicensingAuth,
                                    extra.applicationReferenceId,
                                    extra.selectVehicleItemPayment,
                                    extra.screenName,
                                    extra.certificateCode,
                                    extra.selectVehicleItem,
                                    extra.serviceCode
                                )
                            }
                        }
                    )
                }

            }
            // The screen gets the request as it came in the extra, not the MY_SELF copy built on
            // click.
            VehicleLicenseCertificateConfirmDriverDetailScreen(
                screenTitle = extra.screenName,
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton,
                guestLicensingAuth = extra.guestLicensingAuth,
                viewModel = viewModel,
                deliveryType = extra.deliveryType,
                licenseNumber = extra.licenseNumber,
                vehicleLicenseCertificateVehicleDriveDestinationRequest = extra.vehicleLicenseCertificateVehicleDriveDestinationRequest,
            )
        }
    }

    /**
     * A null nationality gives a Country with an empty code and empty names. The single name fills
     * both ar and en, so code "A" with name "B" becomes code "A", ar "B", en "B".
     */
    private fun createCountry(driverNationality: DriverAttribute?): Country {
        return Country(
            code = driverNationality?.code ?: "",
            name = CountryName(
                ar = driverNationality?.name ?: "",
                en = driverNationality?.name ?: ""
            )
        )
    }

    /**
     * Reads from the previous back stack entry, the one navigateTo wrote to. The null return is
     * handled by the early exit in the composable.
     */
    private fun getArg(navController: NavController): VehicleLicenseConfirmDetailsScreenRouteExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)

}
