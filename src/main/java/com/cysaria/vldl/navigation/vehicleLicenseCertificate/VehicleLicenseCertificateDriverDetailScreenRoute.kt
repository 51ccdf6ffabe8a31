/*
 * Registers the driver-details screen in the navigation graph and carries its input on to the
 * confirm-details screen. A caller uses navigateTo, which stores the extra in the current back
 * stack entry and then navigates. The composable reads that extra back from the previous entry, so
 * the value must be stored before navigating. When the user presses next, the view model's state
 * is mapped into a drive-destination request and handed to
 * VehicleLicenseConfirmDetailsScreenRoute.
 */
package com.cysaria.vldl.navigation.vehicleLicenseCertificate

import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.ExportWay
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateDriverType
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.driverDetails.Country
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.driverDetails.CountryName
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.driverDetails.VehicleDriverInfo
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.driverDetails.VehicleLicenseCertificateVehicleDriveDestinationRequest
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.vehicle_license_certificate.vehicleDriverdetails.VehicleLicenseCertificateDriverDetailsScreen
import com.cysaria.vldl.vehicle_license_certificate.vehicleDriverdetails.VehicleLicenseCertificateDriverDetailsUiState
import com.cysaria.vldl.vehicle_license_certificate.vehicleDriverdetails.VehicleLicenseCertificateDriverDetailsViewModel

object VehicleLicenseCertificateDriverDetailScreenRoute : NavigationCommand {
    private const val ROUTE = "VehicleLicenseCertificateDriverDetailScreenRoute"
    /**
     * The key is built from ROUTE, giving "VehicleLicenseCertificateDriverDetailScreenRouteextra";
     * getArg must look up the same key.
     */
    private const val ARG_EXTRA = "${ROUTE}extra"

    /**
     * This returns the same text as ROUTE, so navigate(ROUTE) reaches the composable registered
     * under destination only while the two strings stay equal.
     */
    override val destination: String
        get() = "VehicleLicenseCertificateDriverDetailScreenRoute"

    fun navigateTo(
        navController: NavController, extra: VehicleLicenseCertificateDriverDetailScreenExtra
    ) {

        // This must run before navigate: once the new screen is pushed, the entry that received
        // the value becomes the previous entry, which is where getArg reads it.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)

        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addSelectChooseDestinationScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(
            destination, arguments
        ) {
            // rememberUpdatedState keeps the latest controller across recompositions without
            // restarting this block.
            val currentNavController by rememberUpdatedState(navController)
            // If the previous entry holds no extra under the key, the block returns early and the
            // screen is not drawn.
            val extra = getArg(currentNavController) ?: return@composable
            val viewModel: VehicleLicenseCertificateDriverDetailsViewModel = hiltViewModel()
            // Because uiState is passed on as a State rather than a snapshot,
            // navigateToConfirmScreen reads the form values at click time.
            val uiState = viewModel.uiState.collectAsState()
            VehicleLicenseCertificateDriverDetailsScreen(
                extra.screenName, onClickBackButton = {
                    navController.navigateUp()
                }, onClickNextButton = {
                    navigateToConfirmScreen(extra, uiState, navController, viewModel)
                }, extra.guestLicensingAuth, viewModel =viewModel
            )
        }
    }

    /**
     * Null parts become empty strings, so an unselected country becomes Country("",
     * CountryName("", "")) rather than null.
     */
    private fun createCountry(
        code: String?,
        ar: String?,
        en: String?
    ): Country {
        return Country(
            code.orEmpty(), CountryName(ar.orEmpty(), en.orEmpty())
        )
    }

    /**
     * The drive option is read twice and handled differently. In the confirm extra it falls back
     * to MY_SELF when nothing is chosen. In the request its name becomes "" instead. The selected
     * nationality fills both the request's country and the driver's nationality, while the emirate
     * selection supplies the licence country.
     */
    private fun navigateToConfirmScreen(
        extra: VehicleLicenseCertificateDriverDetailScreenExtra,
        uiState: State<VehicleLicenseCertificateDriverDetailsUiState>,
        navController: NavHostController,
        viewModel: VehicleLicenseCertificateDriverDetailsViewModel
    ) {
        VehicleLicenseConfirmDetailsScreenRoute.navigateTo(
            navController, VehicleLicenseConfirmDetailsScreenRouteExtra(
                extra.guestLicensingAuth,
                extra.applicationReferenceId,
                extra.selectVehicleItem,
                null,
                extra.screenName,
                extra.certificateCode,
                null,
                extra.serviceCode,
                viewModel.uiState.value.vehicleSelectedDriveOption ?: VehicleLicenseCertificateDriverType.MY_SELF,
                viewModel.uiState.value.driverLicenseNumber,
                VehicleLicenseCertificateVehicleDriveDestinationRequest(
                    extra.applicationReferenceId,
                    ExportWay.DRIVER_THE_VEHICLE.name,
                    uiState.value.vehicleSelectedDriveOption?.name.orEmpty(),
                    createCountry(uiState.value.nationalitySelected?.code ,uiState.value.nationalitySelected?.name?.ar ,uiState.value.nationalitySelected?.name?.en  ),
                    VehicleDriverInfo(
                        licenseNo = uiState.value.driverLicenseNumber,
                        licenseCountry = createCountry(uiState.value.emiratesSelected?.code ,uiState.value.emiratesSelected?.name?.ar ,uiState.value.emiratesSelected?.name?.en  ),
                        driverNameEnglish = uiState.value.driverNameInEnglish,
                        driverNameArabic = uiState.value.driverNameInArabic,
                        driverNationality = createCountry(uiState.value.nationalitySelected?.code ,uiState.value.nationalitySelected?.name?.ar ,uiState.value.nationalitySelected?.name?.en  ),
                        driverEmiratesId = "",
                        driverMobileNo = uiState.value.phoneNumber
                    )
                )
            )
        )
    }

    /**
     * The cast to a nullable type turns a missing value into null, which the composable treats as
     * "nothing to show".
     */
    private fun getArg(navController: NavController): VehicleLicenseCertificateDriverDetailScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController, ARG_EXTRA
        ) as VehicleLicenseCertificateDriverDetailScreenExtra?
    }
}
