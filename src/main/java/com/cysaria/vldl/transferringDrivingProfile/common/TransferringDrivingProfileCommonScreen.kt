/*
 * Wraps CommonScreen with the transferring-driving-profile title and a toolbar info icon that
 * opens a service info bottom sheet, and adds small layout helpers. Error, retry and loading
 * values default to fields of the passed CommonUiState, so a caller can hand over one state object
 * or override single values. The info sheet's visibility is local remembered state: the toolbar
 * icon sets it to true and dismissing the sheet sets it to false. The row helpers leave out rows
 * whose value is null or empty.
 */
package com.cysaria.vldl.transferringDrivingProfile.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.RowTextItem
import com.cysaria.common.components.RowTextItemWeighted
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet

/**
 * Each error and loading default reads from commonUiState, which Kotlin allows because a default
 * value may refer to parameters declared before it.
 */
@Composable
fun TransferringDrivingProfileCommonScreen(
    hideToolbar: Boolean = false,
    stepTitle: String?,
    onClickBackButton: () -> Unit,
    isIdentityVerificationStep: Boolean = false,
    commonUiState: CommonUiState = CommonUiState(),
    isShowErrorBottomSheet: Boolean = commonUiState.isShowErrorBottomSheet,
    isShowErrorLayout: Boolean = commonUiState.isShowErrorLayout,
    onRetryButtonClicked: () -> Unit = commonUiState.onRetry,
    errorEntity: ErrorEntity? = commonUiState.errorEntity,
    onResetIsShowErrorBottomSheet: () -> Unit,
    showLoader: Boolean = commonUiState.isLoading,
    content: @Composable BoxScope.() -> Unit
) {
    // Held with remember, so the flag survives recomposition but is rebuilt as false whenever this
    // composable leaves and re-enters the composition.
    val showServiceInfoBottomSheet = remember { mutableStateOf(false) }

    // Both sheet lambdas are remembered and keyed on the state holder, so each recomposition
    // passes the same lambda instances rather than new ones.
    CommonScreen(
        screenTitle = stringResource(R.string.title_apply_for_transferring_driving_profile),
        stepTitle = stepTitle,
        hideToolbar = hideToolbar,
        toolbarEndIcon = R.drawable.ic_info_with_background,
        onToolbarEndIconClicked = remember(showServiceInfoBottomSheet) { { showServiceInfoBottomSheet.value = true } },
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        isShowErrorLayout = isShowErrorLayout,
        onRetryButtonClicked = onRetryButtonClicked,
        errorEntity = errorEntity,
        showLoader = showLoader,
        otherBottomSheetContent = {
            ServiceInfoBottomSheet(
                infoSheetType = InfoSheetType.TransferringDrivingProfile,
                isSheetVisible = showServiceInfoBottomSheet.value,
                onSheetDismissed = remember(showServiceInfoBottomSheet) { { showServiceInfoBottomSheet.value = false } }
            )
        },
        content = content
    )
}

@Composable
fun Space(size: Dp = 10.dp) {
    // Adds only vertical space, 10.dp when no size is given.
    Spacer(modifier = Modifier.height(size))
}


@Composable
fun MyRowTextItemWeighted(title: String, value: String?) {
    // A null or "" value renders nothing, while " " still renders because only emptiness is
    // checked.
    if (!value.isNullOrEmpty()) {
        RowTextItemWeighted(title, value)
    }
}

@Composable
fun MyRowTextItem(title: String, value: String?) {
    // Same null-or-empty filter as above, using the unweighted row.
    if (!value.isNullOrEmpty()) {
        RowTextItem(title, value)
    }
}

@Preview
@Composable
private fun ScreenTest_GuestMode_Preview() {
    // Previews rely on the default CommonUiState and differ only in step title and the
    // identity-verification flag.
    TransferringDrivingProfileCommonScreen(
        stepTitle = "Identity Verification",
        onClickBackButton = {},
        isIdentityVerificationStep = true,
        onResetIsShowErrorBottomSheet = {},
        content = {}
    )
}

@Preview
@Composable
private fun ScreenTest_LoggedIn_Preview() {
    TransferringDrivingProfileCommonScreen(
        stepTitle = "License Information",
        onClickBackButton = {},
        isIdentityVerificationStep = false,
        onResetIsShowErrorBottomSheet = {},
        content = {}
    )
}
