package com.cysaria.common.vldl

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.LicensingAuth

import kotlinx.coroutines.CoroutineScope

/**
 * Active-journey check before renewing or replacing a licence.
 * onPreNavigateToTargetScreenIfSuccessful lets the caller run a step before the success
 * navigation. HandleRenewReplaceDriverLicenseActiveJourneySheet must be composed on the calling
 * screen for the sheet to appear.
 */
interface RenewReplaceDriverLicenseCommonHelper {
    /**
     * A function to check if there is an active journey and proceed next
     *
     * */
    fun checkActiveJourneyAndProceedNext(
        navController: NavController,
        coroutineScope: CoroutineScope,
        licensingAuth: LicensingAuth,
        loadingStateHandler: DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler: DriverServiceUiStateHandler.ErrorStateHandler,
        onPreNavigateToTargetScreenIfSuccessful: () -> Unit
    )

    /**
     * A function to handle the resulting UI of the [checkActiveJourneyAndProceedNext]
     * */
    @Composable
    fun HandleRenewReplaceDriverLicenseActiveJourneySheet()
}
