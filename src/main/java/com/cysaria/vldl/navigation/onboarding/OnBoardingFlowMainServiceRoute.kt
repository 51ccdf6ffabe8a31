/*
 * Groups the onboarding screens into one nested navigation graph. It also implements
 * OnBoardingFlowMainServiceNavRoute by handing each navigation request to the matching screen
 * route object. addOnBoardingScreensToNavGraph registers the screens under this object's
 * destination, with identity verification as the start screen. Each navigateTo override forwards
 * the controller and OnBoardingExtra unchanged. popBackStackInclusive works against the same route
 * string that names the graph.
 */
package com.cysaria.vldl.navigation.onboarding

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation
import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.onboarding.OnBoardingFlowMainServiceNavRoute

object OnBoardingFlowMainServiceRoute : OnBoardingFlowMainServiceNavRoute {

    override val destination = "OnBoardingFlowMainServiceRoute"

    private const val ROUTE = "OnBoardingFlowMainServiceRoute"

    /**
     * Destination strings of five of the flow's screens, read from the screen route objects so
     * they stay in step with the routes those objects register.
     */
    internal val hideTopBarAndBottomBar = setOf(
        CommonOnboardingIdentityVerificationScreenRoute.destination,
        OnBoardingMobileVerificationScreenRoute.destination,
        OnBoardingChangeMobileScreenRoute.destination,

        OnBoardingPersonalInformationScreenRoute.destination,
        OnBoardingStatusScreenRoute.destination
    )

    /**
     * Passes destination, which is also the route given to the nested graph below, so the pop is
     * keyed to the onboarding graph rather than to a single screen.
     */
    override fun popBackStackInclusive(navController: NavController) {
        NavControllerUtils.popBackStackInclusive(navController, destination)
    }
    /**
     * Each navigateTo override only delegates; the extra travels to the target screen through that
     * route's own navigateTo.
     */
    override fun navigateToMobileVerificationScreen(
        navController: NavController,
        extra: OnBoardingExtra) {

        OnBoardingMobileVerificationScreenRoute.navigateTo(navController, extra)

    }

    override fun navigateToChangeMobileScreen(
        navController: NavController,
        extra: OnBoardingExtra
    ) {
        OnBoardingChangeMobileScreenRoute.navigateTo(navController, extra)

    }

    override fun navigateToStatusScreen(
        navController: NavController,
        extra: OnBoardingExtra) {

        OnBoardingStatusScreenRoute.navigateTo(navController, extra)
    }

    override fun navigateToPersonalInformationScreen(
        navController: NavController,
        extra: OnBoardingExtra) {

        OnBoardingPersonalInformationScreenRoute.navigateTo(navController, extra)
    }

    override fun navigateToRejectedDocumentScreen(
        navController: NavController,
        extra: OnBoardingExtra
    ) {
        OnBoardingRejectedDocumentScreenRoute.navigateTo(navController, extra)
    }


    internal fun NavGraphBuilder.addOnBoardingScreensToNavGraph(
        navController: NavHostController
    ) {
        // Navigating to destination lands on CommonOnboardingIdentityVerificationScreenRoute
        // first, because it is the startDestination; the other screens are opened through their
        // navigateTo calls.
        navigation(
            startDestination = CommonOnboardingIdentityVerificationScreenRoute.destination,
            route = destination
        ) {

            // with makes each route object the receiver, so its member extension on
            // NavGraphBuilder can be called inside this graph; every screen receives the same
            // navController.
            with(CommonOnboardingIdentityVerificationScreenRoute) {
                addCommonOnboardingIdentityVerificationScreenToNavGraph(navController)
            }

            with(OnBoardingMobileVerificationScreenRoute) {
                addMobileVerificationScreenToNavGraph(navController)
            }

            with(OnBoardingChangeMobileScreenRoute) {
                addChangeMobileScreenToNavGraph(navController)
            }

            with(OnBoardingPersonalInformationScreenRoute) {
                addPersonalInformationScreenToNavGraph(navController)
            }

            with(OnBoardingStatusScreenRoute) {
                addOnBoardingStatusScreenToNavGraph(navController)
            }

            with(OnBoardingRejectedDocumentScreenRoute) {
                addOnBoardingRejectDocumentScreenToNavGraph(navController)
            }
        }
    }



}
