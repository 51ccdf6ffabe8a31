/*
 * Opens a tooltip popup when the requester composable is tapped and places it from the requester's
 * measured window bounds. The requester's layout callback feeds calculateTooltipPopupPosition, and
 * the popup composes only while a tap-toggled flag is set.
 */
package com.cysaria.common.components.document

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import com.cysaria.common.components.noRippleClickable

import kotlin.math.roundToInt

/**
 * Null coordinates yield the all-zero default. The vertical offset is the anchor's height, not its
 * window bottom: top 100 and bottom 140 give 40. The center stays in window coordinates: left 20
 * and right 120 give 70.
 */
fun calculateTooltipPopupPosition(
    coordinates: LayoutCoordinates?,
): TooltipPopupPosition {
    if (coordinates == null) return TooltipPopupPosition()
    val rect = coordinates.boundsInWindow()
    val anchorBottomY = (rect.bottom - rect.top).roundToInt()
    val anchorCenterX = rect.left + (rect.right - rect.left) / 2f
    return TooltipPopupPosition(
        offset = IntOffset(0, anchorBottomY),
        anchorCenter = anchorCenterX,
    )
}

@Composable
fun TooltipPopup(
    modifier: Modifier = Modifier,
    requesterView: @Composable (modifier: Modifier) -> Unit,
    tooltipContent: @Composable () -> Unit,
) {
    val showPopup = remember { mutableStateOf(false) }
    val popupPosition = remember { mutableStateOf<TooltipPopupPosition?>(null) }

    // Requires a tap plus at least one layout pass, so the popup never opens with an unmeasured
    // position.
    if (showPopup.value && popupPosition.value != null) {
        val pos = popupPosition.value!!
        // Keyed on the data-class value, so the provider is rebuilt only when offset or center
        // change.
        val positionProvider = remember(pos) {
            TipAlignedPopupPositionProvider(
                contentOffset = pos.offset,
                anchorCenter =  pos.anchorCenter,
                tipPositionPercent = 0.8f,
            )
        }

        Popup(
            popupPositionProvider = positionProvider,
            onDismissRequest = { showPopup.value = false },
            properties = PopupProperties(
                focusable = true,
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
            ),
        ) {
            tooltipContent()
        }
    }

    requesterView(
        modifier
            .noRippleClickable { showPopup.value = !showPopup.value }
            .onGloballyPositioned { coordinates ->
                popupPosition.value = calculateTooltipPopupPosition(coordinates)
            },
    )
}
