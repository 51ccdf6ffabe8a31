/*
 * Wraps CommonScreen with a screen title, back button, loading and error handling, and an optional
 * info icon that opens a service-info bottom sheet. The error and loading parameters default to
 * fields of the given CommonUiState, so callers can pass one state object or override single
 * values. A remembered flag links the info icon's click to the sheet's dismiss callback.
 */
package com.cysaria.common.components.temp.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.cysaria.common.R
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet

/**
 * Parameter defaults are evaluated in order, so state must come before the values read from it; an
 * explicitly passed value overrides the matching state field. userNotLoggedIn is always passed as
 * true, whatever the inputs.
 */
@Composable
fun TempFeatureCommonScreen(
    showBackButton: Boolean = false,
    title: String = "Screen Title",
    subtitle: String? = null,
    onClickBackButton: () -> Unit,
    showBottomBar: Boolean = false,
    state: CommonUiState = CommonUiState(),
    showInfoIcon: Boolean = false,
    infoSheetType: InfoSheetType? = null,
    showErrorBottomSheet: Boolean = state.isShowErrorBottomSheet,
    showErrorLayout: Boolean = state.isShowErrorLayout,
    onRetry: () -> Unit = state.onRetry,
    errorEntity: ErrorEntity? = state.errorEntity,
    onResetIsShowErrorBottomSheet: () -> Unit,
    isLoading: Boolean = state.isLoading,
    backgroundColor: Color = RtaOneTheme.colors.background,
    containerColor: Color = Color.Transparent,
    content: @Composable BoxScope.() -> Unit,
) {
    // Uses remember rather than rememberSaveable, so the sheet's open state is reset when the
    // activity is recreated. It becomes true on an info click and false on dismiss.
    var showServiceInfoBottomSheet by remember { mutableStateOf(false) }
    // Passes a drawable resource id, or null when the icon is turned off.
    val infoIcon = if (showInfoIcon) R.drawable.ic_info_with_background else null
    CommonScreen(
        title = title,
        subTitle = subtitle,
        showBackButton = showBackButton,
        showInfoIcon = infoIcon,
        onInfoClick = { showServiceInfoBottomSheet = true },
        onBackButtonClick = onClickBackButton,
        backgroundColor = backgroundColor,
        containerColor = containerColor,
        showErrorBottomSheet = showErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        showErrorLayout = showErrorLayout,
        retryUpdateProfileCall = onRetry,
        errorEntity = errorEntity,
        userNotLoggedIn = true,
        showBottomBar = showBottomBar,
        isLoading = isLoading,
        bottomSheet = {
            if (infoSheetType != null) {
                // The sheet is composed only when infoSheetType is non-null, and isSheetOpen
                // decides whether it shows.
                ServiceInfoBottomSheet(
                    infoSheetType = infoSheetType,
                    isSheetOpen = showServiceInfoBottomSheet,
                    onDismiss = { showServiceInfoBottomSheet = false }
                )
            }
        },
        content = content
    )
}

/**
 * Uses the default title and an empty CommonUiState.
 */
@Preview(showBackground = true)
@Composable
private fun ScreenTest_GuestMode_Preview() {
    TempFeatureCommonScreen(
        subtitle = "Identity Verification",
        onClickBackButton = {},
        showBottomBar = true,
        onResetIsShowErrorBottomSheet = {},
        content = {}
    )
}

/**
 * Differs from the previous preview only in its subtitle and in hiding the bottom bar.
 */
@Preview(showBackground = true)
@Composable
private fun ScreenTest_LoggedIn_Preview() {
    TempFeatureCommonScreen(
        subtitle = "License Information",
        onClickBackButton = {},
        showBottomBar = false,
        onResetIsShowErrorBottomSheet = {},
        content = {}
    )
}
