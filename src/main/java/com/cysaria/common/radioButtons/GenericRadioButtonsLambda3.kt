/*
 * Holds a composable that shows the apply button title in white at 14 sp and weight 500, for use
 * inside a row scope.
 */
package com.cysaria.common.radioButtons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.cysaria.common.R

internal object GenericRadioButtonsLambda3 {
    /**
     * Size and weight match the cancel text in GenericRadioButtonsLambda2; only the string
     * resource and the color differ.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.apply_btn_title),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight(500)
        )
    }
}
