/*
 * Sample toggle button that is unselected and enabled, with an empty click handler.
 */
package com.cysaria.common.components

import com.cysaria.common.components.data.ToggleButtonData

private val button2 = ToggleButtonData(
    title = "Button2",
    isSelected = false,
    isEnabled = true,
    onClick = {}
)
