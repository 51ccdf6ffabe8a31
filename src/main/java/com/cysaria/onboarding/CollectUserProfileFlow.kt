/*
 * Feeds each emitted profile to a UserProfileCollector, which passes it on to the view model.
 */
package com.cysaria.onboarding

import com.cysaria.common.dao.UserProfile

import kotlinx.coroutines.flow.Flow

internal class CollectUserProfileFlow(
    private val flow: Flow<UserProfile>,
    private val model: OnBoardingViewModel
) {

    suspend fun run() {
        flow.collect(UserProfileCollector(model))
    }
}
