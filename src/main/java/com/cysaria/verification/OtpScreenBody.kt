/*
 * Scaffold body for the OTP screen. It configures the view model with the flow type, email flag,
 * arguments and NavController, then renders OtpVerificationScreenContent with the current state.
 * The padding values are not applied.
 */
package com.cysaria.verification

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.cysaria.common.dao.OtpVerificationArguments
import kotlinx.coroutines.CoroutineScope

internal class OtpScreenBody(
    private val viewModel: ForgotModuleOtpVerificationViewModel,
    private val arguments: OtpVerificationArguments,
    private val navController: NavController,
    private val coroutineScope: CoroutineScope,
    private val viewState: State<ForgotModuleOtpVerificationState>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(
        it: PaddingValues,
    ){
        // These setters sit directly in the composable body, so they run again on each
        // recomposition.
        viewModel.setFlowType(arguments.flowType, arguments.isEmailVerification)
        viewModel.setOtpVerification(
            arguments,
            navController
        )

        // Reading viewState.value here subscribes this body to the state, so each new state
        // recomposes it.
        OtpVerificationScreenContent(
            arguments.isEmailVerification,
            viewState.value,
            CommonEventHandler(viewModel),
            viewModel,
            coroutineScope
        )
    }
}
