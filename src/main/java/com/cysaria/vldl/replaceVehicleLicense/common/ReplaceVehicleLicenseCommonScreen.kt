/*
 * Wraps the shared CommonScreen with the replace-vehicle-license defaults and an info bottom
 * sheet, passing the caller's parameters to differently named CommonScreen slots. A local flag,
 * set by CommonScreen's back action and cleared by the sheet's dismiss callback, controls whether
 * the sheet is shown.
 */
package com.cysaria.vldl.replaceVehicleLicense.common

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
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.vldl.R

@Composable
fun ReplaceVehicleLicenseCommonScreen(
    title: String? = stringResource(R.string.replace_vehicle_header_title),
    subtitle: String? = null,
    onClickBackButton: () -> Unit,
    showBackButton: Boolean = false,
    showInfoButton: Boolean = false,
    onInfoClick: (() -> Unit)? = {},
    isLoading: Boolean = false,
    onSecondaryClick: (() -> Unit)? = {},
    error: ErrorEntity? = null,
    isShowCloseButton: Boolean = false,
    dividerState: List<String>? = emptyList(),
    backgroundColor: Color = Color.White,
    content: @Composable BoxScope.() -> Unit,
) {
    // Remembered flag, so the sheet's open state survives recomposition but starts closed each
    // time this screen enters composition.
    var showServiceInfoBottomSheet by remember { mutableStateOf(false) }


    // Parameter names do not line up: CommonScreen's back action opens the info sheet while the
    // caller's onClickBackButton goes to the close slot, showBackButton drives showCloseButton,
    // isLoading drives isButtonVisible, and isShowCloseButton drives showSearchTitle.
    CommonScreen(
        screenTitle = title ?: "",
        description = subtitle,
        infoIcon = com.cysaria.common.R.drawable.ic_info_with_background,
        onClickBackButton = { showServiceInfoBottomSheet = true },
        background = Color.White,
        onClickCloseButton = onClickBackButton,
        backGroundColor = backgroundColor,
        showCloseButton = showBackButton,
        onSecondaryClick = onInfoClick,
        isSecondaryButtonShow = showInfoButton,
        isButtonVisible = isLoading,
        onButtonClick = onSecondaryClick,
        error = error,
        dividerState = dividerState,
        showSearchTitle = isShowCloseButton,
        bottomSheet = {
            ServiceInfoBottomSheet(InfoSheetType.ReplaceVehicleLicense, showServiceInfoBottomSheet, {
                // Clearing the flag on dismiss hides the sheet; the next CommonScreen back click
                // sets it again and reopens it.
                showServiceInfoBottomSheet = false
            })
        },
        content = content
    )
}

/**
 * Preview with an empty title, so the header shows only the subtitle, on the grey background.
 */
@Preview(showBackground = true)
@Composable
private fun ReplaceVehicleLicenseCommonScreen_Preview() {
    ReplaceVehicleLicenseCommonScreen(
        title = "",
        subtitle = "Identity Verification",
        onClickBackButton = {},
        showBackButton = true,
        backgroundColor = color_F6F6F6,
    ) {}
}
