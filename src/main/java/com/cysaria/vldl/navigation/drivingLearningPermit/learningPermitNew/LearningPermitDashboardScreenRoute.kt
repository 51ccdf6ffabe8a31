/*
 * Registers the learning permit dashboard as a Compose navigation destination and sends its
 * buttons on to other screens. A caller passes a LearningPermitDashboardScreenExtra to navigateTo,
 * which stores it under ARG_EXTRA through NavControllerUtils and then navigates to ROUTE. When the
 * destination composes, getArg reads the extra back from the previous back stack entry using the
 * same key. The dashboard's callbacks then go back up, open the stepper for a new permit, open the
 * theory test dashboard, or open theory test booking.
 */
package com.cysaria.vldl.navigation.drivingLearningPermit.learningPermitNew

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.dao.driver.detailedInfo.ShortDriverInfoDetails
import com.cysaria.vldl.drivingLicenseNew.learningFile.dashboard.LearningPermitDashboardScreen
import com.cysaria.vldl.drivingLicenseNew.learningFile.dashboard.LearningPermitDashboardScreenExtra
import com.cysaria.vldl.drivingLicenseNew.learningFile.deliveryMethods.LearningPermitAction
import com.cysaria.vldl.drivingLicenseNew.learningFile.stepper.LearningPermitStepperScreenExtra
import com.cysaria.vldl.drivingLicenseNew.learningFile.stepper.LearningPermitStepperStepEnum
import com.cysaria.vldl.navigation.driverLicenseNew.LearningPermitStepperScreenRoute
import com.cysaria.vldl.navigation.drivingTestScheduling.BookTheoryTestScreenRoute

/**
 * Dashboard for the Learning Permits.
 *
 * Navigates forward to [LearningPermitStepperScreenRoute],
 * [BookTheoryTestScreenRoute] or the theory test dashboard.
 * */
object LearningPermitDashboardScreenRoute : NavigationCommand {
    /**
     * Although declared above ROUTE, this reads a const val, which is inlined at compile time, so
     * destination is never null while the object initializes.
     */
    override val destination: String = ROUTE

    private const val ROUTE = "LearningPermitDashboardScreenRoute"

    /**
     * Key shared by navigateTo and getArg; both must use the same string, or the dashboard
     * receives no extra.
     */
    private const val ARG_EXTRA = "LearningPermitDashboardScreenRoute_extra"
    /**
     * Navigate to LearningPermitDashboardScreenRoute
     *
     * Set Extra values required.
     * @see [LearningPermitDashboardScreenExtra]
     * */
    fun navigateTo(
        navController: NavController,
        extra: LearningPermitDashboardScreenExtra
    ) {
        // The extra is written before navigate runs, while the calling screen's entry is still
        // current, because getArg later reads that entry as the previous one.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    /**
     * add LearningPermitDashboardScreenRoute to {NavGraphBuilder}
     * */
    internal fun NavGraphBuilder.addLearningPermitDashboardScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(
            route = destination,
            arguments = arguments,
        ) {
            // rememberUpdatedState keeps the callbacks below pointing at the latest navController
            // passed in on recomposition.
            val rememberNavController by rememberUpdatedState(navController)
            val learningPermitDashboardScreenExtra = getArg(rememberNavController)

            // If no extra was handed over, for example when ROUTE is navigated to directly rather
            // than through navigateTo, nothing is drawn for this destination.
            learningPermitDashboardScreenExtra?.let { dashboardScreenExtra ->
                LearningPermitDashboardScreen(
                    navController = rememberNavController,
                    extra = dashboardScreenExtra,
                    onClickBackButton = { rememberNavController.navigateUp() },
                    onClickNextButton = { applicationRefNo ->
                        navigateToServiceStepperScreen(
                            navController = rememberNavController,
                            licensingAuth = dashboardScreenExtra.guestLicensingAuth,
                            learningPermitAction = LearningPermitAction.NewLearningPermit,
                            appReferenceNo = applicationRefNo,
                            shortDriverInfoDetails = dashboardScreenExtra.shortDriverInfoDetails
                            )
                    },
                    onClickPracticeTestButton = {
                        rememberNavController.navigate(
                            route = DashboardDirection.theoryTest.destination
                        )
                    },
                    onClickBookingScheduleButton = {
                        BookTheoryTestScreenRoute.navigateTo(navController,it)
                    }
                )
            }
        }

    }

   /**
    * Returns null when the entry below this one holds no value under ARG_EXTRA.
    */
   internal fun getArg(navController: NavController): LearningPermitDashboardScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
    }

    /**
     * Wraps the dashboard data in a LearningPermitStepperScreenExtra; initialStepEnum defaults to
     * null, and the dashboard's call never sets it.
     */
    private fun navigateToServiceStepperScreen(
        navController: NavController,
        licensingAuth: LicensingAuth?,
        learningPermitAction: LearningPermitAction,
        appReferenceNo: String,
        initialStepEnum: LearningPermitStepperStepEnum? = null,
        shortDriverInfoDetails: ShortDriverInfoDetails
    ) {
        LearningPermitStepperScreenRoute.navigateTo(
            navController = navController,
            extra = LearningPermitStepperScreenExtra(
                guestLicensingAuth = licensingAuth,
                appReferenceNo = appReferenceNo,
                learningPermitAction = learningPermitAction,
                initialStepEnum = initialStepEnum,
                shortDriverInfoDetails = shortDriverInfoDetails
            )
        )
    }
}
