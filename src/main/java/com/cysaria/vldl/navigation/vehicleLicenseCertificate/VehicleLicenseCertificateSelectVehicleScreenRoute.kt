/*
 * Adds the select-vehicle destination to a Compose navigation graph and decides what the next
 * button does for each certificate code. A caller uses navigateTo, which stores the extra on the
 * current back stack entry and then navigates. The destination reads the extra back from the
 * previous back stack entry, so the store must happen before the navigate call. On next, every
 * branch asks the view model to add the vehicle by chassis number, and only in the success
 * callback does it run a branch-specific step: open the summary, set book-appointment state, or
 * open the choose-destination screen.
 */
package com.cysaria.vldl.navigation.vehicleLicenseCertificate

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle.VehicleLicenseCertificateAddVehicleResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.common.vldl.VehicleServiceUiStateHandler
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.vehicle_license_certificate.selectVehicle.VehicleLicenseCertificateSelectVehicleScreen
import com.cysaria.vldl.vehicle_license_certificate.selectVehicle.VehicleLicenseCertificateSelectVehicleViewModel

object VehicleLicenseCertificateSelectVehicleScreenRoute : NavigationCommand {
    private const val ROUTE = "VehicleLicenseCertificateSelectVehicleScreenRoute"
    /**
     * The key is the route string with "extra" appended, so it cannot clash with other routes'
     * keys that follow the same pattern.
     */
    private const val ARG_EXTRA = "${ROUTE}extra"

    override val destination = ROUTE

    /**
     * The result is nullable. It reads from the previous back stack entry because that entry was
     * the current one when navigateTo stored the value.
     */
    private fun getArg(navController: NavController): VehicleLicenseCertificateSelectVehicleScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
    }

    fun navigateTo(
        navController: NavController,
        extra: VehicleLicenseCertificateSelectVehicleScreenExtra,
    ) {
        // This must run before navigate. Once the new destination is pushed, the entry holding
        // this value becomes the previous entry that getArg reads.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addSelectVehicleScreenToNavGraph(navController: NavHostController) {
        composable(destination, arguments) {
            // Keeps the latest navController across recompositions without restarting this
            // composable's content.
            val currentNavController by rememberUpdatedState(navController)
            // With no stored extra, the destination composes nothing, not even the view model or
            // the screen.
            val extra = getArg(currentNavController) ?: return@composable
            val viewModel =
                hiltViewModel<VehicleLicenseCertificateSelectVehicleViewModel>()
            // The click lambda reads uiState.value at click time, so it sees the latest selected
            // certificate rather than the value at composition.
            val uiState = viewModel.uiState.collectAsState()

            // In the next-button lambda, the reference ID prefers the selected certificate's
            // referenceNo from UI state and falls back to the extra's applicationReferenceId. A
            // null certificateCode skips fromCode and lands in the else branch.
            VehicleLicenseCertificateSelectVehicleScreen(
                onClickBackButton = {
                    navController.navigateUp()
                },
                onClickNextButton = { selectedVehicle, selectSpecialVehicleItem, chassisNumber ->
                    val applicationReferenceID = uiState.value.vehicleLicenseCertificateSelectedCertificate?.referenceNo ?: extra.applicationReferenceId
                    when (extra.certificateCode?.let { VehicleCertificateCode.fromCode(it) }) {
                        // These two codes go to the summary screen, which is the same action as
                        // the else branch, including the special vehicle item.
                        VehicleCertificateCode.EXPORTED_STATUS,
                        VehicleCertificateCode.REFUND_INSURANCE -> {
                            // The summary is opened only after the add-vehicle request reports
                            // success, using the reference ID chosen above.
                            handleSuccessState(
                                viewModel,
                                extra,
                                chassisNumber,
                                applicationReferenceID,
                            ) {
                                viewModel.openSummaryScreen(
                                    navController,
                                    extra.guestLicensingAuth,
                                    applicationReferenceID,
                                    selectedVehicle,
                                    selectSpecialVehicleItem,
                                    extra.screenName,
                                    extra.certificateCode,
                                    extra.serviceCode,
                                )
                            }
                        }

                        // Here no screen is opened. The response's active phase decides the UI
                        // state instead. Only "READY_FOR_PAYMENT" and "VEHICLE_INSPECTION" act,
                        // and a null phase arrives as "", which matches neither and does nothing.
                        VehicleCertificateCode.RETURN_TOURISM -> {
                            handleSuccessState(
                                viewModel,
                                extra,
                                chassisNumber,
                                applicationReferenceID,
                            ) { activePhase ->
                                when (activePhase) {
                                    "READY_FOR_PAYMENT" -> {
                                        // Both recognised phases make the same pair of calls: show
                                        // the book-appointment option, then store which phase was
                                        // active.
                                        viewModel.showBookAppointment(isShowBookAppointment = true)
                                        viewModel.updateActivePhase(activePhase = activePhase)
                                    }
                                    "VEHICLE_INSPECTION" -> {
                                        viewModel.showBookAppointment(isShowBookAppointment = true)
                                        viewModel.updateActivePhase(activePhase = activePhase)
                                    }
                                }
                            }
                        }

                        // Moves to destination selection. The special vehicle item is not
                        // forwarded here, unlike the summary branches.
                        VehicleCertificateCode.TOURISM -> {
                            handleSuccessState(
                                viewModel,
                                extra,
                                chassisNumber,
                                applicationReferenceID,
                            ) {
                                VehicleLicenseChooseDestinationScreenRoute.navigateTo(
                                    navController = navController,
                                    extra = VehicleLicenseChooseDestinationScreenExtra(
                                        guestLicensingAuth = extra.guestLicensingAuth,
                                        applicationReferenceId = applicationReferenceID,
                                        selectVehicleItem = selectedVehicle,
                                        screenName = extra.screenName,
                                        certificateCode = extra.certificateCode,
                                        serviceCode = extra.serviceCode
                                    )
                                )
                            }
                        }

                        else -> {
                            // Covers codes that fromCode maps to an unlisted value, as well as a
                            // missing certificate code.
                            handleSuccessState(
                                viewModel,
                                extra,
                                chassisNumber,
                                applicationReferenceID,
                            ) {
                                viewModel.openSummaryScreen(
                                    navController,
                                    extra.guestLicensingAuth,
                                    applicationReferenceID,
                                    selectedVehicle,
                                    selectSpecialVehicleItem,
                                    extra.screenName,
                                    extra.certificateCode,
                                    extra.serviceCode,
                                )
                            }
                        }
                    }
                },
                guestLicensingAuth = extra.guestLicensingAuth,
                viewModel = viewModel,
                screenName = extra.screenName,
                certificateCode = extra.certificateCode,
                navController = navController,
                serviceCode = extra.serviceCode,
                applicationReferenceId = extra.applicationReferenceId
            )
        }
    }

    /**
     * Wraps the add-vehicle request so that navigateAction runs only from updateSuccessState, with
     * the response's active phase. Failure outcomes are left to the view model, and no navigation
     * happens for them here.
     */
    private fun handleSuccessState(
        viewModel: VehicleLicenseCertificateSelectVehicleViewModel,
        extra: VehicleLicenseCertificateSelectVehicleScreenExtra,
        chassisNumber: String,
        applicationReferenceID: String?,
        navigateAction: (String) -> Unit
    ) {
        // A null reference ID is sent as an empty string, because the request takes a non-null
        // value.
        viewModel.callGetVehicleLicenseAddVehicleRequest(
            guestLicenseAuth = extra.guestLicensingAuth,
            chassisNumber = chassisNumber,
            rtaReferenceNo = applicationReferenceID.orEmpty(),
            successStateHandler = object :
                VehicleServiceUiStateHandler.SuccessStateHandler<VehicleLicenseCertificateAddVehicleResponse> {
                override fun updateSuccessState(response: VehicleLicenseCertificateAddVehicleResponse) {
                    val activePhase = response.activePhase
                    // A null active phase is passed on as "", so callers that ignore the argument
                    // still navigate, and the RETURN_TOURISM branch simply matches no phase.
                    navigateAction(activePhase ?: "")
                }
            },
            certificateCode = extra.certificateCode
        )
    }
}
