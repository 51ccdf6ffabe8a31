package com.cysaria.common.components.vldl

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.buttons.RtaPrimaryTextButtonWithEndIcon
import com.cysaria.common.utils.vldl.KiosksLocationsBottomSheet

/**
 * Info box telling the user that the driving licence can be printed at any kiosk, with a link that
 * opens the kiosks' locations in a bottom sheet.
 */
@Composable
fun ExploreKiosksLocationsInfoBoxComponent(
    modifier: Modifier = Modifier.fillMaxWidth(),
) {
    val isKiosksLocationsSheetVisible = remember { mutableStateOf(false) }
    GenericInfoBoxComponent(
        modifier = modifier,
        alertText = stringResource(R.string.label_print_your_driver_license_from_any_kiosk),
        otherContent = {
            RtaPrimaryTextButtonWithEndIcon(
                modifier = Modifier.align(Alignment.End),
                text = stringResource(R.string.label_kiosks_locations),
                onClicked = { isKiosksLocationsSheetVisible.value = true }
            )
        }
    )
    KiosksLocationsBottomSheet(isSheetVisibleState = isKiosksLocationsSheetVisible)
}
