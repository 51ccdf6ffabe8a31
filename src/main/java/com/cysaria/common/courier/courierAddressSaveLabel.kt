/*
 * Row content that shows the localized save-address label in white, bold text.
 */
package com.cysaria.common.courier

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cysaria.common.R

/**
 * Needs a RowScope receiver, so it can only run inside a row content slot; FontWeight(700) is the
 * bold weight.
 */
internal val courierAddressSaveLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.save_address_btn_label),
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight(700),
    )
}
