package com.cysaria.nol.topup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Content of the scan button: the white, bold "scan" label.
 */
@JvmField
internal var lambda_1: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(com.cysaria.common.R.string.common_scan),
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight.W700
    )
}
