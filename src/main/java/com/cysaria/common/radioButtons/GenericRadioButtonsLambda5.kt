/*
 * Holds a composable whose output matches GenericRadioButtonsLambda4: "Test description" in
 * caption1RegularGray.
 */
package com.cysaria.common.radioButtons

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.cysaria.common.ui.theme.RtaOneTheme

internal object GenericRadioButtonsLambda5 {
    /**
     * Takes no receiver, so it can be passed to any plain composable slot.
     */
    val content: @Composable () -> Unit = {
        Text("Test description", style = RtaOneTheme.typography.caption1RegularGray)
    }
}
