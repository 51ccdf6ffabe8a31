/*
 * Holds a composable that shows the fixed text "Test description" in the theme's
 * caption1RegularGray style.
 */
package com.cysaria.common.radioButtons

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.cysaria.common.ui.theme.RtaOneTheme

internal object GenericRadioButtonsLambda4 {
    /**
     * Uses Material 3 Text, while the row-scoped lambdas use Material Text.
     */
    val content: @Composable () -> Unit = {
        Text("Test description", style = RtaOneTheme.typography.caption1RegularGray)
    }
}
