/*
 * Holds one toggle button's label, selection and enabled state, and click handler.
 */
package com.cysaria.common.components.data

data class ToggleButtonData(
    val title: String,
    val isSelected: Boolean,
    val isEnabled: Boolean = true,
    val onClick: () -> Unit
)
