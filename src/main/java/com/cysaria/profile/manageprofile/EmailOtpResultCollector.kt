/*
 * Handles the result of an email OTP request. The loader is cleared for every result. On Success
 * it stores the returned transaction reference in ProfileManager (empty if data or transRef is
 * missing), sets isFirstTime to false, records the updated email and phone, navigates to OTP
 * verification with false and resets the edit fields. Any other result shows the failure message.
 */
package com.cysaria.profile.manageprofile

import com.cysaria.common.dao.otp.SendOTPResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.ManageProfileDirections
import com.cysaria.profile.manager.ProfileManager

import kotlinx.coroutines.flow.FlowCollector

internal class EmailOtpResultCollector(private val viewModel: MainManageProfileViewModel) :
    FlowCollector<NetworkResult<SendOTPResponse>> {
    override suspend fun emit(value: NetworkResult<SendOTPResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build{
            loader = false
        }
        if (value is NetworkResult.Success) {
            ProfileManager.instance.transactionRef = value.data?.transRef ?: ""
            ProfileManager.instance.isFirstTime = false
            viewModel.setUpdatedEmailAndPhone()
            viewModel.navController.navigate(ManageProfileDirections.otpVerification(false).destination)
            viewModel.initChangeFieldState()
        } else {
            viewModel.setUpdateFailedMessage()
        }
    }
}
