/*
 * Wraps the shared CommonScreen with a driving-license service title, an optional toolbar info
 * icon and a service info bottom sheet. Error, retry and loading values come from a CommonUiState
 * unless each is passed explicitly. A remembered flag links the info icon to the sheet: tapping
 * the icon sets it and dismissing the sheet clears it.
 */
package com.cysaria.vldl.drivingLicenseNew.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.cysaria.common.cards.PreviewLanguages
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet

/**
 * The error, retry and loading parameters default to the matching fields of state, so a caller can
 * pass the whole CommonUiState or override single values. A value passed explicitly wins over the
 * one in state.
 */
@Composable
fun NewOrManageDriverLicenseCommonScreen(
    showBackButton: Boolean = false,
    title: String? = stringResource(com.cysaria.common.R.string.title_new_renew_replace_driving_license_service),
    subTitle: String? = null,
    onClickBackButton: () -> Unit,
    showActions : Boolean = false,
    state: CommonUiState = CommonUiState(),
    showInfoIcon: Boolean = true,
    infoSheetType: InfoSheetType? = null,
    isShowErrorBottomSheet: Boolean = state.isShowErrorBottomSheet,
    isShowErrorLayout: Boolean = state.isShowErrorLayout,
    onRetry: (() -> Unit)? = state.onRetry,
    errorEntity: ErrorEntity? = state.errorEntity,
    onResetIsShowErrorBottomSheet: () -> Unit,
    isLoading: Boolean = state.isLoading,
    backgroundColor: Color = RtaOneTheme.colors.background,
    topBarColor: Color = Color.Transparent,
    content: @Composable BoxScope.() -> Unit,
){
    // Held with remember, so the sheet's open or closed state survives recomposition but is local
    // to each instance of this screen.
    val showServiceInfoBottomSheet = remember { mutableStateOf(false) }

    // The loading flag is passed as CommonScreen's showLoader argument, not the whole CommonUiState.
    CommonScreen(
        screenTitle = title.orEmpty(),
        stepTitle = subTitle,
        toolbarEndIcon = if(showInfoIcon) com.cysaria.common.R.drawable.ic_info_with_background else null,
        onToolbarEndIconClicked = {
            showServiceInfoBottomSheet.value=true
        },
        toolbarBackgroundColor = topBarColor,
        onClickBackButton = onClickBackButton,
        containerColor = backgroundColor,
        isShowErrorBottomSheet = isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        isShowErrorLayout = isShowErrorLayout,
        onRetryButtonClicked = { onRetry?.invoke() },
        errorEntity = errorEntity,
        showLoader = isLoading,
        otherBottomSheetContent = {
            infoSheetType?.let {
                // Composed only when infoSheetType is non-null; its visibility follows
                // showServiceInfoBottomSheet rather than being owned by the sheet.
                ServiceInfoBottomSheet(
                    infoSheetType=infoSheetType,
                    isSheetVisible = showServiceInfoBottomSheet.value,
                    onSheetDismissed = {
                        showServiceInfoBottomSheet.value=false
                    }
                )
            }
        },
    ) {
    // Runs the caller's content inside CommonScreen's BoxScope.
    content()
    }
}
/**
 * Passes only a subtitle and the required callbacks, so the title comes from the string resource
 * and state is an empty CommonUiState.
 */
@PreviewLanguages
@Composable
private fun ScreenTest_GuestMode_Preview(){
    NewOrManageDriverLicenseCommonScreen(
        subTitle = "Identity Verification",
        onClickBackButton = {},
        showActions = true,
        onResetIsShowErrorBottomSheet = {}
    ) {

    }

}



/**
 * Same as the guest preview apart from the subtitle and showActions.
 */
@PreviewLanguages
@Composable
private fun ScreenTest_LoggedIn_Preview(){
    NewOrManageDriverLicenseCommonScreen(
        subTitle = "License Information",
        onClickBackButton = {},
        showActions = false,
        onResetIsShowErrorBottomSheet = {}
    ) {

    }

}
