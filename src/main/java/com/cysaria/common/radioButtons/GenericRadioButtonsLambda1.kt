/*
 * Holds one composable lambda that draws nothing when it is invoked.
 */
package com.cysaria.common.radioButtons

import androidx.compose.runtime.Composable

// Empty composable content.
internal object GenericRadioButtonsLambda1 {
    val content: @Composable () -> Unit = {
    }
}
