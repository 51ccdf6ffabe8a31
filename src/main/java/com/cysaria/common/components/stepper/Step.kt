package com.cysaria.common.components.stepper

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * state is a mutable var, yet it still counts toward equals and hashCode.
 */
data class Step(
    val title: String,
    val subtitle: String? = null,
    val activeIcon: ImageVector? = null,
    val isInactive: Boolean = false,
    var state: StepState = StepState.TODO,
    val content: @Composable () -> Unit
)
