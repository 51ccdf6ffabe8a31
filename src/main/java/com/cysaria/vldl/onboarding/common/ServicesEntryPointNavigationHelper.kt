/*
 * Sends a service type that needs an identity verification check to the helper for that service,
 * both to draw its composable UI and to run its active-journey check.
 * callCheckTargetServiceActiveJourneyAndProceedNext stores the navigation controller, scope, auth
 * and callbacks in fields, then delegates. The private delegate and its state handlers read those
 * fields, so that call must come before them. When loading starts, any error is cleared without
 * showing a sheet. Errors from the helper are passed on with the error sheet enabled.
 */
package com.cysaria.vldl.onboarding.common

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.onboarding.ServiceTypeThatRequireIdentityVerificationCheck
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.vldl.DriverServiceUiStateHandler
import com.cysaria.common.vldl.RenewReplaceDriverLicenseCommonHelper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class ServicesEntryPointNavigationHelper @Inject constructor(
    private val renewReplaceDriverLicenseCommonHelper: dagger.Lazy<RenewReplaceDriverLicenseCommonHelper>
) {

    private var licensingAuth: LicensingAuth? = null
    /**
     * These lateinit fields are set only by callCheckTargetServiceActiveJourneyAndProceedNext;
     * reading one before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController
    private lateinit var coroutineScope: CoroutineScope
    private lateinit var updateLoadingState: (Boolean) -> Unit
    private lateinit var updateErrorState: (errorEntity: ErrorEntity?, showErrorSheetIfAny: Boolean) -> Unit
    private lateinit var onPreNavigateToTargetScreenIfSuccessful: () -> Unit


    /**
     * Must sit in the composition so the helper's active-journey sheet can be shown while the
     * check started by callCheckTargetServiceActiveJourneyAndProceedNext runs.
     */
    @Composable
    fun HandleTargetServiceCommonHelperUi(
        serviceType: ServiceTypeThatRequireIdentityVerificationCheck
    ) {
        when (serviceType) {
            ServiceTypeThatRequireIdentityVerificationCheck.NewRenewReplaceAmendDrivingLicense -> {
                //Handle Renew Replace Driver License UI
                HandleRenewReplaceDriverLicenseCommonHelperUi()
            }
        }
    }

    fun callCheckTargetServiceActiveJourneyAndProceedNext(
        serviceType: ServiceTypeThatRequireIdentityVerificationCheck,
        navController: NavController,
        licensingAuth: LicensingAuth?,
        coroutineScope: CoroutineScope,
        updateLoadingState: (Boolean) -> Unit,
        updateErrorState: (errorEntity: ErrorEntity?, showErrorSheetIfAny: Boolean) -> Unit,
        onPreNavigateToTargetScreenIfSuccessful: () -> Unit
    ) {
        // Stored here because the handlers passed to the helper run later, possibly after this
        // method returns, and read these fields at that time.
        this.navController = navController
        this.licensingAuth = licensingAuth
        this.coroutineScope = coroutineScope
        this.updateLoadingState = updateLoadingState
        this.updateErrorState = updateErrorState
        this.onPreNavigateToTargetScreenIfSuccessful = onPreNavigateToTargetScreenIfSuccessful

        when (serviceType) {
            ServiceTypeThatRequireIdentityVerificationCheck.NewRenewReplaceAmendDrivingLicense -> {
                //call RenewReplaceDriver License common helper to check Active Journey and Navigate if Needed
                callRenewReplaceDriverLicenseCheckActiveJourneyAndProceedNext()
            }
        }
    }

    @Composable
    private fun HandleRenewReplaceDriverLicenseCommonHelperUi() {
        // dagger.Lazy builds the helper on the first get() and returns that same instance
        // afterwards, so the UI and the check share one helper.
        renewReplaceDriverLicenseCommonHelper.get()
            .HandleRenewReplaceDriverLicenseActiveJourneySheet()
    }

    private fun callRenewReplaceDriverLicenseCheckActiveJourneyAndProceedNext() {
        // The loading and error lambdas go through this class's private handlers rather than
        // straight to the caller's callbacks, so the error-clearing rule below applies.
        renewReplaceDriverLicenseCommonHelper.get().checkActiveJourneyAndProceedNext(
            navController = navController,
            coroutineScope = coroutineScope,
            // a signed-in user without a verified identity sends no licensing headers
            licensingAuth = licensingAuth ?: LicensingAuth(null, null),
            loadingStateHandler = DriverServiceUiStateHandler.LoadingStateHandler { isLoading ->
                handleLoadingState(isLoading)
            },
            errorStateHandler = DriverServiceUiStateHandler.ErrorStateHandler { errorResult ->
                handleErrorState(errorResult.errorEntity, true)
            },
            onPreNavigateToTargetScreenIfSuccessful = onPreNavigateToTargetScreenIfSuccessful
        )
    }

    private fun handleLoadingState(isLoading: Boolean) {
        // Example: loading start calls updateErrorState(null, false) and then
        // updateLoadingState(true). Loading end calls only updateLoadingState(false), which leaves
        // any error the helper has just reported in place.
        if (isLoading)
            handleErrorState(null, false)
        updateLoadingState(isLoading)
    }


    private fun handleErrorState(
        errorEntity: ErrorEntity?,
        isShowErrorBottomSheet: Boolean
    ) {
        // Every error path ends here, so the caller's callback receives both the entity and
        // whether a sheet should be shown.
        updateErrorState(errorEntity, isShowErrorBottomSheet)
    }


}
