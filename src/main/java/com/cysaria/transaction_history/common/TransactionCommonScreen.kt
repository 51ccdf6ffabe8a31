/*
 * Wraps the shared CommonScreen for transaction history pages, passing loading, error and retry
 * values from a CommonUiState and adding an optional info sheet. Tapping the toolbar end icon sets
 * a remembered flag that ServiceInfoBottomSheet reads as its visibility, and dismissing the sheet
 * clears it.
 */
package com.cysaria.transaction_history.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.cysaria.common.R
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet

@Composable
fun TransactionCommonScreen(
    showNavigationIcon: Boolean,
    title: String = "",
    subtitle: String? = null,
    onBackClick: () -> Unit = {},
    state: CommonUiState = CommonUiState(),
    showInfoIcon: Boolean = false,
    type: InfoSheetType? = null,
    onResetIsShowErrorBottomSheet: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // Kept with remember, so the sheet's open state survives recomposition but starts closed each
    // time this screen enters composition.
    val showServiceInfoBottomSheet = remember { mutableStateOf(false) }

    CommonScreen(
        screenTitle = title,
        stepTitle = subtitle,
        toolbarEndIcon = if (showInfoIcon) R.drawable.ic_info_with_background else null,
        onClickBackButton = onBackClick,
        onToolbarEndIconClicked = { showServiceInfoBottomSheet.value = true },
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        isShowErrorLayout = state.isShowErrorLayout,
        onRetryButtonClicked = state.onRetry,
        errorEntity = state.errorEntity,
        showLoader = state.isLoading,
        content = content,
        otherBottomSheetContent = {
            if (type != null) {
                // Composed only when a type is given; with showInfoIcon true and type null,
                // tapping the icon sets the flag but no sheet appears.
                ServiceInfoBottomSheet(
                    infoSheetType = type,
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
    // Relies on defaults elsewhere, so the preview shows an untitled screen with no info icon.
    TransactionCommonScreen(showNavigationIcon = true, onBackClick = {}, onResetIsShowErrorBottomSheet = {}, content = {})
}
