/*
 * Builder step that copies a captured first-launch flag into the state builder.
 */
package com.cysaria.onboarding

internal class FirstLaunchAction(
    private val isFirstLaunch: Boolean
) : (OnBoardingState.Builder) -> Unit {

    override fun invoke(builder: OnBoardingState.Builder) {
        builder.isFirstLaunch = isFirstLaunch
    }
}
