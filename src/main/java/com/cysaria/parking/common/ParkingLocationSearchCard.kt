/*
 * Draws a one-row parking location search bar inside a flat white card and reports user input to
 * the caller through the events callback as CommonEvent values. Text edits go out through
 * RTAOneTextField with the key SearchParkingKeys.ListViewSearchChanged. The search button built by
 * searchButton sends a ComponentClickedEvent with the key ListViewSearchBtnClicked. The plate-code
 * card hands the isListViewPlateCodeSheetVisible callback to PlateCodeSheetCardContent. The field
 * text and plate code both come in as parameters, so what is shown changes only when the caller
 * passes new values back.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SearchParkingKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.parking.R

// Search for locations — RtaOne Card > Row > [Image, Spacer, Box(RTAOneTextField), Spacer, Card, Spacer, RtaOneTextButton]
@Composable
fun ParkingLocationSearchCard(
    listViewPlateCode: String = "",
    listViewSearch: String = "",
    isListViewPlateCodeSheetVisible: () -> Unit = {},
    events: (CommonEvent) -> Unit = {}
) {
    // Height is set before padding, and the vertical padding is 0, so the card stays 72dp tall.
    // The 0dp border and the elevation of 0 leave it flat against its own white background.
    Card(
        modifier = Modifier.fillMaxWidth().height(72.dp).padding(horizontal = 16.dp, vertical = 0.dp),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = pure_white_color,
        border = BorderStroke(0.dp, pure_white_color),
        elevation = 0.dp,
    ) {
        // The 12dp padding on each side leaves 72 - 2 × 12 = 48dp of height for the children. The
        // weighted Box takes all leftover width, so Arrangement.Center has no spare space to
        // centre.
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Search icon — RtaOne Image
            Image(
                painter = painterResource(R.drawable.parking_search_icon),
                contentDescription = "search Icon",
                modifier = Modifier.wrapContentSize(),
            )
            // Gap between the icon and the field, the same width as the gap before the button.
            Spacer(modifier = Modifier.width(12.dp))
            // Search field — fills available space between the icon and the plate-code sheet card
            Box(contentAlignment = Alignment.Center, modifier = Modifier.weight(1f)) {
                // The field only shows listViewSearch and forwards edits to events with the
                // ListViewSearchChanged key name. The caller must store the new text and pass it
                // back. IntrinsicSize.Min sizes the field to its minimum intrinsic height, and the
                // Box centres it vertically in the row.
                RTAOneTextField(
                    modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min).padding(0.dp),
                    placeholderId = "0 0 0",
                    text = listViewSearch,
                    lineColor = color_D3D4D4,
                    isPassword = false,
                    events = events,
                    errorMessage = "",
                    eventKey = SearchParkingKeys.ListViewSearchChanged.name,
                    isReadOnly = false
                )
            }
            // This gap is narrower than the 12dp gaps on either side of it.
            Spacer(modifier = Modifier.width(8.dp))
            // Plate code — RtaOne Card > PlateCodeSheetCardContent
            Card(
                modifier = Modifier.padding(0.dp),
                shape = RoundedCornerShape(6.dp),
                border = BorderStroke(1.dp, color_D3D4D4),
                elevation = 0.dp,
            ) {
                // The plate-code card forwards the current listViewPlateCode and the sheet
                // callback unchanged. Whether the sheet appears is left to the callback's owner.
                PlateCodeSheetCardContent(
                    isListViewPlateCodeSheetVisible = isListViewPlateCodeSheetVisible,
                    listViewPlateCode = listViewPlateCode
                )
            }
            // searchButton wraps its onClick in remember keyed on events and onEventKey, so a new
            // click lambda is built only when one of them changes. Each click sends a
            // ComponentClickedEvent carrying the ListViewSearchBtnClicked name. The label is
            // passed by position as the third argument.
            Spacer(modifier = Modifier.width(12.dp))
            // Search button — RtaOne TextButton
            RtaOneTextButton(
                buttonData = searchButton(events = events, onEventKey = SearchParkingKeys.ListViewSearchBtnClicked.name, stringResource(R.string.parking_search))
            )
        }
    }
}

// ---------------------------------------------------------------------------
// ATOMIC: Search button — RtaOne TextButton
// ---------------------------------------------------------------------------

@Composable
private fun searchButton(events: (CommonEvent) -> Unit = {}, onEventKey: String, text: String) = ButtonData(
    text = text,
    textStyle = RtaOneTheme.typography.bodyRegular.copy(
        color = pure_white_color,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    containerColor = pure_blue_color,
    borderRadius = 6,
    paddingHorizontal = 12,
    paddingStart = 16,
    paddingEnd = 16,
    paddingTop = 12,
    paddingBottom = 12,
    startIcon = 0,
    endIcon = 0,
    width = "wrap",
    marginStart = 0,
    marginEnd = 0,
    marginTop = 0,
    onClick = remember(events, onEventKey) { { events(CommonEvent.ComponentClickedEvent(onEventKey)) } },
)
