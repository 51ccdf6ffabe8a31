/*
 * Builds a Compose screen that loads its data through a Hilt-provided view model and shows
 * placeholder content above back and continue buttons. TempFeatureScreen collects the view model's
 * UI state, wraps view-model calls and navigation lambdas in a ScreenCallbacks object, and passes
 * both to ScreenContent. ScreenContent hands the common state and the error-sheet reset to
 * TempFeatureCommonScreen, then nests MainScreenContent inside it.
 */
package com.cysaria.common.components.temp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithContinueAndBack
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.components.temp.common.TempFeatureCommonScreen
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime

@Composable
fun TempFeatureScreen(extra: TempFeatureScreenExtra, onClickBackButton: () -> Unit, onClickNextButton: () -> Unit) {
    val viewModel = hiltViewModel<TempFeatureViewModel>()
    // collectAsState recomposes the screen each time uiState emits a new value.
    val uiState by viewModel.uiState.collectAsState()
    val screenCallbacks = object : ScreenCallbacks {
        override val onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet
        override val onClickBackButton = onClickBackButton
        // Continue does not navigate by itself: the caller's lambda goes to callTempRequest
        // together with guestLicensingAuth.
        override val onClickNextButton = {
            viewModel.callTempRequest(extra.guestLicensingAuth, onClickNextButton)
        }
    }

    // Loads the screen data once, on first composition.
    LaunchedEffectOneTime {
        viewModel.getTempScreenData(extra.guestLicensingAuth)
    }

    ScreenContent(extra, uiState, screenCallbacks)
}

@Composable
private fun ScreenContent(
    extra: TempFeatureScreenExtra,
    state: TempFeatureUiState,
    screenCallbacks: ScreenCallbacks
) {
    TempFeatureCommonScreen(
        stepTitle = "Temp Step Title",
        onClickBackButton = screenCallbacks.onClickBackButton,
        commonUiState = state.commonUiState,
        onResetIsShowErrorBottomSheet = screenCallbacks.onResetIsShowErrorBottomSheet
    ) {
        // Only extra and the callbacks reach the inner content; the UI state is used only by the
        // common wrapper.
        MainScreenContent(extra, screenCallbacks)
    }
}

@Composable
private fun MainScreenContent(
    extra: TempFeatureScreenExtra,
    callbacks: ScreenCallbacks
) {
    Column(
        modifier = Modifier.padding(top = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .weight(1F)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Content",
                style = RtaOneTheme.typography.bodyBold
            )
        }

        BottomActionsHorizontalWithContinueAndBack(
            isNavigationBackVisible = true,
            onClickBackButton = callbacks.onClickBackButton,
            onClickNextButton = callbacks.onClickNextButton
        )
    }
}

@Preview
@Composable
private fun ScreenTest_Preview() {
    // The preview calls ScreenContent directly, with no view model. It uses a null auth value,
    // default state and test callbacks from CommonScreenCallbacks.
    ScreenContent(
        extra = TempFeatureScreenExtra(null),
        state = TempFeatureUiState(),
        screenCallbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>()
    )
}
