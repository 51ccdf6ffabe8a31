/*
 * Builds the guest-mode fines screen frame: a top bar with back and info icons above the screen
 * content. Back pops the navigation stack. The info icon sets the shared showWebViewSheet flag,
 * which the caller owns and reads. The content slot reads viewState on each recomposition and
 * passes it, with the view model and the openSheet callback, to ScreenContent.
 */
package com.cysaria.services.fines.guest

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.ui.theme.Color_F6F6F6
import com.cysaria.services.R

class FinesGuestModeScaffold(
    private val viewState: State<FinesGuestModeState>,
    private val showWebViewSheet: MutableState<Boolean>,
    private val navController: NavController,
    private val viewModel: FinesGuestModeScreenVM,
    private val openSheet: (GuestModeBottomSheet) -> Unit,
) {
    /**
     * As an operator invoke, the instance is called like a composable function inside the caller's
     * composition.
     */
    @Composable
    operator fun invoke() {
        Scaffold(
            topBar = {
                // The info sheet can only be opened once loading has finished
                val onInfo = remember(viewState, showWebViewSheet) {
                    {
                        // viewState.value is read when the icon is clicked, not when the lambda is
                        // remembered, so the check sees the latest loading flag even though the
                        // lambda stays stable across recompositions.
                        if (!viewState.value.isLoading) {
                            showWebViewSheet.value = true
                        }
                    }
                }

                RtaTopBarWithLeftAndRightIcon(
                    height = 56.dp,
                    title = stringResource(R.string.services_sub_fines_pay_another_fines),
                    leftIcon = com.cysaria.common.R.drawable.ic_back,
                    onNavigationUp = { navController.popBackStack() },
                    rightIcon = com.cysaria.common.R.drawable.ic_info_with_background,
                    rightAction = onInfo
                )
            },
            content = {
                val state = viewState.value
                ScreenContent(viewModel, state, openSheet)
            },
            backgroundColor = Color_F6F6F6,
        )
    }
}
