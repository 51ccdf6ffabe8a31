/*
 * Wraps the shared CommonScreen with this flow's defaults: a certificates header title, a light
 * grey container, a white toolbar and a "cannot proceed" error title. The error, loader and retry
 * values pass straight through, so the caller owns those flags and must clear the error sheet flag
 * through onResetIsShowErrorBottomSheet. The two previews render the screen with different step
 * titles.
 */
package com.cysaria.vldl.vehicle_license_certificate.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.cysaria.common.R
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.ui.theme.color_F6F6F6

/**
 * The defaults that call stringResource are read during composition, so they follow the current
 * locale. stepTitle, onClickBackButton and content have no defaults and must always be supplied.
 */
@Composable
fun VehicleLicenseCertificateCommonScreen(
    screenTitle: String = stringResource(R.string.vl_certificates_screen_header_title),
    stepTitle: String?,
    onClickBackButton: () -> Unit,
    isIdentityVerificationStep: Boolean = false,
    isShowErrorBottomSheet: Boolean = false,
    onResetIsShowErrorBottomSheet: () -> Unit = {},
    isShowErrorLayout: Boolean = false,
    onRetryButtonClicked: () -> Unit = {},
    errorEntity: ErrorEntity? = null,
    showLoader: Boolean = false,
    toolbar: Color = Color.White,
    containerColor: Color = color_F6F6F6,
    errorTitle: String = stringResource(R.string.vl_cannot_proceed),
    listErrorMessage: List<String>? = null,
    content: @Composable BoxScope.() -> Unit
) {
    // Remembered so the flag survives recomposition. In this function, tapping the toolbar end
    // icon only ever sets it to true.
    var showServiceInfoBottomSheet by remember { mutableStateOf(false) }

    // The content lambda is passed on unchanged, so it runs inside CommonScreen's BoxScope.
    CommonScreen(
        screenTitle = screenTitle,
        stepTitle = stepTitle,
        toolbarEndIcon = R.drawable.ic_info_with_background,
        onToolbarEndIconClicked = { showServiceInfoBottomSheet = true },
        containerColor = containerColor,
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        toolbarBackgroundColor = toolbar,
        isShowErrorLayout = isShowErrorLayout,
        onRetryButtonClicked = onRetryButtonClicked,
        errorEntity = errorEntity,
        errorTitle = errorTitle,
        showLoader = showLoader,
        listErrorMessage = listErrorMessage,
        content = content
    )
}

@Preview
@Composable
private fun VehicleLicenseCertificateCommonScreen_Preview() {
    // Back taps do nothing here. Every unnamed argument takes its default.
    VehicleLicenseCertificateCommonScreen(
        stepTitle = "Identity Verification",
        content = lambda1,
        onClickBackButton = {},
        isIdentityVerificationStep = true
    )
}

@Preview
@Composable
private fun VehicleLicenseCertificateCommonScreen_Preview1() {
    // This differs from the first preview only in its step title and content.
    VehicleLicenseCertificateCommonScreen(
        stepTitle = "License Information",
        content = lambda2,
        onClickBackButton = {},
        isIdentityVerificationStep = false
    )
}
