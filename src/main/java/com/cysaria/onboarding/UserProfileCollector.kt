/*
 * Passes each emitted profile, possibly null, to the view model by running SetUserProfileAction
 * inside a state build; that action sets no builder fields.
 */
package com.cysaria.onboarding

import com.cysaria.common.dao.UserProfile

import kotlinx.coroutines.flow.FlowCollector

internal class UserProfileCollector(
    private val model: OnBoardingViewModel
) : FlowCollector<UserProfile?> {

    override suspend fun emit(value: UserProfile?) {
        model._uiState.value =
            model.uiState.value.build(
                SetUserProfileAction(
                    model,
                    value
                )
            )
    }
}
