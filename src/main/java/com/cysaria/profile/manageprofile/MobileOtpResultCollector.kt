/*
 * Handles the result of a mobile OTP request. The loader is cleared for every result. On Success
 * it stores the transaction reference in ProfileManager (empty if missing), sets isFirstTime to
 * false, records the updated email and phone, navigates to OTP verification with true and resets
 * the edit fields. Any other result shows the failure message.
 */
package com.cysaria.profile.manageprofile

import com.cysaria.common.dao.otp.SendOTPResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.ManageProfileDirections
import com.cysaria.profile.manager.ProfileManager

import kotlinx.coroutines.flow.FlowCollector

internal class MobileOtpResultCollector(private val viewModel: MainManageProfileViewModel) :
    FlowCollector<NetworkResult<SendOTPResponse>> {
    override suspend fun emit(value: NetworkResult<SendOTPResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build{
            loader = false
        }
        val res = value
        if (res is NetworkResult.Success) {
            ProfileManager.instance.transactionRef = res.data?.transRef ?: ""
            ProfileManager.instance.isFirstTime = false
            viewModel.setUpdatedEmailAndPhone()
            viewModel.navController.navigate(ManageProfileDirections.otpVerification(true).destination)
            viewModel.initChangeFieldState()
        } else {
            viewModel.setUpdateFailedMessage()
        }
    }
}
