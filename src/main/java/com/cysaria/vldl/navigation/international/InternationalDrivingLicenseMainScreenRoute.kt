/*
 * Registers the international licence main screen and passes it three values through back stack
 * saved values rather than route arguments: a step, an optional ResponseStartJourney and an
 * optional guest LicensingAuth. navigateTo writes all three on the calling entry and then
 * navigates. The registered composable reads each value from the previous entry using the matching
 * key. Only the step is required: without it nothing is drawn, while a missing journey response or
 * auth reaches the screen as null.
 */
package com.cysaria.vldl.navigation.international

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.ResponseStartJourney
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.international.InternationalDrivingLicenseMainScreenNavRoute
import com.cysaria.vldl.international_driver_license.peronalInformationScreen.InternationDrivingLicenseMainScreen

object InternationalDrivingLicenseMainScreenRoute : InternationalDrivingLicenseMainScreenNavRoute {

    override val destination: String get() = ROUTE

    private const val ROUTE = "international_driving_license_main_screen"

    /**
     * The parts are joined without a separator, giving
     * "international_driving_license_main_screenstep". EXTRA gives
     * "international_driving_license_main_screenextra" and EXTRA_LICENSING_AUTH appends
     * "_licensing_auth" to that, so the three keys stay distinct.
     */
    private const val EXTRA_STEP = "${ROUTE}step"

    private const val EXTRA = "${ROUTE}extra"

    private const val EXTRA_LICENSING_AUTH = "${EXTRA}_licensing_auth"

    override fun navigateTo(navController: NavController, step: Int, extra: ResponseStartJourney, guestLicensingAuth: LicensingAuth?) {
        NavControllerUtils.setValueInCurrentBackStack(navController, EXTRA, extra)
        NavControllerUtils.setValueInCurrentBackStack(navController, EXTRA_STEP, step)
        NavControllerUtils.setValueInCurrentBackStack(navController, EXTRA_LICENSING_AUTH, guestLicensingAuth)
        // Navigation comes last so the values land on the entry that the destination reads as the
        // previous one.
        navController.navigate(ROUTE)
    }

    /**
     * This is declared as a NavGraphBuilder extension, so callers invoke it inside the graph
     * builder block.
     */
    internal fun NavGraphBuilder.addInternationalDrivingLicenseMainScreenToNavGraph(navController: NavHostController) {
        composable(destination, arguments) {
            val step = getStepArg(navController) ?: return@composable
            val extra = getExtraArg(navController)

            val extraLicensingAuth = getExtraLicensingAuth(navController)

            InternationDrivingLicenseMainScreen(
                navController = navController,
                step = step,
                startJourneyModal = extra,
                guestLicensingAuth = extraLicensingAuth,
            )
        }
    }

    private fun getStepArg(navController: NavController): Int? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, EXTRA_STEP)
    }

    private fun getExtraArg(navController: NavController): ResponseStartJourney? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, EXTRA)
    }

    private fun getExtraLicensingAuth(navController: NavController): LicensingAuth? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, EXTRA_LICENSING_AUTH)
    }
}
