package com.cysaria.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

/**
 * Routes of the app's own screens that rtadubai/MainActivityKt registers: splash (the start route),
 * login, search, onboarding, personalise, app update and the coming-soon page.
 */
object MainDirection {

    val splash = object : NavigationCommand {
        override val destination = "splash"
    }

    val login = object : NavigationCommand {
        override val destination = "login"
    }

    /** The profile page: the route the dashboard's profile tab is registered under. */
    val profile: NavigationCommand = DashboardDirection.profile

    val personalise = object : NavigationCommand {
        override val destination = "personalise"
    }

    val appUpdateScreen = object : NavigationCommand {
        override val destination = "appUpdateScreen"
    }

    /** Service search; isGuestUser limits the list to the services open to guests. */
    const val searchRoute = "search/{isGuestUser}"
    val searchArguments: List<NamedNavArgument> = listOf(
        navArgument("isGuestUser") { type = NavType.BoolType }
    )

    fun search(isGuestUser: Boolean) = object : NavigationCommand {
        override val destination = "search/$isGuestUser"
        override val arguments: List<NamedNavArgument> = searchArguments
    }

    /** Onboarding; isAppTips is true when it is opened again from "More" to show the app tips. */
    const val onBoarding = "onBoarding/{isAppTips}"

    fun onBoardingDestination(isAppTips: Boolean = false) = object : NavigationCommand {
        override val destination = "onBoarding/$isAppTips"
    }

    /** The coming-soon page; its title travels in braces, which ComingSoonDestination strips. */
    const val routeComingSoon = "comingSoon/{title}"

    fun comingSoon(title: String) = object : NavigationCommand {
        override val destination = "comingSoon/{$title}"
    }
}
