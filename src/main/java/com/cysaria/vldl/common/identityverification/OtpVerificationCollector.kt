/*
 * Consumes the results of an OTP verification request and decides what comes next. Any of the
 * three success kinds closes the OTP sheet, resets its state through the view model and then
 * routes onward. A target service set on the view model takes priority; otherwise the role and
 * licence service held by the DeliveryManager singleton pick a request or navigation call on the
 * view model. Any other result passes its message to the view model's error parsing, then rebuilds
 * the state with OtpVerificationSuccessUpdate.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.navigation.VehicleInspectionDirection
import com.cysaria.vldl.manager.DeliveryManager
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.utils.RegisterVehicleType

import kotlinx.coroutines.flow.FlowCollector

internal class OtpVerificationCollector(
    private val viewModel: IdentityVerificationsViewModel
) : FlowCollector<NetworkResult<Unit>> {
    override suspend fun emit(value: NetworkResult<Unit>) {
        // EmptySuccess, NoContent and Success all count as success; the payload is Unit, so
        // nothing is read from it.
        if (value is NetworkResult.EmptySuccess || value is NetworkResult.NoContent || value is NetworkResult.Success) {
            viewModel.mainEvents(VLDLEvents.HideOtpVerificationSheet)
            viewModel.resetOtpSheetState()
            // After a verified OTP, continue with the target service the screen names, else with the
            // flow of the selected role and licence service
            val targetService = viewModel.serviceTypeThatRequireIdentityVerificationCheck
            // If the role is none of Driver, Vehicle or VehicleInspection, the sheet is closed and
            // no further call is made.
            if (targetService != null) {
                viewModel.proceedToTargetService(targetService)
            } else if (DeliveryManager.instance.role == LicenceServiceRole.Driver) {
                // For Driver, the licence service picks the follow-up call, and any service not
                // listed here falls back to getGuestDriverInfo.
                when (DeliveryManager.instance.licenseService) {
                    LicenceServiceType.DriverExperienceCertificate -> viewModel.callGetDriverExperienceCustomerInfoRequest()
                    LicenceServiceType.TransferringDrivingProfile -> viewModel.callTransferringDrivingProfileActiveJourneyRequest()
                    LicenceServiceType.InternationalLicense -> viewModel.navigateToPersonalInformation()
                    LicenceServiceType.DrivingLearningPermits -> viewModel.callGetDrivingLearningPermitsSummaryInfoRequest()
                    LicenceServiceType.BookOrChangeDrivingTest -> viewModel.callCheckDrivingTestAppointmentEligibilityRequest()
                    else -> viewModel.getGuestDriverInfo()
                }
            } else if (DeliveryManager.instance.role == LicenceServiceRole.Vehicle) {
                // For Vehicle, only Replace, Renew and VehicleLicenseCertificate lead anywhere;
                // any other service makes no call after the sheet is closed.
                if (DeliveryManager.instance.licenseService == LicenceServiceType.Replace) {
                    viewModel.getGuestVehicleDetails()
                } else if (DeliveryManager.instance.licenseService == LicenceServiceType.Renew) {
                    viewModel.getGuestRenewVehicleByPlate()
                } else if (DeliveryManager.instance.licenseService == LicenceServiceType.VehicleLicenseCertificate) {
                    viewModel.navigateToApplyVehicleLicenseCertificateScreen()
                }
            } else if (DeliveryManager.instance.role == LicenceServiceRole.VehicleInspection) {
                // The inspection singleton gets isRenew set to false and the register type set to
                // GUEST_DUBAI before setVLDLValues receives Renew, the VehicleInspection role and
                // the booking direction at step 1.
                VehicleInspectionManager.getInstance().isRenew = false
                VehicleInspectionManager.getInstance().registerVehicleType =
                    RegisterVehicleType.GUEST_DUBAI
                viewModel.setVLDLValues(
                    LicenceServiceType.Renew,
                    LicenceServiceRole.VehicleInspection,
                    VehicleInspectionDirection.bookAppointmentWithStep(1)
                )
            }
        } else {
            // This branch sends no hide event, so the sheet stays open while the error is parsed
            // and the state is rebuilt to stop the loader and re-enable the fields.
            viewModel.parseErrorMessage(value.message)
            viewModel._uiState.value = viewModel.uiState.value.build(OtpVerificationSuccessUpdate)
        }
    }
}
