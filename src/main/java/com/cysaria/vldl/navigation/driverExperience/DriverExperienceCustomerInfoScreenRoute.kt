/*
 * Registers the driver experience customer info screen in the navigation graph and hands it its
 * data through the back stack rather than the route string. The caller runs navigateTo, which
 * stores a DriverExperienceCustomerInfoScreenExtra under ARG_EXTRA and then navigates. When the
 * destination composes, getArg reads that extra back through NavControllerUtils. The screen then
 * gets the extra's data and auth together with a shared view model, and its next button leads on
 * to the purpose of issuance screen.
 */
package com.cysaria.vldl.navigation.driverExperience

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.driverExperience.main.DriverExperienceCertificateSharedViewModel
import com.cysaria.vldl.driverExperience.main.DriverExperienceCustomerInfoScreen

object DriverExperienceCustomerInfoScreenRoute : NavigationCommand {

    private const val ARG_EXTRA = "extra"
    private const val ROUTE = "driver_experience_certificate_customer_info_screen"

    override val destination = ROUTE

    /**
     * The extra is stored before navigate runs, so it is attached while the caller's entry is
     * still current; getArg later looks it up from the previous back stack entry.
     */
    fun navigateTo(
        navController: NavController,
        extra: DriverExperienceCustomerInfoScreenExtra
    ) {
        with(NavControllerUtils) {
            navController.setValueInCurrentBackStack(
                ARG_EXTRA,
                extra
            )
        }

        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addDriverExperienceCustomerInfoScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination,
            arguments = arguments
        ) {
            // Keeps the back and next lambdas pointing at the latest navController passed in
            // across recompositions, without rebuilding the destination.
            val currentNavController by rememberUpdatedState(navController)
            val onClickBackButton: () -> Unit = {
                currentNavController.navigateUp()
            }
            val onClickNextButton: () -> Unit = {
                DriverExperiencePurposeOfIssuanceScreenRoute.navigateTo(navController = currentNavController)
            }

            // If no extra was stored, such as when the route is opened without navigateTo, the
            // destination returns early and draws nothing.
            val extra = getArg(currentNavController) ?: return@composable
            val data = extra.data
            val guestLicensingAuth = extra.guestLicensingAuth

            val viewModel = with(NavControllerUtils) {
                it.sharedViewModel<DriverExperienceCertificateSharedViewModel>(
                    currentNavController
                )
            }

            DriverExperienceCustomerInfoScreen(
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton,
                driverCustomerInfo = data,
                guestLicensingAuth = guestLicensingAuth,
                viewmodel = viewModel
            )
        }
    }


    internal fun getArg(navController: NavController): DriverExperienceCustomerInfoScreenExtra? {
        return with(NavControllerUtils) {
            // The nullable cast yields null when nothing is stored, but a stored value of another
            // type throws ClassCastException.
            navController.getValueFromPreviousBackStack(ARG_EXTRA) as DriverExperienceCustomerInfoScreenExtra?
        }
    }

}
