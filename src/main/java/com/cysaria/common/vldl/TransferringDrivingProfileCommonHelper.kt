/*
 * Contract for the transferring driving profile flow, covering identity-verification navigation,
 * an active-journey check and a composable for its sheet.
 */
package com.cysaria.common.vldl

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.LicensingAuth
import kotlinx.coroutines.CoroutineScope

interface TransferringDrivingProfileCommonHelper {

    fun navigateToIdentityVerificationScreen(navController: NavController)

    /**
     * This check takes a non-null licensingAuth and no success handler, so it reports only through
     * the loading and error callbacks.
     */
    fun checkActiveJourneyAndProceedNext(
        navController: NavController,
        coroutineScope: CoroutineScope,
        licensingAuth: LicensingAuth,
        loadingStateHandler: DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler: DriverServiceUiStateHandler.ErrorStateHandler
    )

    @Composable
    fun HandleTransferringDrivingProfileActiveJourneySheet()
}
