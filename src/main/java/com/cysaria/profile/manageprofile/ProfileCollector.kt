/*
 * Loads a profile, possibly null, into the view model when it arrives.
 */
package com.cysaria.profile.manageprofile

import com.cysaria.common.dao.UserProfile
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileCollector(
    private val viewModel: MainManageProfileViewModel,
) : FlowCollector<UserProfile?> {
    override suspend fun emit(value: UserProfile?) {
        // The UserManager attributes are set before the form's initial values, and null is passed
        // on unchanged.
        viewModel.setUserManagerAttributes(value)
        viewModel.setInitialValues(value)
    }
}
