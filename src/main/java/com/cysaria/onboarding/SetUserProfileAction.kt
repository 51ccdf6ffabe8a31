package com.cysaria.onboarding

import com.cysaria.common.dao.UserProfile

internal class SetUserProfileAction(
    private val model: OnBoardingViewModel,
    private val profile: UserProfile?
) : (OnBoardingState.Builder) -> Unit {

    // Leaves the builder untouched; only forwards the profile to the view model
    override fun invoke(builder: OnBoardingState.Builder) {
        // This runs while the state is being built, so the profile update happens as a side effect
        // of build.
        model.setUserManagerProfile(profile)
    }
}
