package com.cysaria.vldl.navigation.vehicleLicenseCertificate

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateInfo
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.vehicle_license_certificate.selectCertificate.VehicleLicenseCertificateSelectCertificateScreen
import com.cysaria.vldl.vehicle_license_certificate.selectCertificate.VehicleLicenseCertificateSelectCertificateViewModel

/**
 * Registers the certificate-selection destination and opens it, handing its input over through
 * NavControllerUtils under ARG_EXTRA instead of in the route string, so navigateTo must store the
 * extra before navigating. A selected certificate's code sets two flags, and the shared view model
 * then carries the flow on.
 */
object VehicleLicenseCertificateSelectCertificateScreenRoute : NavigationCommand {
    /**
     * navigateTo and getArg both use this key, so changing it in one place only would leave the
     * screen without arguments.
     */
    private const val ARG_EXTRA = "VehicleLicenseCertificateScreenSelectCertificateextra"
    /**
     * Holds the same string as ROUTE: the graph registers this value while navigateTo navigates to
     * ROUTE, so the two must stay equal for navigation to reach this screen.
     */
    override val destination = "VehicleLicenseCertificateScreenSelectCertificate"
    const val ROUTE = "VehicleLicenseCertificateScreenSelectCertificate"
    /**
     * Must be called inside a NavHost graph builder; the same navController reads the arguments,
     * handles back presses and is passed on for later navigation.
     */
    internal fun NavGraphBuilder.addVehicleLicenseCertificateScreenToNavGraph(navController: NavHostController) {
        composable(
            destination, arguments
        ) {
            val args = getArg(navController)
            // When no extra is found, for example if the screen was reached without navigateTo,
            // nothing is drawn for this entry.
            args ?: return@composable
            val onClickBackButton : () -> Unit = { navController.navigateUp() }
            // Scope the view model to the parent graph's back stack entry when it is available
            val parentRoute = it.destination.parent?.route
            val viewModel: VehicleLicenseCertificateSelectCertificateViewModel =
                if (parentRoute == null) {
                    // With no parent route, the view model lives only as long as this back stack
                    // entry.
                    hiltViewModel()
                } else {
                    // getBackStackEntry throws when the route is not on the back stack, so a
                    // failure falls back to a view model scoped to this entry.
                    val parentEntry = try {
                        navController.getBackStackEntry(parentRoute)
                    } catch (e: Exception) {
                        null
                    }
                    if (parentEntry != null) {
                        hiltViewModel(parentEntry)
                    } else {
                        hiltViewModel()
                    }
                }
            // The next button forwards the chosen item and the guest auth to
            // handleCertificateSelection; back just pops one entry.
            VehicleLicenseCertificateSelectCertificateScreen(
                onClickBackButton = onClickBackButton,
                onClickNextButton = { stepItemData ->
                    handleCertificateSelection(
                        stepItemData,
                        viewModel,
                        navController,
                        args.guestLicensingAuth
                    )
                },
                guestLicensingAuth = args.guestLicensingAuth,
                viewModel = viewModel,
                data = args.data
            )
        }
    }
    /**
     * Chooses the moveToPayment and moveToDetailPhase flags from the item's code. A code that
     * matches none of the listed values makes the click do nothing, because the when has no else
     * branch.
     */
    private fun handleCertificateSelection(
        stepItemData: VehicleLicenseCertificateInfo,
        sharedViewModel : VehicleLicenseCertificateSelectCertificateViewModel,
        navController: NavHostController,
        guestLicensingAuth: LicensingAuth?
    ) {
        when (stepItemData.code) {
            // These seven codes set both flags to false.
            VehicleCertificateCode.VEHICLE_OWNERSHIP.code,
            VehicleCertificateCode.CLEARANCE.code,
            VehicleCertificateCode.VEHICLE_REGISTRATION_FOR_FIRST_OWNER.code,
            VehicleCertificateCode.REFUND_INSURANCE.code,
            VehicleCertificateCode.EXPORTED_STATUS.code,
            VehicleCertificateCode.TOURISM.code,
            VehicleCertificateCode.RETURN_TOURISM.code -> {
                navigateToNextPhase(
                    sharedViewModel,
                    stepItemData,
                    navController,
                    guestLicensingAuth = guestLicensingAuth,
                    moveToPayment = false,
                    moveToDetailPhase = false,
                    serviceCode = stepItemData.serviceCode
                )
            }
            // These three codes set only moveToPayment to true. For example, REGISTERED_VEHICLES
            // results in moveToPayment = true and moveToDetailPhase = false.
            VehicleCertificateCode.VEHICLES_OWNERSHIP.code,
            VehicleCertificateCode.REGISTERED_VEHICLES.code,
            VehicleCertificateCode.NON_OWNERSHIP.code -> {
                navigateToNextPhase(
                    sharedViewModel,
                    stepItemData,
                    navController,
                    moveToPayment = true,
                    moveToDetailPhase = false,
                    guestLicensingAuth = guestLicensingAuth,
                    serviceCode = stepItemData.serviceCode
                )
            }
            // These two codes set only moveToDetailPhase to true.
            VehicleCertificateCode.VEHICLE_CUSTOM_CLEARANCE.code,
            VehicleCertificateCode.UNREGISTERED_VEHICLE.code -> {
                navigateToNextPhase(
                    sharedViewModel,
                    stepItemData,
                    navController,
                    moveToPayment = false,
                    moveToDetailPhase = true,
                    guestLicensingAuth = guestLicensingAuth,
                    serviceCode = stepItemData.serviceCode
                )
            }
        }
    }
    /**
     * Both flags default to false, but every caller passes them explicitly. The service code is
     * passed separately even though callers take it from stepItemData.
     */
    private fun navigateToNextPhase(
        sharedViewModel : VehicleLicenseCertificateSelectCertificateViewModel,
        stepItemData: VehicleLicenseCertificateInfo,
        navController: NavHostController,
        guestLicensingAuth: LicensingAuth?,
        moveToPayment : Boolean = false,
        moveToDetailPhase : Boolean = false,
        serviceCode : VehicleCertificateCode?
    ) {
        val extra = VehicleLicenseCertificateDetailsScreenExtra(
            guestLicensingAuth = guestLicensingAuth,
            certificateName = stepItemData.name,
            applicationReferenceId = "",
            selectVehicleItem = null,
            certificateCode = stepItemData.code,
            serviceCode = serviceCode
        )
        // Navigation is left to the view model, which receives the navController and both flags,
        // so this route never moves to the next screen itself.
        sharedViewModel.callGetVehicleLicenseAddVehicleRequest(
            guestAuth = extra.guestLicensingAuth,
            screenName = stepItemData.name,
            navController = navController,
            certificateType = stepItemData.code,
            moveToDetailPhase = moveToDetailPhase,
            moveToPayment = moveToPayment,
            serviceCode = serviceCode
        )
    }
    /**
     * The extra is set on the entry that is current before navigate() runs, and the new screen's
     * getArg then reads it from the previous entry.
     */
    fun navigateTo(navController: NavController,extra: VehicleLicenseCertificateSelectCertificateScreenExtra) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }
    /**
     * Returns null when no extra is stored under ARG_EXTRA, and the composable then renders
     * nothing.
     */
    private fun getArg(navController: NavController): VehicleLicenseCertificateSelectCertificateScreenExtra? {
        val result = NavControllerUtils.getValueFromPreviousBackStack<VehicleLicenseCertificateSelectCertificateScreenExtra>(
            navController, ARG_EXTRA
        )
        return result
    }
}
