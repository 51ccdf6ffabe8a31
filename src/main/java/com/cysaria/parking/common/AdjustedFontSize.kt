package com.cysaria.parking.common

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The font size of the multi-story slot badge, held as Compose state so a change recomposes the
 * text; MultiStoryActiveTicketItem raises it step by step up to 10sp from its starting size.
 */
class AdjustedFontSize(initialSize: TextUnit = 8.sp) {
    var fontSize: TextUnit by mutableStateOf(initialSize)
}
