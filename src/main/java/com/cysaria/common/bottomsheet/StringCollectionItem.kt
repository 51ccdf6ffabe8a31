/*
 * Draws one grid cell as a rounded grey box with the item text centred. A tap runs three steps in
 * a fixed order: it reports the selection, hides the keyboard and closes the sheet. The event goes
 * out before the sheet closes, so the caller receives the choice even if closing ends this
 * composition.
 */
package com.cysaria.common.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6

/**
 * One cell of StringCollectionBottomSheet's grid: tapping it sends the item as a list selection under
 * eventName, hides the keyboard and closes the sheet (as the list sheet's SelectItem does).
 */
@Composable
fun stringCollectionItem(
    item: String,
    event: (CommonEvent) -> Unit,
    eventName: String,
    keyboardController: SoftwareKeyboardController?,
    closeSheet: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color_F6F6F6, RoundedCornerShape(6.dp))
            .clickable {
                // The item string itself is the selected value, tagged with eventName so that the
                // receiver can tell which list it came from.
                event(CommonEvent.BottomSheetListSelected(eventName, item, null))
                // A null controller simply skips the keyboard step.
                keyboardController?.hide()
                // Closing comes last, after the selection has already been reported.
                closeSheet()
            }
            .padding(horizontal = 12.dp, vertical = 14.dp),
        contentAlignment = Alignment.Center
    ) {
        // The text is drawn unchanged from item, so what the user sees is exactly the value that
        // gets sent.
        Text(text = item, color = RtaOneTheme.colors.pureBlackColor, style = RtaOneTheme.typography.bodyRegular)
    }
}
