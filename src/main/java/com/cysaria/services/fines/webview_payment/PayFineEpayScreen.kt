/*
 * Composes the fine payment screen around a web view, inside a loader driven by the view model's
 * UI state. The view model gets the nav controller and arguments on first composition, and back
 * presses go to it rather than popping the screen. The verification sheet follows a flag in the
 * state, while the error sheet has its own saveable flag that is raised when the state reports a
 * remote error.
 */
package com.cysaria.services.fines.webview_payment

import android.webkit.WebView
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.ServicesFinePaymentArguments
import com.cysaria.common.ui.theme.pure_white_color

@Composable
fun PayFineEpayScreen(
    viewModel: PayFineEpayViewModel,
    navController: NavController,
    arguments: ServicesFinePaymentArguments
) {
    val context = LocalContext.current
    var webView: WebView? = null
    val state = viewModel.uiState.collectAsState()
    // This uses remember, not rememberSaveable, so after the activity is recreated the flag starts
    // false again and setController runs again.
    val hasInit = remember {
        mutableStateOf(false)
    }
    val isErrorSheetVisible = rememberSaveable {
        mutableStateOf(false)
    }
    val shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp
    )
    val loaderVisibility = rememberSaveable {
        mutableStateOf(false)
    }
    BackPressHandler {
        navigateBack(viewModel, arguments)
    }
    // The effect is keyed on the flag, so setting it true restarts the effect once; the guard
    // below makes that second run do nothing.
    LaunchedEffect(
        key1 = hasInit.value
    ) {
        if (!hasInit.value) {
            viewModel.setController(navController, arguments)
            hasInit.value = true
        }
    }
    CustomLoaderComponent(
        state = state.value.loader,
    ) {
        // Dismissing is a no-op, so this sheet hides only when showVerificationSheet turns false
        // in the UI state.
        ModalSheet(
            isSheetVisible = state.value.showVerificationSheet,
            onDismissRequest = { },
            showDragHandle = true,
            sheetShape = shape,
            sheetElevation = 0.dp,
            sheetColor = pure_white_color,
            content = {
                AddAmountVerificationSheet(
                    viewModel = viewModel,
                )
            }
        )
        CustomLoaderComponent(
            state = state.value.loader
        ){

            PayFineWebView(
                viewModel = viewModel,
                arguments = arguments,
                context = context,
                setWebView = {
                    webView = it
                },
                loaderVisibility = loaderVisibility
            )
        }
        // Visibility is local to the screen, and the dismiss callback is the only place that
        // lowers it.
        ModalSheet(
            isSheetVisible = isErrorSheetVisible.value,
            onDismissRequest = {
                isErrorSheetVisible.value = false
            },
            sheetShape = shape,
            sheetColor = pure_white_color,
            content = {
                OstrichErrorBottomSheet(
                    errorText = state.value.errorMsg,
                    shouldHaveBackgroundColor = false,
                    isErrorFromRemote = state.value.isRemoteErrorSheetVisible
                )
            }
        )
        // This runs on every composition. When the state flags a remote error, it opens the error
        // sheet and clears the view model's flag.
        OpenErrorSheet (
            openSheet = {
                isErrorSheetVisible.value = true
            },
            isVisible =  state.value.isRemoteErrorSheetVisible,
            reset = {
                viewModel.isRemoteErrorSheetVisible = false
            }
        )
    }
}

// Opens the error sheet once a remote error is flagged, then clears the flag.
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit  = {}
) {
    // A null or false flag does nothing.
    if (isVisible == true) {
        openSheet()
        reset()
    }
}

/**
 * Handles a back press by storing the arguments and asking the view model to show its info sheet;
 * no navigation happens here.
 */
private fun navigateBack(
    viewModel: PayFineEpayViewModel,
    arguments: ServicesFinePaymentArguments
) {
    viewModel.setArguments(arguments)
    viewModel.showInfoSheet()
}
