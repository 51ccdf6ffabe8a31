package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.vldl.drivingLicenseNew.common.NewOrManageDriverLicenseCommonScreen

/**
 * Wraps the shared driver license screen and only adds the info sheet chosen by the action. It is
 * disabled by default and shows the error sheet when the state asks for it; callers override these
 * when needed.
 */
@Composable
fun RenewReplaceAmendDriverLicenseCommonScreen(
    driverLicenseAction: DriverLicenseAction,
    isEnabled: Boolean = false,
    title: String = stringResource(id = R.string.title_new_renew_replace_driving_license_service),
    subtitle: String? = null,
    onClickBackButton: () -> Unit,
    state: CommonUiState = CommonUiState(),
    isShowErrorBottomSheet: Boolean = state.isShowErrorBottomSheet,
    onResetIsShowErrorBottomSheet: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    NewOrManageDriverLicenseCommonScreen(
        showBackButton = isEnabled,
        title = title,
        subTitle = subtitle,
        onClickBackButton = onClickBackButton,
        state = state,
        isShowErrorBottomSheet = isShowErrorBottomSheet,
        infoSheetType = driverLicenseAction.infoSheetType,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        content = content
    )
}
