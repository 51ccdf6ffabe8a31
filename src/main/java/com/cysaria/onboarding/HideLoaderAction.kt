/*
 * Builder step that turns the loading indicator off.
 */
package com.cysaria.onboarding

internal object HideLoaderAction : (OnBoardingState.Builder) -> Unit {

    override fun invoke(builder: OnBoardingState.Builder) {
        builder.showLoader = false
    }
}
