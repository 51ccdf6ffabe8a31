package com.cysaria.vldl.renewVehicleLicense.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.vldl.R

/**
 * A null screenTitle is passed on as an empty string, so callers can hide the title by passing
 * null; omitting the argument shows the renew-vehicle service title.
 */
@Composable
fun RenewVehicleRegistrationCommonScreen(
    screenTitle: String? = stringResource(R.string.title_renew_vehicle_service),
    stepTitle: String? = null,
    onClickBackButton: () -> Unit,

    isIdentityVerificationStep: Boolean = false,

    isShowErrorBottomSheet: Boolean = false,
    onResetIsShowErrorBottomSheet: () -> Unit = {},
    isShowErrorLayout: Boolean = false,
    onRetryButtonClicked: () -> Unit = {},
    errorEntity: ErrorEntity? = null,
    showLoader: Boolean = false,
    listErrorViolations: List<String> = listOf(),

    containerColor: Color = Color.White,
    content: @Composable BoxScope.() -> Unit,
) {
    // The info-sheet visibility lives here rather than in the caller, so every renew-vehicle step
    // gets the info icon and sheet without wiring state; it is remembered per composition and
    // resets to hidden when the screen leaves composition.
    val showServiceInfoBottomSheet = remember { mutableStateOf(false) }

    // The top bar stays white regardless of containerColor, so a grey body such as color_F6F6F6
    // still sits under a white bar.
    CommonScreen(
        toolbarBackgroundColor = Color.White,
        screenTitle = screenTitle ?: "",
        stepTitle = stepTitle,
        toolbarEndIcon = com.cysaria.common.R.drawable.ic_info_with_background,
        onToolbarEndIconClicked = { showServiceInfoBottomSheet.value = true },
        onClickBackButton = onClickBackButton,
        containerColor = containerColor,
        isShowErrorBottomSheet = isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        isShowErrorLayout = isShowErrorLayout,
        onRetryButtonClicked = onRetryButtonClicked,
        errorEntity = errorEntity,
        listErrorMessage = listErrorViolations,
        showLoader = showLoader,
        otherBottomSheetContent = {
            ServiceInfoBottomSheet(
                infoSheetType = InfoSheetType.RenewVehicleLicense,
                isSheetVisible = showServiceInfoBottomSheet.value,
                onSheetDismissed = { showServiceInfoBottomSheet.value = false },
            )
        },
        content = content,
    )
}

@Composable
@PreviewLightDark
private fun RenewVehicleRegistrationCommonScreen_Preview() {
    // Uses the identity-verification step flag with a grey container to preview that layout in
    // light and dark themes.
    RenewVehicleRegistrationCommonScreen(
        screenTitle = "",
        stepTitle = "Identity Verification",
        onClickBackButton = {},
        isIdentityVerificationStep = true,
        containerColor = color_F6F6F6,
        content = {},
    )
}
