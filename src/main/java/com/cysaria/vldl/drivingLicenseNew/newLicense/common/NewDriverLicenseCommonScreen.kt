/*
 * Adapts the shared new-or-manage driver licence screen to the new-licence flow: it supplies
 * defaults for the title, toolbar, state and info sheet type, and renames parameters as it passes
 * them through.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.cysaria.common.R
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.vldl.drivingLicenseNew.common.NewOrManageDriverLicenseCommonScreen

@Composable
fun NewDriverLicenseCommonScreen(
    title: String = stringResource(id = R.string.apply_driving_license_title),
    titleHeading: String? = null,
    isShowToolBar: Boolean = false,
    onClickBackButton: () -> Unit,
    state: CommonUiState? = CommonUiState(),
    onResetIsShowErrorBottomSheet: () -> Unit,
    screenType: InfoSheetType? = InfoSheetType.NewDriverLicense,
    content: @Composable BoxScope.() -> Unit,
) {
    // Toolbar visibility becomes the back-button flag and titleHeading becomes the subtitle. A
    // null state is swapped for a fresh CommonUiState, so passing null behaves the same as leaving
    // the argument out.
    NewOrManageDriverLicenseCommonScreen(
        showBackButton = isShowToolBar,
        title = title,
        subTitle = titleHeading,
        onClickBackButton = onClickBackButton,
        state = state ?: CommonUiState(),
        infoSheetType = screenType,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        content = content,
    )
}

/**
 * Sets only the heading, no-op callbacks and empty content, so the preview shows the default
 * resource title and no toolbar.
 */
@Preview("ScreenTest ,font = 1.0f")
@Composable
private fun ScreenTest_Preview() {
    NewDriverLicenseCommonScreen(
        titleHeading = "Payment Summary",
        onClickBackButton = {},
        onResetIsShowErrorBottomSheet = {},
    ) {
    }
}
