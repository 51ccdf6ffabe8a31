package com.cysaria.common.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Text styles of the vldl screens that the common typography does not hold. */
object VLDLTypography {
    /** Tab and button labels (the kiosk screen's upper-cased proceed label): 14 sp semi-bold; colour from the button. */
    val tab: TextStyle = TextStyle(
        fontFamily = rtaOneFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
    )
}
