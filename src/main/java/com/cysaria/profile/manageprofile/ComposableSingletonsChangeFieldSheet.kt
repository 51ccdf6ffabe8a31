/*
 * Supplies two button labels for the change field sheet: cancel in color_171C8F and save in white.
 * Each reads a shared string resource and uses 14sp centered text at weight 500, whose 16.8sp line
 * height is 1.2 times the font size.
 */
package com.cysaria.profile.manageprofile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.color_171C8F

/**
 * Each label is a RowScope extension lambda, so it can only run inside a row scope such as a
 * button's content slot; as internal vars they can be reassigned within the module.
 */
object `ComposableSingletons$ChangeFieldSheetKt` {

    // Label of the cancel button in the change field sheet
    internal var lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(com.cysaria.common.R.string.common_cancel),
            color = color_171C8F,
            fontSize = 14.sp,
            fontWeight = FontWeight(weight = 500),
            textAlign = TextAlign.Center,
            lineHeight = 16.8.sp,
        )
    }

    // Label of the save button in the change field sheet
    internal var lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(com.cysaria.common.R.string.common_save),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight(weight = 500),
            textAlign = TextAlign.Center,
            lineHeight = 16.8.sp,
        )
    }
}
