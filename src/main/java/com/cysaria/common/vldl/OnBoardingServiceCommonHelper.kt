package com.cysaria.common.vldl

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.dao.vldl.onboarding.ServiceTypeThatRequireIdentityVerificationCheck

import kotlinx.coroutines.CoroutineScope

/**
 * Shared contract for gating a service behind onboarding and identity verification. Every flow
 * method takes the caller's CoroutineScope and loading and error handlers, so work runs in the
 * caller's scope and progress and failures reach the caller's own UI state rather than being held
 * here. The nav-controller methods move the user on by navigation instead of returning a result.
 * HandleTargetServiceCommonHelperUi must sit in the composition of the screen that calls
 * checkOnBoardingStatusThenProceedToTargetService, or its outcome has nowhere to show. The default
 * of false for isDiplomatRequest is declared on the interface, and Kotlin does not let overriding
 * implementations declare their own defaults, so changing it here changes it for every
 * implementation. The parameter is also nullable, so implementations should expect an explicit
 * null as well as true and false.
 */
interface OnBoardingServiceCommonHelper {
    /**
     * A function to navigate to the proper screen based on what is required by the target service
     *
     * @param extra  the onBoarding extra returned by the service onBoarding check
     * @param navController  the nav controller used to navigate to another screen
     * @param serviceType  the type of [ServiceTypeThatRequireIdentityVerificationCheck] being accessed
     * */
    fun navigateToProperOnBoardingServiceScreen(
        extra: OnBoardingExtra?,
        navController: NavController,
        serviceType: ServiceTypeThatRequireIdentityVerificationCheck,
        coroutineScope: CoroutineScope,
        loadingStateHandler: DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler: DriverServiceUiStateHandler.ErrorStateHandler,
    )

    /**
     * A function to check if the user is already onBoarded then proceed to the proper onBoarding service
     *
     * @param navController  the nav controller used to navigate to another screen
     * @param serviceType  the type of [ServiceTypeThatRequireIdentityVerificationCheck] being accessed
     * */
    fun checkOnBoardingUserAndProceedNext(
        serviceType: ServiceTypeThatRequireIdentityVerificationCheck,
        navController: NavController,
        coroutineScope: CoroutineScope,
        licensingAuth: LicensingAuth?,
        isDiplomatRequest: Boolean? = false,
        loadingStateHandler : DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler : DriverServiceUiStateHandler.ErrorStateHandler
    )

    /**
     * A function to check if there is an ongoing JOURNEY on the target service then proceed next
     *
     * @param navController  the nav controller used to navigate to another screen
     * @param serviceType  the type of [ServiceTypeThatRequireIdentityVerificationCheck] being accessed
     * @param licensingAuth  the license information
     * */
    fun checkTargetServiceActiveJourneyAndProceedNext(
        serviceType: ServiceTypeThatRequireIdentityVerificationCheck,
        navController: NavController,
        licensingAuth: LicensingAuth?,
        coroutineScope: CoroutineScope,
        loadingStateHandler : DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler : DriverServiceUiStateHandler.ErrorStateHandler
    )

    /**
     * A function to nav to the given vldl service Identity verification screen
     * */
    fun navigateToIdentityVerificationScreen(
        navController: NavController,
        serviceType: ServiceTypeThatRequireIdentityVerificationCheck
    )

    /**
     * A function to handle the resulting UI of the [checkOnBoardingStatusThenProceedToTargetService] for the given [ServiceTypeThatRequireIdentityVerificationCheck]
     * */
    @Composable
    fun HandleTargetServiceCommonHelperUi(serviceType: ServiceTypeThatRequireIdentityVerificationCheck)

    /**
     * A function to check onBoarding status then proceed to the desired service
     * */
    fun checkOnBoardingStatusThenProceedToTargetService(
        serviceType: ServiceTypeThatRequireIdentityVerificationCheck,
        navController: NavController,
        coroutineScope: CoroutineScope,
        loadingStateHandler: DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler: DriverServiceUiStateHandler.ErrorStateHandler,
    )
}
