/*
 * Supplies the shared done-button label as bold white 14sp text for use as row content.
 */
package com.cysaria.services.fines.success

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cysaria.common.R

/**
 * The RowScope receiver lets this lambda go wherever RowScope content is expected, and the text
 * comes from the common string resources.
 */
val finesFailureDoneButton: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.common_done_button),
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight.W700
    )
}
