/*
 * Loads the remote profile into the view model, or the stored one when the request does not
 * succeed.
 */
package com.cysaria.profile.manageprofile

import com.cysaria.common.dao.UserProfile
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class UserProfileCollector(
    private val viewModel: MainManageProfileViewModel,
) : FlowCollector<NetworkResult<UserProfile>> {
    override suspend fun emit(value: NetworkResult<UserProfile>) {
        if (value is NetworkResult.Success) {
            // This matches the ProfileCollector order: UserManager first, then the initial values.
            viewModel.setUserManagerAttributes(value.data)
            viewModel.setInitialValues(value.data)
        } else {
            // Fall back to the locally stored profile
            viewModel.rtaDataStore.getUserProfile().collect(ProfileCollector(viewModel))
        }
    }
}
