/*
 * Wraps the shared CommonScreen for the black-point fines flow and adds a toolbar info icon that
 * opens a fines service-info bottom sheet. Error, loader and retry parameters default to fields of
 * the passed CommonUiState, so a caller can hand over the whole state object or override single
 * values.
 */
package com.cysaria.services.fines.blackpoint.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource

import com.cysaria.common.R
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet

/**
 * Kotlin evaluates defaults left to right, which is why the error and loader defaults can read
 * commonUiState declared above them. A null title becomes an empty string, and null retry or reset
 * callbacks become no-op lambdas.
 */
@Composable
internal fun BlackPointFinesCommonScreen(
    screenTitle: String? = stringResource(id = R.string.title_fines_inquiry_and_payment),
    hideToolbar: Boolean = false,
    stepTitle: String? = null,
    onClickBackButton: () -> Unit,
    commonUiState: CommonUiState = CommonUiState(),
    isShowErrorBottomSheet: Boolean = commonUiState.isShowErrorBottomSheet,
    isShowErrorLayout: Boolean = commonUiState.isShowErrorLayout,
    onRetryButtonClicked: (() -> Unit)? = commonUiState.onRetry,
    errorEntity: ErrorEntity? = commonUiState.errorEntity,
    onResetIsShowErrorBottomSheet: (() -> Unit)? = {},
    showLoader: Boolean = commonUiState.isLoading,
    content: @Composable BoxScope.() -> Unit,
) {

    // Plain remember means the sheet's open state is lost if this composable leaves composition or
    // the activity is recreated.
    var showServiceInfoBottomSheet by remember { mutableStateOf(false) }

    // The info sheet is always passed in; showServiceInfoBottomSheet only toggles its visibility,
    // set true by the icon and false on dismiss.
    CommonScreen(
        screenTitle = screenTitle.orEmpty(),
        stepTitle = stepTitle,
        hideToolbar = hideToolbar,
        toolbarEndIcon = R.drawable.ic_info_with_background,
        onToolbarEndIconClicked = {
            showServiceInfoBottomSheet = true
        },
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet ?: {},
        isShowErrorLayout = isShowErrorLayout,
        onRetryButtonClicked = onRetryButtonClicked ?: {},
        errorEntity = errorEntity,
        showLoader = showLoader,
        otherBottomSheetContent = {
            ServiceInfoBottomSheet(
                infoSheetType = InfoSheetType.Fines,
                isSheetVisible = showServiceInfoBottomSheet,
                onSheetDismissed = { showServiceInfoBottomSheet = false }
            )
        },
        content = content
    )
}

@ScreenPreview
@Composable
private fun ScreenTest_Preview() {
    // Relies on defaults for the title resource and CommonUiState, with empty content.
    BlackPointFinesCommonScreen(
        stepTitle = "License Information",
        onClickBackButton = {}
    ) {
    }
}
