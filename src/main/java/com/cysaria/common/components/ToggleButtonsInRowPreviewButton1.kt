/*
 * Sample toggle button that is selected and enabled, with an empty click handler.
 */
package com.cysaria.common.components

import com.cysaria.common.components.data.ToggleButtonData

private val button1 = ToggleButtonData(
    title = "Button1",
    isSelected = true,
    isEnabled = true,
    onClick = {}
)
