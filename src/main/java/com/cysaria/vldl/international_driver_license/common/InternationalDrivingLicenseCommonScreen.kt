/*
 * Wraps an international driving license screen in a common frame made of a loader, a scaffold
 * with back and info icons, and an info bottom sheet. A single saved flag, showWebViewSheet, links
 * these parts: the top bar's right icon sets it, the sheet reads it for visibility, and the
 * sheet's dismiss callback clears it. Caller content receives the scaffold's padding.
 */
package com.cysaria.vldl.international_driver_license.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet

@Composable
fun InternationalDrivingLicenseCommonScreen(
    showLoader: Boolean,
    onNavigationUp: () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {

    // rememberSaveable keeps the sheet's open state across configuration changes such as rotation.
    var showWebViewSheet by rememberSaveable {
        mutableStateOf(false)
    }

    // Called outside CustomLoaderComponent, so it is composed whatever the value of showLoader.
    ServiceInfoBottomSheet(
        infoSheetType = InfoSheetType.InternationDrivingLicense,
        isSheetVisible = showWebViewSheet
    ){
        showWebViewSheet = false
    }

    CustomLoaderComponent(
        showLoader = showLoader
    ) {
        Scaffold(
            topBar = {
                RtaTopBarWithLeftAndRightIcon(
                    title = stringResource(id = R.string.apply_international_driving_license_label),
                    leftIcon = R.drawable.ic_back,
                    rightIcon = R.drawable.ic_info_with_background,
                    onNavigationUp = onNavigationUp,
                    rightAction = {
                        showWebViewSheet = true
                    }
                )
            },
            containerColor = color_F6F6F6,
            content = content
        )
    }


}
