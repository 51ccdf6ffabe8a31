/*
 * Registers the payment summary destination in a navigation graph and connects it to a view model
 * shared across the certificate flow. The destination body reads the purpose of issuance, auth and
 * licence info from that view model and renders the summary screen. On Next it stores the summary
 * data in the view model, then opens the payment methods route. The view model is taken from the
 * parent graph's back stack entry when one is found, so data stored there by other screens is seen
 * here. Otherwise a view model scoped to this destination is used.
 */
package com.cysaria.vldl.navigation.driverExperience

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.driverExperience.main.DriverExperienceCertificateSharedViewModel
import com.cysaria.vldl.driverExperience.paymentSummary.DriverExperiencePaymentSummaryData
import com.cysaria.vldl.driverExperience.paymentSummary.DriverExperiencePaymentSummaryScreen

object DriverExperiencePaymentSummaryScreenRoute: NavigationCommand {

    private const val ROUTE = "driver_experience_certificate_payment_summary_screen"

    override val destination = ROUTE

    /**
     * Pushes this destination onto the controller's back stack.
     */
    fun navigateTo(navController: NavController) {
        navController.navigate(ROUTE)
    }


    internal fun NavGraphBuilder.addDriverExperiencePaymentSummaryScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(
            route = ROUTE,
            arguments = arguments
        ) {
            // Holds the latest controller passed in, so the callbacks below always act on the
            // current instance.
            val currentNavController by rememberUpdatedState(navController)
            // Back pops one level through navigateUp instead of returning to a fixed route.
            val onClickBackButton: () -> Unit = remember(currentNavController) {
                {
                    currentNavController.navigateUp()
                }
            }

            val navigateNext = remember(currentNavController) {
                {
                    DriverExperiencePaymentMethodsScreenRoute.navigateTo(currentNavController)
                }
            }

            // The shared view model is scoped to the parent graph's back stack entry when it exists
            val parentRoute: String? = remember(it) {
                it.destination.parent?.route
            }

            val sharedViewModel: DriverExperienceCertificateSharedViewModel = if (parentRoute == null) {
                hiltViewModel()
            } else {
                // Looked up once per controller, not on every recomposition. getBackStackEntry
                // throws when no such entry is on the back stack, and the catch turns that into
                // null.
                val parentBackStackEntry: NavBackStackEntry? = remember(currentNavController) {
                    try {
                        currentNavController.getBackStackEntry(parentRoute)
                    } catch (e: Exception) {
                        null
                    }
                }
                // With no parent entry, this falls back to a view model owned by this destination,
                // which holds none of the flow's earlier data.
                parentBackStackEntry?.let { entry -> hiltViewModel<DriverExperienceCertificateSharedViewModel>(entry) }
                    ?: hiltViewModel()
            }

            // While no purpose is selected, nothing is drawn for this destination.
            sharedViewModel.selectedPurposeOfIssuance?.let {  selectedPurPose ->

                DriverExperiencePaymentSummaryScreen(
                    selectedPurposeOfIssuance = selectedPurPose,
                    guestLicensingAuth = sharedViewModel.guestLicensingAuth,
                    drivingLicenseInfo =  sharedViewModel.drivingLicenseInfo,
                    onClickBackButton = onClickBackButton,
                    onClickNextButton = object : (DriverExperiencePaymentSummaryData) -> Unit {
                        // The data is saved before navigating, so it is already set when the next
                        // screen opens.
                        override fun invoke(data: DriverExperiencePaymentSummaryData) {
                            sharedViewModel.setDriverExperiencePaymentSummaryData(data)
                            navigateNext()
                        }
                    },
                )

            }

        }
    }


}
