/*
 * Top bar for the OTP screen, built on RTATopAppbarTitleWithBackAndClose. The back button runs
 * LaunchNavigateUp, which navigates up after a short delay. The right-side cancel text runs
 * CancelWhenNotLoading.
 */
package com.cysaria.verification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.cysaria.common.components.RTATopAppbarTitleWithBackAndClose
import com.cysaria.common.ui.theme.color_F5F5F5
import kotlinx.coroutines.CoroutineScope

internal class TopAppBarContent(
    private val screenTitleId: Int,
    private val coroutineScope: CoroutineScope,
    private val controller: SoftwareKeyboardController?,
    private val navController: NavController,
    private val viewModel: ForgotModuleOtpVerificationViewModel,
    private val viewState: State<ForgotModuleOtpVerificationState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
    // Strings are resolved inside the composable because stringResource needs a composition;
    // screenTitleId must be a valid string resource id.
    val cancelTxt = stringResource(id = com.cysaria.common.R.string.common_cancel)
    // New callback objects are built on each recomposition, all sharing the same scope, keyboard
    // controller and view state.
    RTATopAppbarTitleWithBackAndClose(
        onNavigationUp = LaunchNavigateUp(coroutineScope, controller, navController),
        rightText = cancelTxt,
        rightAction = CancelWhenNotLoading(controller, viewModel, viewState),
        backgroundColor = color_F5F5F5,
        title = stringResource(id = screenTitleId)
    )
}
}
