/*
 * Backs the mobile verification onboarding step by holding its MobileVerificationState, read-only
 * as uiState and writable through CommonUiStateHandler. Once the OTP screen returns a result
 * through the NavController, the view model clears that result and builds an updated
 * OnBoardingExtra. It then passes the extra to the onboarding helper, which picks the next screen
 * and reports loading and errors back into this state. The helper is injected lazily, so it is
 * only built when the UI or navigation first calls get().
 */
package com.cysaria.vldl.onboarding.mobileverification

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.onboarding.CheckUserResponse
import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.dao.vldl.onboarding.ServiceTypeThatRequireIdentityVerificationCheck
import com.cysaria.common.navigation.otp.CommonOtpVerificationScreenRoute
import com.cysaria.common.vldl.DriverServiceUiStateHandler
import com.cysaria.common.vldl.OnBoardingServiceCommonHelper
import com.cysaria.vldl.navigation.onboarding.OnBoardingChangeMobileScreenRoute
import com.cysaria.vldl.onboarding.common.getProperLicensingAuthModelForLicensingServices
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MobileVerificationViewModel @Inject constructor(
    private val onBoardingServiceCommonHelper: Lazy<OnBoardingServiceCommonHelper>
) : ViewModel(), CommonUiStateHandler {

    /**
     * At most one result listener runs at a time; each call to listenForOtpVerificationResult
     * replaces it.
     */
    private var listenForOtpVerificationResultJob: Job? = null

    private val _uiState = MutableStateFlow(MobileVerificationState())
    val uiState = _uiState.asStateFlow()

    /**
     * Exposes the same flow behind uiState to CommonUiStateHandler, so its loading and error
     * updates land in this screen's state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    @Composable
    fun HandleTargetServiceCommonHelperUi(
        serviceType: ServiceTypeThatRequireIdentityVerificationCheck
    ) = onBoardingServiceCommonHelper.get().HandleTargetServiceCommonHelperUi(serviceType)

    fun listenForOtpVerificationResult(navController: NavController, extra: OnBoardingExtra) {
        // Cancelling first stops an earlier collector on the same result flow from handling one
        // result twice.
        listenForOtpVerificationResultJob?.cancel()

        listenForOtpVerificationResultJob = viewModelScope.launch {
            CommonOtpVerificationScreenRoute.collectResultAsStateFlow(navController).collect { result ->
                if (result == null) {
                    // A null value means no OTP result is waiting, so it is skipped.
                    return@collect
                }

                // Clearing the stored result before acting stops a later emission of the same
                // success from navigating again.
                CommonOtpVerificationScreenRoute.resetTheSuccessResult(navController)

                Log.d("listenForOtpVerificationResult", result.toString())

                // A result without a checkUserResponse is dropped here, after it has already been
                // cleared, so no navigation follows.
                navigateToOnBoardingPhase(navController, extra, result.checkUserResponse ?: return@collect)
            }
        }
    }

    private fun navigateToOnBoardingPhase(
        navController: NavController,
        extra: OnBoardingExtra,
        updatedCheckUserResponse: CheckUserResponse
    ) {
        // The next screen gets licensingAuth rebuilt from the fresh response and the previous
        // auth, plus the fresh response itself. Loading and error callbacks feed back into this
        // view model's state.
        onBoardingServiceCommonHelper.get().navigateToProperOnBoardingServiceScreen(
            extra = extra.copy(
                licensingAuth = getProperLicensingAuthModelForLicensingServices(
                    updatedCheckUserResponse,
                    extra.licensingAuth
                ),
                checkUserResponse = updatedCheckUserResponse
            ),
            navController = navController,
            serviceType = extra.serviceTypeThatRequireIdentityVerificationCheck,
            coroutineScope = viewModelScope,
            loadingStateHandler = DriverServiceUiStateHandler.LoadingStateHandler { updateLoadingState(it) },
            errorStateHandler = DriverServiceUiStateHandler.ErrorStateHandler {
                updateErrorState(it.errorEntity, false, true)
            }
        )
    }

    fun updateConfirmBtnState(isEnabled: Boolean) {
        _uiState.update { it.copy(confirmBtnState = isEnabled) }
    }

    fun navigateToChangeMobileScreen(navController: NavController, extra: OnBoardingExtra) {
        OnBoardingChangeMobileScreenRoute.navigateTo(navController, extra)
    }
}
