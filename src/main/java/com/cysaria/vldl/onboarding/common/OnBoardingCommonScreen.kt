/*
 * Wraps CommonScreen for onboarding steps and passes its parameters straight through. The
 * error-sheet, error-layout, retry, error-entity and loading parameters default to fields of the
 * given CommonUiState, so a caller can pass the whole state or override single values. The toolbar
 * info icon and ServiceInfoBottomSheet are linked by one remembered flag: tapping the icon sets it
 * and dismissing the sheet clears it.
 */
package com.cysaria.vldl.onboarding.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.ui.theme.Color_F6F6F6
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.vldl.R

/**
 * The state-based defaults are read from the `state` argument of this call, so passing a new state
 * changes them unless the caller also passes that field explicitly.
 */
@Composable
fun OnBoardingCommonScreen(
    title: String? = stringResource(R.string.step_identify_title),
    subtitle: String? = null,
    onClickBackButton: () -> Unit,
    showBackButton: Boolean = false,
    state: CommonUiState = CommonUiState(),
    onClick: () -> Unit = {},
    showErrorBottomSheet: Boolean = state.isShowErrorBottomSheet,
    showErrorLayout: Boolean = state.isShowErrorLayout,
    onRetry: () -> Unit = state.onRetry,
    errorEntity: ErrorEntity? = state.errorEntity,
    isLoading: Boolean = state.isLoading,
    items: List<String> = listOf(),
    showInfoIcon: Boolean = false,
    infoSheetType: InfoSheetType? = null,
    backgroundColor: Color = Color.White,
    content: @Composable BoxScope.() -> Unit
) {
    // Kept across recompositions but local to this screen. The toolbar icon opens the sheet and
    // the sheet's dismiss callback closes it.
    var showServiceInfoBottomSheet by remember { mutableStateOf(false) }
    // A null icon means CommonScreen gets no toolbar end icon, so the info sheet can't be opened.
    val icons = if (showInfoIcon) {
        com.cysaria.common.R.drawable.ic_info_with_background
    } else null
    // A null title becomes an empty screen title. onClick is used as the callback that resets the
    // error bottom sheet.
    CommonScreen(
        screenTitle = title ?: "",
        stepTitle = subtitle,
        toolbarEndIcon = icons,
        onToolbarEndIconClicked = { showServiceInfoBottomSheet = true },
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = showErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onClick,
        isShowErrorLayout = showErrorLayout,
        errorEntity = errorEntity,
        onRetryButtonClicked = onRetry,
        listErrorMessage = items,
        containerColor = backgroundColor,
        showLoader = isLoading,
        otherBottomSheetContent = {
            infoSheetType?.let {
                // The sheet is composed only when infoSheetType is non-null; with the icon shown
                // but no type, a tap sets the flag but no sheet appears.
                ServiceInfoBottomSheet(
                    infoSheetType = it,
                    isSheetVisible = showServiceInfoBottomSheet,
                    onSheetDismissed = { showServiceInfoBottomSheet = false }
                )
            }
        }, content = content
    )
}

@Preview(showBackground = true)
@Composable
private fun Screen_Preview() {
    // Shows the info-icon variant on a light grey background with empty content.
    OnBoardingCommonScreen(
        title = "Identity Verification",
        onClickBackButton = { },
        showInfoIcon = true,
        infoSheetType = InfoSheetType.RenewVehicleLicense,
        content = {},
        backgroundColor = Color_F6F6F6
    )
}
