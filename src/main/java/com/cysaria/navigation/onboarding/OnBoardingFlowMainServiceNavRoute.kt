/*
 * Groups the onboarding flow's moves under one NavigationCommand: five screen methods each take
 * the caller's NavController plus an OnBoardingExtra, so callers pass the same extra object from
 * screen to screen.
 */
package com.cysaria.navigation.onboarding

import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.navigation.NavigationCommand

interface OnBoardingFlowMainServiceNavRoute : NavigationCommand {

    fun navigateToMobileVerificationScreen(navController: NavController, extra: OnBoardingExtra)

    fun navigateToChangeMobileScreen(navController: NavController, extra: OnBoardingExtra)

    fun navigateToPersonalInformationScreen(navController: NavController, extra: OnBoardingExtra)

    fun navigateToRejectedDocumentScreen(navController: NavController, extra: OnBoardingExtra)

    fun navigateToStatusScreen(navController: NavController, extra: OnBoardingExtra)

    /**
     * Unlike the other methods, this one receives no OnBoardingExtra, so it can't carry onboarding
     * data.
     */
    fun popBackStackInclusive(navController: NavController)

}
