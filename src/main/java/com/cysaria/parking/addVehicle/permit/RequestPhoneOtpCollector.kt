/*
 * Handles each result of an OTP request for the vehicle owner's phone. Every emitted result first
 * clears the loading state. On success, it flags a new vehicle, saves the validated vehicle in the
 * repository, and navigates to the OTP verification screen. Any other result passes its message to
 * the view model's parseErrorMessage. Most navigation arguments are copied from
 * viewModel.arguments, so those must be set before this collector receives results.
 */
package com.cysaria.parking.addVehicle.permit

import com.cysaria.common.dao.PermitOtpVerificationArguments
import com.cysaria.common.dao.PermitVerifyEligibilityStatus
import com.cysaria.common.dao.otp.SendOTPResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.dao.parking.ValidatePermitAddVehicleResponse
import kotlinx.coroutines.flow.FlowCollector

internal class RequestPhoneOtpCollector(private val viewModel: PermitAddVehicleViewModel, private val response: ValidatePermitAddVehicleResponse, private val mobileNumber: String)
    : FlowCollector<NetworkResult<SendOTPResponse>> {
    override suspend fun emit(result: NetworkResult<SendOTPResponse>) {
        // Loading is cleared before branching, so it stops on both success and failure.
        viewModel._uiState.value = viewModel.uiState.value.build(RequestPhoneOtpDoneAction)
        if (result is NetworkResult.Success) {
            val data = result.data
            // The repository is updated only on success, and before navigation.
            viewModel.parkingRepository.setNewVehicleAddedForPermit(true)
            viewModel.parkingRepository.saveVehicle(response)
            // The mobile number's leading digit is replaced by the 971 country code
            val otpArguments =
                PermitOtpVerificationArguments(
                    flowType = viewModel.arguments.flowType,
                    phoneTransactionRef = result.data?.transRef.toString(),
                    username = "971${mobileNumber.substring(1)}",
                    permitDuration = viewModel.arguments.permitDuration,
                    verifyEligibilityData = viewModel.arguments.vehicleSelectionArguments.verifyEligibilityData,
                    verifyEligibilitySomeOneElseData = viewModel.arguments.vehicleSelectionArguments.verifyEligibilitySomeOneElseData,
                    eligibilityStatus = PermitVerifyEligibilityStatus.ApplicantVerified,
                    customerTypeId = viewModel.arguments.customerTypeId,
                    durationID = viewModel.arguments.durationID,
                    isVehicleOwnerVerification = true,
                    vehicleOwnerVerificationContactNo = "971${mobileNumber.substring(1)}",
                    isApplyingForMySelf = viewModel.arguments.vehicleSelectionArguments.isApplyForMySelf,
                    permitType = viewModel.arguments.vehicleSelectionArguments.permitType,
                    maxSecondaryPlates = viewModel.arguments.vehicleSelectionArguments.maxSecondaryVehicle,
                    documentToUpload = viewModel.arguments.vehicleSelectionArguments.documents.toMutableList(),
                    isAddVehicle = true,
                    isMainSelectedVehicle = viewModel.arguments.isMainSelectedVehicle
                )
            viewModel.navController.navigate(ParkingDirection.navigateOtpVerificationScreen(otpArguments).destination)
        } else {
            // Any result that is not NetworkResult.Success ends up here with its message.
            viewModel.parseErrorMessage(result.message)
        }
    }
}
