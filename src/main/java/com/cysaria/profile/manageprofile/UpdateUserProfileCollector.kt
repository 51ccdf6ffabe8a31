package com.cysaria.profile.manageprofile

import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the result of the updateUserProfile operation.
 *
 * @param viewModel The MainManageProfileViewModel instance that manages UI state
 */
internal class UpdateUserProfileCollector(
    private val viewModel: MainManageProfileViewModel
) : FlowCollector<NetworkResult<Unit>> {
    
    /**
     * Handles the result of updateUserProfile operation emitted from the repository flow
     *
     * Logic:
     * - Always disables loading indicator when emission occurs
     * - If success: saves the updated changes
     * - Otherwise: sets the error message to inform user of failure
     *
     * @param result The NetworkResult emitted from updateUserProfile flow
     */
    override suspend fun emit(result: NetworkResult<Unit>) {
        // Disable loading indicator for all emission types
        viewModel._uiState.value = viewModel.uiState.value.build { loader = false }
        
        // Handle based on operation result
        when (result) {
            is NetworkResult.Success -> viewModel.saveUpdatedChanges()
            else -> viewModel.setUpdateFailedMessage()
        }
    }
}
