/*
 * Follows the same path as the e-mail update. The repository receives the stripped number, but on
 * success the UI state and saveUpdatedChanges get the unstripped value still held in
 * ProfileManager.
 */
package com.cysaria.profile.manageprofile

import com.cysaria.common.network.NetworkResult
import com.cysaria.profile.manager.ProfileManager
import kotlinx.coroutines.flow.FlowCollector

// Sends the pending phone number change (without the leading "+") and applies the result to the UI state.
internal suspend fun MainManageProfileViewModel.updateUserNumberFlow() {
    val updatedNumber = ProfileManager.instance.updatedNumber
    // replace removes every '+', not only a leading one, so "+44 7+1" becomes "44 71"; a null
    // number becomes an empty string.
    val number = updatedNumber?.replace("+", "") ?: ""
    repository.updateUserPhone(number).collect(
        object : FlowCollector<NetworkResult<Unit>> {
            override suspend fun emit(result: NetworkResult<Unit>) {
                // The loader is cleared before the result is inspected, so it stops on failures as
                // well as successes.
                _uiState.value = uiState.value.build {
                    loader = false
                }
                when (result) {
                    is NetworkResult.Success -> {
                        _uiState.value = uiState.value.build { this.updatedNumber = ProfileManager.instance.updatedNumber }
                        ProfileManager.instance.isFirstTime = true
                        saveUpdatedChanges(newPhoneNumber = ProfileManager.instance.updatedNumber)
                    }

                    else -> {
                        // isFirstTime is set to true here as in the success branch.
                        ProfileManager.instance.isFirstTime = true
                        setUpdateFailedMessage()
                    }
                }
            }
        }
    )
}
