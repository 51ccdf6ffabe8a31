/*
 * Builds, rather than draws, the ButtonData for the map's re-center control: a fixed custom size,
 * small text without font padding, and a start icon. The click action is remembered per
 * onReCenterClick, so the lambda stays the same object across recompositions until the callback
 * changes.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_7477BC
import com.cysaria.parking.R

/** The map's 107x40 "re-center" button with its icon (LocationPermissionSheetHelpers.kt's, on this ButtonData). */
@Composable
internal fun reCenterButton(onReCenterClick: () -> Unit = {}): ButtonData {
    // Being composable, this must be called from composition, since it reads a string resource and
    // calls remember.
    return ButtonData(buttonText = stringResource(R.string.parking_recenter_btn),
        btnFontSize = 12, roundedCorner = 6,
        backgroundColor = color_7477BC, customWidth = 107,
        customHeight = 40, viewSize = "custom", isShowStartIcon = true,
        textStyle = RtaOneTheme.typography.bodyRegular.copy(
            platformStyle = PlatformTextStyle(includeFontPadding = false)),
        action = remember(onReCenterClick) { { onReCenterClick() } }, startIconId = R.drawable.recenter_map_icon)
}
