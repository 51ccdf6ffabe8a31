package com.cysaria.nol.checkcardinfo

import androidx.annotation.StringRes
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The label of a filled nol button, in the style of the screen's other button labels (scanText): white, 14 sp, bold.
 */
@Composable
fun TextButtonComponent(@StringRes text: Int) {
    Text(
        stringResource(text),
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight(700),
    )
}
