/*
 * Holds a composable that shows the common cancel string in color_171C8F at 14 sp and weight 500,
 * for use inside a row scope.
 */
package com.cysaria.common.radioButtons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.color_171C8F

internal object GenericRadioButtonsLambda2 {
    /**
     * The RowScope receiver means callers must invoke this lambda within a row. The string is
     * looked up from resources each time the lambda composes.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.common_cancel),
            color = color_171C8F,
            fontSize = 14.sp,
            fontWeight = FontWeight(500)
        )
    }
}
