/*
 * Registers the purpose-of-issuance screen in a navigation graph and navigates to it by a fixed
 * route. Next stores the chosen purpose in a view model scoped to the parent graph's back stack
 * entry when found, then opens the violations screen; back pops the stack.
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
import com.cysaria.vldl.driverExperience.main.DriverExperienceCertificateSharedViewModel
import com.cysaria.vldl.driverExperience.purposeOfIssuance.DriverExperiencePurposeOfIssuanceScreen

object DriverExperiencePurposeOfIssuanceScreenRoute: NavigationCommand {
    override val destination: String = ROUTE

    fun navigateTo(navController: NavController){
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addDriverExperiencePurposeOfIssuanceScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(
            route = destination,
            arguments = arguments
        ){
            val currentNavController by rememberUpdatedState(navController)
            // Keyed on the controller, so the callbacks are rebuilt only if a different controller
            // arrives.
            val navigateBack: () -> Unit = remember(currentNavController) {{ currentNavController.navigateUp() }}
            val navigateNext = remember(currentNavController) {{
                DriverExperienceViolationsScreenRoute.navigateTo(currentNavController)
            }}

            // Share the view model with the parent graph entry when it is on the back stack
            val parentRoute = remember(it) { it.destination.parent?.route }
            val sharedViewModel: DriverExperienceCertificateSharedViewModel = if (parentRoute != null) {
                val parentEntry = remember(currentNavController) {
                    // getBackStackEntry throws when the parent route is not on the back stack; the
                    // catch turns that into null so the lookup falls through to the fallback.
                    try { currentNavController.getBackStackEntry(parentRoute) } catch (e: Exception) { null }
                }
                // Without a parent entry, the view model is scoped to this screen's own entry, so
                // the selection is not shared with other steps.
                parentEntry?.let { hiltViewModel(it) } ?: hiltViewModel()
            } else {
                hiltViewModel()
            }

            // The purpose is saved before navigating, so the next screen finds it already in the
            // shared view model.
            DriverExperiencePurposeOfIssuanceScreen(
                guestLicensingAuth = sharedViewModel.guestLicensingAuth,
                onClickBackButton = navigateBack,
                onClickNextButton = {
                    sharedViewModel.updateSelectedPurposeOfIssuance(it)
                    navigateNext()
                }
            )
        }
    }

    private const val ROUTE = "driver_experience_certificate_purpose_of_issuance_screen"
}
