/*
 * Turns each authentication network result into view-model state and side effects. A success
 * rebuilds the UI state from its current value. When a JWT token is present, it also launches
 * coroutines on the view model's scope that save the profile and token, then either requests a
 * mobile OTP or navigates to the dashboard. Any other result goes to the view model's error
 * parser.
 */
package com.cysaria.authentication

import androidx.lifecycle.viewModelScope
import com.cysaria.common.cache.UserType
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.network.NetworkResult
import com.cysaria.dao.AuthenticateUserResponse
import com.onesignal.OneSignal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class AuthenticateResultCollector(private val viewModel: AuthenticationViewModel) :
    FlowCollector<NetworkResult<AuthenticateUserResponse>> {
    override suspend fun emit(result: NetworkResult<AuthenticateUserResponse>) {
        if (result is NetworkResult.Success) {
            // Loading is cleared for every success, even one without a token.
            viewModel._uiState.value =
                viewModel.uiState.value.build {
                    loading = false
                    // When the token is null, both the profile saves and the token handling are
                    // skipped, so the success only clears loading.
                    if (result.data?.jwtToken != null) {
                        result.data?.let {
                            if (it.profile != null) {
                                with(viewModel) {
                                    // Launch returns at once, so these saves may finish after the
                                    // new state is set and after navigation starts.
                                    viewModelScope.launch {
                                        // A null number or email is stored as an empty value.
                                        rtaDataStore.setPhoneNumber(it.profile?.mobileNumber ?: "")
                                        rtaDataStore.setUserEmail(it.profile?.email ?: "")
                                        rtaDataStore.setUserFirstName(it.profile?.firstName ?: "")
                                        UserManager.getInstance().image = it.profile?.image
                                        rtaDataStore.setUserLastName(it.profile?.lastName ?: "")
                                        rtaDataStore.setUserProfile(it.profile!!)
                                        rtaDataStore.setTFN(it.profile!!.trafficNumber ?: "")
                                        // The same user name, empty when null, is also used for
                                        // the OneSignal login.
                                        OneSignal.login(it.profile?.username ?: "")
                                        rtaDataStore.setUserName(it.profile?.username ?: "")
                                    }
                                }
                            }
                        }
                        result.data?.let {
                            if (it.jwtToken != null) {
                                with(viewModel) {
                                    // The in-memory token is set synchronously, before the stored
                                    // writes are launched, so the code that follows sees it at
                                    // once.
                                    UserManager.getInstance().jwt = it.jwtToken!!
                                    viewModelScope.launch {
                                        rtaDataStore.setJWTToken(it.jwtToken!!)
                                        rtaDataStore.setIsUserLoggedin(true)
                                        rtaDataStore.setUserType(UserType.LOGGED_IN.name)
                                    }
                                    // Only the exact string "false" sends the OTP, since
                                    // ignoreCase is false. A null profile, a null flag, "False" or
                                    // any other value navigates to the dashboard instead.
                                    if (result.data!!.profile?.isMobileVerified.equals(
                                            "false",
                                            false
                                        )
                                    ) sendVerifyMobileOtp(
                                        SendOtpPhoneRequest(
                                            result.data!!.profile?.username,
                                            result.data!!.profile?.mobileNumber,
                                            "UPDATE_PROFILE"
                                        )
                                    ) else navigateToNextScreen("navigateDashboard")
                                }
                            }
                        }
                    }
                }
        } else viewModel.parseErrorMessage(result.message)
    }
}
