/*
 * Holds the onboarding screen's state as an immutable value. To change it, call build: it copies
 * every field into a Builder, applies the caller's block, and returns a new state, leaving the
 * original as it was.
 */
package com.cysaria.onboarding

class OnBoardingState(
    val uaeResidenceSelected: Boolean? = null,
    val peopleOfDeterminationChecked: Boolean = false,
    val selectedLanguage : String? = null,
    val isProceed: Boolean = false,
    val isFirstLaunch : Boolean = false,
    val currentLocale : String = "en",
    val isLocaleChanged : Boolean? = null,
    val selectedLocale : String = "en",
    val showLoader : Boolean = true
){
    fun build(block: Builder.() -> Unit): OnBoardingState = Builder(this).apply(block).build()
    class Builder(state: OnBoardingState){
        // Stays nullable as in the state, so a choice not yet made remains null rather than
        // reading as false.
        var uaeResidenceSelected: Boolean? = state.uaeResidenceSelected
        var peopleOfDeterminationChecked: Boolean = state.peopleOfDeterminationChecked
        var selectedLanguage : String? = state.selectedLanguage
        var isProceed: Boolean = state.isProceed
        var isFirstLaunch : Boolean = state.isFirstLaunch
        var currentLocale : String = state.currentLocale
        var isLocaleChanged : Boolean? = state.isLocaleChanged
        var selectedLocale : String = state.selectedLocale
        var showLoader : Boolean = state.showLoader

        // Arguments are positional, so any new or reordered field must follow the constructor's
        // parameter order.
        fun build() = OnBoardingState(
            uaeResidenceSelected,
            peopleOfDeterminationChecked,
            selectedLanguage,
            isProceed,
            isFirstLaunch,
            currentLocale,
            isLocaleChanged,
            selectedLocale,
            showLoader
        )
    }
}
