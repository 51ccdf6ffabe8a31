/*
 * Builder step that stores the given locale string as the current locale.
 */
package com.cysaria.onboarding

internal class LocaleBuildAction(
    private val locale: String
) : (OnBoardingState.Builder) -> Unit {

    override fun invoke(builder: OnBoardingState.Builder) {
        builder.currentLocale = locale
    }
}
