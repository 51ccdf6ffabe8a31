package com.cysaria.onboarding

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.cysaria.common.events.CommonEvent
import com.cysaria.navigation.MainDirection

/**
 * The onboarding view model's steps under the names it calls them by: the language, key-pair and
 * user-type state steps of this package, and the options of its navigations.
 */
internal object OnBoardingVMDelegate {

    /** The language picked in the bottom sheet is stored and the state marks the locale change. */
    suspend fun handleSelectedLanguageEvent(event: CommonEvent, model: OnBoardingViewModel) =
        HandleLanguageChange(event, model).run()

    fun keyPairBooleanAction(
        key: String,
        value: Boolean,
        model: OnBoardingViewModel
    ): (OnBoardingState.Builder) -> Unit = KeyPairBooleanAction(key, value, model)

    /** The language chosen on the personalise screen. */
    fun updateAppLanguageAction(current: String): (OnBoardingState.Builder) -> Unit = {
        it.selectedLanguage = current
    }

    /** The user may go on once the residence question has an answer (resident or tourist). */
    val setUserTypeAction: (OnBoardingState.Builder) -> Unit = {
        it.isProceed = it.uaeResidenceSelected != null
    }

    /** The locale change has been applied by the screen. */
    val resetLocaleAction: (OnBoardingState.Builder) -> Unit = { it.isLocaleChanged = null }

    /** Onboarding replaces the splash screen. */
    val onBoardingOptions: NavOptionsBuilder.() -> Unit = {
        popUpTo(MainDirection.splash.destination) { inclusive = true }
    }

    /** Personalise stands above onboarding, which its back button returns to. */
    val personaliseOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
}

/** Login replaces the splash screen: back from it leaves the app. */
internal val loginRootOptions: NavOptionsBuilder.() -> Unit = {
    popUpTo(MainDirection.splash.destination) { inclusive = true }
}

/** The dashboard replaces the splash screen: back from it leaves the app. */
internal val dashboardRootOptions: NavOptionsBuilder.() -> Unit = {
    popUpTo(MainDirection.splash.destination) { inclusive = true }
}

internal val popUpToOptions: PopUpToBuilder.() -> Unit = PopUpToInclusiveAction
