/*
 * Opens the common OTP verification screen and carries its input and result through saved values
 * on the navigation back stack. A caller runs navigateTo, which stores an OtpFeatureExtra on its
 * own entry before navigating. The destination reads that extra from the previous entry. On
 * success the screen writes an OtpValidationResult under RESULT_EXTRA_SUCCESS and navigates back.
 * The caller observes that result with collectResultAsStateFlow and clears it with
 * resetTheSuccessResult.
 */
package com.cysaria.common.navigation.otp

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.otpverification.common.OtpFeatureExtra
import com.cysaria.common.otpverification.common.OtpValidationResult
import com.cysaria.common.otpverification.common.ui.CommonOtpVerificationScreen
import com.cysaria.common.utils.NavControllerUtils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object CommonOtpVerificationScreenRoute {
    private const val ROUTE = "common_otp_verification_screen"
    const val destination = ROUTE
    private const val ARG_EXTRA = "extra"

    private const val RESULT_EXTRA_SUCCESS = "result_extra_success"

    fun navigateTo(
        navController: NavController,
        extra: OtpFeatureExtra,
    ) {
        // The extra must be stored before navigate, because getArg reads it from the previous
        // entry, which is this caller's entry only once the new screen is on top.
        NavControllerUtils.setValueInCurrentBackStack(navController,ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    /**
     * The flow starts at null; if the helper yields no flow, one that stays null is returned
     * instead.
     */
    fun collectResultAsStateFlow(navController: NavController): StateFlow<OtpValidationResult?> {
        return with(NavControllerUtils) {
            navController.collectResultAsStateFlow<OtpValidationResult?>(
                key = RESULT_EXTRA_SUCCESS,
                initialValue = null
            )
        } ?: MutableStateFlow<OtpValidationResult?>(null).asStateFlow()
    }

    fun resetTheSuccessResult(navController: NavController){
        // Writes null under the same key the result flow reads, so the caller's flow goes back to
        // null.
        NavControllerUtils.setValueInCurrentBackStack<OtpValidationResult?>(navController, RESULT_EXTRA_SUCCESS,null)
    }

    internal fun NavGraphBuilder.addCommonOtpVerificationScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(ROUTE) {
            val currNavHostController: NavHostController by rememberUpdatedState(navController)
            val onClickBackButton: () -> Unit = { currNavHostController.navigateUp() }
            // Sends the result under the key that collectResultAsStateFlow watches.
            val onClickNextButton: (OtpValidationResult) -> Unit = { otpValidationResult ->
                with(NavControllerUtils) { currNavHostController.setResultAndNavigateBack(RESULT_EXTRA_SUCCESS, otpValidationResult) }
            }
            // Nothing is shown when the caller did not leave an extra on the back stack
            val extra = getArg(currNavHostController) ?: return@composable
            CommonOtpVerificationScreen(
                extra = extra,
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton
            )
        }
    }

    private fun getArg(
        navController: NavController,
    ): OtpFeatureExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack<OtpFeatureExtra>(navController, ARG_EXTRA)
    }
}
