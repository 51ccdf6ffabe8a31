/*
 * Provides the shared frame for the modify learning permit screens by forwarding to
 * NewOrManageDriverLicenseCommonScreen with defaults for the title, info sheet type and colors,
 * and adds a design-time preview.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.cysaria.common.R
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.vldl.drivingLicenseNew.common.NewOrManageDriverLicenseCommonScreen

/**
 * Defaults such as the title use stringResource, so they are resolved during composition. A null
 * state is replaced by a fresh CommonUiState before forwarding. The background and containerColor
 * parameters map to the inner screen's backgroundColor and topBarColor.
 */
@Composable
fun ModifyLearningPermitCommonScreen(
    title: String? = stringResource(id = R.string.label_modify_learning_permit),
    amountPayable: String? = null,
    isFullScreen: Boolean = false,
    onClickBackButton: () -> Unit,
    state: CommonUiState? = CommonUiState(),
    onResetIsShowErrorBottomSheet: () -> Unit,
    type: InfoSheetType? = InfoSheetType.ModifyLearningPermit,
    background: Color = RtaOneTheme.colors.background,
    containerColor: Color = Color.Transparent,
    content: @Composable BoxScope.() -> Unit
) {

    // The amount payable, when given, is shown as the line under the title.
    NewOrManageDriverLicenseCommonScreen(
        title = title, subTitle = amountPayable,
        onClickBackButton = onClickBackButton, state = state ?: CommonUiState(),
        infoSheetType = type, onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        backgroundColor = background,
        topBarColor = containerColor,
        content = content
    )
}

@Composable
@Preview(
    name = "ScreenTest", showBackground = true, backgroundColor = 0x00787878,
    device = Devices.PIXEL_4, showSystemUi = true
)
/**
 * The preview passes only the required callbacks and empty content, so every other parameter takes
 * its default.
 */
private fun ScreenTest_Preview() {
    // The amountPayable text here fills the subtitle slot under the default title.
    ModifyLearningPermitCommonScreen(
        amountPayable = "Payment Summary",
        content = {},
        onClickBackButton = {},
        onResetIsShowErrorBottomSheet = {}
    )

}
