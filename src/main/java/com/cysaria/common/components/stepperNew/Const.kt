/*
 * Supplies the stepper's step title text styles from the theme typography; each getter is
 * composable, so it can only be read during composition.
 */
package com.cysaria.common.components.stepperNew

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

import com.cysaria.common.ui.theme.RtaOneTheme

object Const {

    /**
     * Only INFO gets the gray inactive style, and every other state gets the active one.
     */
    @Composable
    fun defaultStepTitleStyle(stepState: StepState): TextStyle =
        if (stepState == StepState.INFO) inactiveStepTitleStyle else activeStepTitleStyle

    val activeStepTitleStyle: TextStyle
        @Composable get() = RtaOneTheme.typography.subheadRegular

    val inactiveStepTitleStyle: TextStyle
        @Composable get() = RtaOneTheme.typography.subheadRegularGray
}
