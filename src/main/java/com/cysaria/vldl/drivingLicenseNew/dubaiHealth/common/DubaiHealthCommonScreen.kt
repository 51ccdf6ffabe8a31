/*
 * Wraps the shared driving-license screen scaffold for the Dubai Health flow. It fixes the info
 * sheet type to Dubai Health and puts a 16 dp horizontal inset around the caller's content. Title,
 * subtitle, state, error-sheet reset and back handling pass straight through unchanged.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.common

import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.cysaria.common.R
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.vldl.drivingLicenseNew.common.NewOrManageDriverLicenseCommonScreen

/**
 * The default title comes from a string resource, so it is resolved during composition; callers
 * can pass null to show no title.
 */
@Composable
internal fun DubaiHealthCommonScreen(
    title: String? = stringResource(id = R.string.title_new_renew_replace_driving_license_service),
    subtitle: String? = null,
    onClickBackButton: () -> Unit,
    state: CommonUiState = CommonUiState(),
    onResetIsShowErrorBottomSheet: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // The caller's content runs inside the Box's own BoxScope rather than the scaffold's, so every
    // Dubai Health screen gets the same inset without adding its own padding.
    NewOrManageDriverLicenseCommonScreen(
        title = title,
        subTitle = subtitle,
        state = state,
        infoSheetType = InfoSheetType.DubaiHealth,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        content = { Box(Modifier.padding(horizontal = 16.dp)) { content() } }
    )
}

@Preview(showBackground = true)
@Composable
private fun ScreenTest_Preview() {
    // Only the subtitle is set, so the preview shows the default title and an empty CommonUiState.
    DubaiHealthCommonScreen(
        subtitle = "Payment Summary",
        onClickBackButton = {},
        onResetIsShowErrorBottomSheet = {},
        content = {}
    )
}
