/*
 * Registers the violations destination in a navigation graph and renders its screen from a shared
 * view model. The view model comes from the parent graph's back stack entry, so it holds the same
 * state as sibling screens, with this entry's own scope as fallback. The screen's callbacks go up,
 * forward to the payment summary, both in turn, or to the black points fines flow.
 */
package com.cysaria.vldl.navigation.driverExperience

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.navigation.NavigationCommand
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.driverExperience.main.DriverExperienceCertificateSharedViewModel
import com.cysaria.vldl.driverExperience.violations.DriverExperienceViolationsScreen

object DriverExperienceViolationsScreenRoute : NavigationCommand {
    override val destination: String = "driver_experience_certificate_violations_screen"

    fun navigateTo(navController: NavController) {
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addDriverExperienceViolationsScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination,
            arguments = arguments,
        ) { navBackStackEntry ->
            val updatedNavController by rememberUpdatedState(newValue = navController)

            val onClickBackButton: () -> Unit = { updatedNavController.navigateUp() }
            val onClickNextButton: () -> Unit = { DriverExperiencePaymentSummaryScreenRoute.navigateTo(updatedNavController) }

            // Share the view model with the parent graph's back stack entry when one is available
            val parentRouteHash = navBackStackEntry.run {
                // Inside run, destination resolves to the entry's NavDestination, not the route
                // string, so this yields the enclosing graph's route, or null when there is no
                // parent; it is keyed on the entry.
                remember(this) { destination.parent?.route }
            }
            val sharedViewModel: DriverExperienceCertificateSharedViewModel =
                parentRouteHash?.let { parentRoute ->
                    val sharedViewModelEntry =
                        remember(updatedNavController) {
                            try {
                                // getBackStackEntry throws when the route isn't on the back stack;
                                // the catch turns that into null, so the code falls back to a view
                                // model scoped to this entry, which shares no state with sibling
                                // screens.
                                updatedNavController.getBackStackEntry(parentRoute)
                            } catch (e: Exception) {
                                null
                            }
                        }
                    if (sharedViewModelEntry != null) {
                        hiltViewModel<DriverExperienceCertificateSharedViewModel>(sharedViewModelEntry)
                    } else {
                        hiltViewModel<DriverExperienceCertificateSharedViewModel>()
                    }
                } ?: hiltViewModel<DriverExperienceCertificateSharedViewModel>()
            val guestLicensingAuth = sharedViewModel.guestLicensingAuth
            val drivingLicenseInfo = sharedViewModel.drivingLicenseInfo

            // Pops this screen first, then opens the payment summary, so going back from the
            // summary skips the violations screen; reversing the calls would pop the summary
            // instead.
            val onClickBackAndNext = remember(onClickBackButton, onClickNextButton) {
                {
                    onClickBackButton()
                    onClickNextButton()
                }
            }
            DriverExperienceViolationsScreen(
                guestLicensingAuth = guestLicensingAuth,
                drivingLicenseInfo = drivingLicenseInfo,
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton,
                navigateNextAndPopBackStack = onClickBackAndNext,
                onDeclareBlackPointsClick = { ServicesDirection.navigateToBlackPointsFinesScreen(navController) }
            )
        }
    }
}
