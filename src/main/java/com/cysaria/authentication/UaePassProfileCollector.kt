/*
 * Handles UAE Pass lookup results and routes the user by the status string in the response. A
 * successful result clears the loading flag. A linked account gets its session stored before the
 * dashboard opens. A missing account, or existing unlinked accounts, hand data to the link screens
 * through the shared LinkUaePassManager singleton. A failure only clears the loading flag and the
 * stored UAE Pass code.
 */
package com.cysaria.authentication

import androidx.lifecycle.viewModelScope
import com.cysaria.common.cache.UserType
import com.cysaria.common.network.NetworkResult
import com.cysaria.dao.GetUaePassResponse
import com.cysaria.dao.User
import com.cysaria.manager.LinkUaePassManager
import com.cysaria.navigation.AuthenticationDirection
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class UaePassProfileCollector(
    private val viewModel: AuthenticationViewModel,
) : FlowCollector<NetworkResult<GetUaePassResponse>> {

    override suspend fun emit(result: NetworkResult<GetUaePassResponse>) {
        if (result is NetworkResult.Success) {
            viewModel._uiState.value = viewModel.uiState.value
                .build { loading = false }
            result.data?.let {
                // A status outside these three navigates nowhere, but the stored code is still
                // cleared below.
                when (it.status) {
                    "USER_LINKED" -> {
                        // The dashboard opens only after the session is written; without an
                        // authentication response nothing is stored and the user stays here.
                        viewModel.viewModelScope.launch {
                            val authResponse = it.authenticationResponse ?: return@launch
                            // A missing JWT inside an authentication response is stored as an
                            // empty string, and login still proceeds.
                            val jwtToken = authResponse.jwtToken ?: ""
                            viewModel.rtaDataStore.setJWTToken(jwtToken)
                            viewModel.rtaDataStore.setIsUserLoggedin(true)
                            viewModel.rtaDataStore.setUserType(UserType.LOGGED_IN.name)
                            viewModel.rtaDataStore.setIsUaPassLogin(true)
                            // The profile request is made before navigating, so its collector can
                            // store user details and choose the next screen.
                            viewModel.getUserProfile()
                            viewModel.navigateToNextScreen("dashboardRoot")
                        }
                    }

                    "NO_RTA_ACCOUNT" -> {
                        // The token travels through the singleton rather than as a navigation
                        // argument.
                        LinkUaePassManager.getInstance().uaePassToken = it.uaePassToken
                        viewModel.navController.navigate(AuthenticationDirection.uaePassToLink.destination)
                    }

                    "RTA_USER_EXISTS_AND_NOT_LINKED" -> {
                        // The list is cleared first, so repeated results don't pile up users from
                        // an earlier lookup.
                        LinkUaePassManager.getInstance().listUsername.clear()
                        it.availableUsers?.map {
                            LinkUaePassManager.getInstance().listUsername.add(it)
                        }
                        // An entry of three empty strings is always appended last, even when
                        // availableUsers is null. The list therefore never ends up empty.
                        LinkUaePassManager.getInstance().listUsername.add(User("", "", ""))
                        LinkUaePassManager.getInstance().uaePassToken = it.uaePassToken
                        viewModel.navigateToNextScreen("uaePassUsernameToLink")
                    }
                }
                // Runs after every status branch, so the stored code is reset once it has been
                // used.
                viewModel.rtaDataStore.storeUaePassCode("")
            }
        } else {
            viewModel._uiState.value = viewModel.uiState.value.build {
                loading = false
            }
            viewModel.rtaDataStore.storeUaePassCode("")
        }
    }
}
