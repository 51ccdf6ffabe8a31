/*
 * Holds one stepper step: a title given as plain text, annotated text or a composable layout,
 * optional style and icon settings, and column content.
 */
package com.cysaria.common.components.stepperNew

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

/**
 * state is a var, so it can be reassigned on the same instance; being a constructor property, it
 * also takes part in equals and hashCode.
 */
data class Step(
    val title: String? = null,
    val titleAnnotatedString: AnnotatedString? = null,
    val titleLayout: (@Composable () -> Unit)? = null,
    val titleStyle: TextStyle? = null,
    val showStepIcon: Boolean = true,
    val customIcon: Int? = null,
    val iconLayout: (@Composable () -> Unit)? = null,
    var state: StepState,
    val content: @Composable ColumnScope.() -> Unit,
)
