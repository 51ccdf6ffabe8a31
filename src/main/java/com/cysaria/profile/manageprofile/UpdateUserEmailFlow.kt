/*
 * Reads the pending address from the shared ProfileManager singleton and collects the repository
 * flow with an inline collector. For each emission it first switches the loader off. On success it
 * copies the address into UI state and saves it; otherwise it shows the failure message.
 */
package com.cysaria.profile.manageprofile

import com.cysaria.common.network.NetworkResult
import com.cysaria.profile.manager.ProfileManager
import kotlinx.coroutines.flow.FlowCollector

// Sends the pending e-mail change and applies the result to the UI state.
internal suspend fun MainManageProfileViewModel.updateUserEmailFlow() {
    // A null pending address is still sent, as an empty string, rather than skipping the request.
    repository.updateUserEmail(ProfileManager.instance.updatedEmail ?: "").let { flow ->
        flow.collect(
            object : FlowCollector<NetworkResult<Unit>> {
                override suspend fun emit(result: NetworkResult<Unit>) {
                    _uiState.value = uiState.value.build {
                        loader = false
                    }
                    when (result) {
                        is NetworkResult.Success -> {
                            _uiState.value = uiState.value.build { updatedEmail = ProfileManager.instance.updatedEmail }
                            // isFirstTime is set to true on both success and failure, so callers
                            // cannot use it to tell the outcomes apart.
                            ProfileManager.instance.isFirstTime = true
                            saveUpdatedChanges(ProfileManager.instance.updatedEmail)
                        }

                        else -> {
                            ProfileManager.instance.isFirstTime = true
                            setUpdateFailedMessage()
                        }
                    }
                }
            }
        )
    }
}
