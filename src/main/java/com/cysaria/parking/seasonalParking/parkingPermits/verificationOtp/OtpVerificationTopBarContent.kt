/*
 * Builds the OTP screen's top app bar with a localized title, a back arrow and a cancel action on
 * the right. Back runs in the supplied coroutine scope: after a 200 ms pause it hides the soft
 * keyboard, if a controller exists, and then navigates up. Cancel acts only while the view state
 * is not loading. It hides the keyboard and then notifies the view model through cancelClicked.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.verificationOtp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.cysaria.common.R as CommonR
import com.cysaria.common.components.RTATopAppbarTitleWithBackAndClose
import com.cysaria.common.ui.theme.color_F5F5F5
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
internal fun OtpVerificationTopBarContent(
    screenTitleId: Int,
    coroutineScope: CoroutineScope,
    controller: SoftwareKeyboardController?,
    navController: NavController,
    viewModel: OtpVerificationViewModel,
    viewState: OtpVerificationState
) {
    RTATopAppbarTitleWithBackAndClose(
        rightText = stringResource(id = CommonR.string.common_cancel),
        title = stringResource(id = screenTitleId),
        onNavigationUp = {
            coroutineScope.launch {
                // Short pause before hiding the keyboard and leaving the screen
                delay(200L)
                controller?.hide()
                // This runs after hide in the same coroutine, so the keyboard is dismissed before
                // the screen leaves.
                navController.navigateUp()
            }
        },
        rightAction = {
            if (viewState.loading.not()) {
                // Taps while loading do nothing; with a null controller only the view model is
                // notified.
                controller?.hide()
                viewModel.cancelClicked()
            }
        }
    )
}
