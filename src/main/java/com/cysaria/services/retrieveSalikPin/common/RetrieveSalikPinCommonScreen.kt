/*
 * Wraps CommonScreen with the title and defaults for the Salik retrieve-account-and-PIN flow.
 * Screens supply the back action and content, and may pass a CommonUiState. The error, retry and
 * loading inputs default to that state, but each can be overridden on its own. The composable
 * keeps its own flag for the service info bottom sheet: tapping the toolbar info icon sets it, and
 * dismissing the sheet clears it.
 */
package com.cysaria.services.retrieveSalikPin.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet

/**
 * Kotlin evaluates defaults after earlier parameters, so the state-based defaults read whichever
 * CommonUiState the caller passed. A null title is shown as an empty string through orEmpty.
 */
@Composable
fun RetrieveSalikPinCommonScreen(
    showBackButton: Boolean = false,
    title: String? = stringResource(com.cysaria.common.R.string.title_salik_retrieve_account_and_pin),
    subtitle: String? = null,
    onClickBackButton: () -> Unit,
    state: CommonUiState = CommonUiState(),
    showInfoIcon: Boolean = false,
    infoSheetType: InfoSheetType? = null,
    showErrorBottomSheet: Boolean = state.isShowErrorBottomSheet,
    showErrorLayout: Boolean = state.isShowErrorLayout,
    onRetry: () -> Unit = state.onRetry,
    errorEntity: ErrorEntity? = state.errorEntity,
    onDismissError: () -> Unit = {},
    isLoading: Boolean = state.isLoading,
    backgroundColor: Color = RtaOneTheme.colors.background,
    topBarColor: Color = Color.Transparent,
    content: @Composable BoxScope.() -> Unit
) {
    // remember keeps the sheet flag across recompositions but not across configuration changes.
    val showServiceInfoBottomSheet = remember { mutableStateOf(false) }

    CommonScreen(
        screenTitle = title.orEmpty(),
        stepTitle = subtitle,
        toolbarEndIcon = if (showInfoIcon) com.cysaria.common.R.drawable.ic_info_with_background else null,
        onToolbarEndIconClicked = { showServiceInfoBottomSheet.value = true },
        toolbarBackgroundColor = topBarColor,
        onClickBackButton = onClickBackButton,
        containerColor = backgroundColor,
        content = content,
        isShowErrorBottomSheet = showErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onDismissError,
        isShowErrorLayout = showErrorLayout,
        onRetryButtonClicked = onRetry,
        errorEntity = errorEntity,
        showLoader = isLoading,
        otherBottomSheetContent = {
            if (infoSheetType != null) {
                // The sheet is composed only when infoSheetType is non-null. If showInfoIcon is
                // true and infoSheetType is null, tapping the icon sets the flag, but no sheet
                // appears.
                ServiceInfoBottomSheet(
                    infoSheetType = infoSheetType,
                    isSheetVisible = showServiceInfoBottomSheet.value,
                    onSheetDismissed = {
                        showServiceInfoBottomSheet.value = false
                    },
                )
            }

        }
    )
}

@Preview
@Composable
private fun ScreenTest_Preview() {
    // Relies on the default title and an empty CommonUiState, so no loader or error is shown.
    RetrieveSalikPinCommonScreen(
        subtitle = "Step Title",
        onClickBackButton = {},
        content = {

        },
        onDismissError = {}
    )
}
