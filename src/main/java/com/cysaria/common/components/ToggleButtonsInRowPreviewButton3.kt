/*
 * Another unselected, enabled sample toggle button with an empty click handler.
 */
package com.cysaria.common.components

import com.cysaria.common.components.data.ToggleButtonData

private val button3 = ToggleButtonData(
    title = "Button3",
    isSelected = false,
    isEnabled = true,
    onClick = {}
)
