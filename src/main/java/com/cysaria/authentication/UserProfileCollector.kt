/*
 * Handles the profile result after login and chooses the next step. On success, the profile fields
 * are copied into the data store in a separately launched coroutine. That coroutine is not
 * awaited, so the OTP request or navigation below can start before the writes finish. An
 * unverified mobile starts OTP verification; every other outcome, failure included, goes to the
 * dashboard.
 */
package com.cysaria.authentication

import androidx.lifecycle.viewModelScope
import com.cysaria.common.dao.UserProfile
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class UserProfileCollector(
    private val viewModel: AuthenticationViewModel
) : FlowCollector<NetworkResult<UserProfile>> {
    override suspend fun emit(result: NetworkResult<UserProfile>) {
        if (result is NetworkResult.Success) {
            result.data?.let { userProfile ->
                viewModel.viewModelScope.launch {
                    userProfile.run {
                        // A null number or email is stored as an empty value.
                        viewModel.rtaDataStore.setPhoneNumber(mobileNumber.orEmpty())
                        viewModel.rtaDataStore.setUserEmail(email.orEmpty())
                        viewModel.rtaDataStore.setUserFirstName(firstName.orEmpty())
                        // The image is kept on the UserManager singleton rather than in the data
                        // store, and a null image is assigned as it is.
                        UserManager.getInstance().image = image
                        viewModel.rtaDataStore.setUserLastName(lastName.orEmpty())
                        // The whole profile object is stored alongside the separate fields written
                        // around it.
                        viewModel.rtaDataStore.setUserProfile(this)
                        viewModel.rtaDataStore.setTFN(trafficNumber.orEmpty())
                        viewModel.rtaDataStore.setUserName(username.orEmpty())
                    }
                }
            }
            // Only the exact string "false" triggers verification; null or other values go to the
            // dashboard. A null data also goes to the dashboard.
            if (result.data?.isMobileVerified == "false") {
                // Reached only when data was non-null at the comparison above; the request asks
                // for an OTP for the UPDATE_PROFILE operation.
                val sendOtpRequest = SendOtpPhoneRequest(
                    username = result.data!!.username,
                    mobileNumber = result.data!!.mobileNumber,
                    operation = "UPDATE_PROFILE"
                )
                viewModel.sendVerifyMobileOtp(sendOtpRequest)
            } else {
                viewModel.navigateToNextScreen("navigateDashboard")
            }
        } else {
            // On failure, nothing is stored before going to the dashboard.
            viewModel.navigateToNextScreen("navigateDashboard")
        }
    }
}
