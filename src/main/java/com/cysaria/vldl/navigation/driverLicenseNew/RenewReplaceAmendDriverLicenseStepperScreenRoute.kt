/*
 * Registers the renew/replace/amend driver-licence stepper screen as a navigation destination, and
 * passes the screen its input through an in-memory field instead of the route string. navigateTo
 * must run first: it stores the extra and then navigates. The composable reads that stored extra
 * when it builds the screen, and draws nothing while the extra is still null.
 */
package com.cysaria.vldl.navigation.driverLicenseNew

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.stepper.RenewReplaceAmendDriverLicenseStepperScreen
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.stepper.RenewReplaceAmendDriverLicenseStepperScreenExtra

object RenewReplaceAmendDriverLicenseStepperScreenRoute : NavigationCommand {
    private const val ROUTE: String = "RenewReplaceAmendDriverLicenseStepperScreenRoute"
    private const val ARG_EXTRA = "${ROUTE}_extra"

    override val destination: String = ROUTE

    // The extra is held in memory instead of being passed as a navigation argument
    private var extraCache: RenewReplaceAmendDriverLicenseStepperScreenExtra? = null

    fun navigateTo(
        navController: NavController,
        extra: RenewReplaceAmendDriverLicenseStepperScreenExtra,
    ) {
        // The extra is stored before navigate so that it is set when the destination composes. The
        // object is a singleton, so the value stays for later visits until the next navigateTo
        // replaces it.
        extraCache = extra
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addRenewReplaceAmendDriverLicenseStepperScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(destination) {
            // rememberUpdatedState keeps this destination reading the latest navController passed
            // in across recompositions.
            val navHostController by rememberUpdatedState(navController)
            val extra = getExtraArg(navHostController)
            // If the destination is reached without a prior navigateTo, for example through a
            // plain navigate(destination), extra is null and the destination composes nothing.
            if (extra != null)
                RenewReplaceAmendDriverLicenseStepperScreen(
                    navController = navHostController,
                    extra = extra,
                )
        }
    }


    /**
     * Returns the extra most recently stored by navigateTo, or null if none has been stored yet.
     */
    private fun getExtraArg(navHostController: NavController): RenewReplaceAmendDriverLicenseStepperScreenExtra? {
        return extraCache
    }

}
