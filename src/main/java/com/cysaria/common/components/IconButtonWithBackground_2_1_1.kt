/*
 * Wraps a callback so that invoking this object simply forwards the call to iconClicked.
 */
package com.cysaria.common.components

internal class IconButtonWithBackground_2_1_1(
    private val iconClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() = iconClicked()
}
