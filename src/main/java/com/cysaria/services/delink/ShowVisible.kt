/*
 * Sets the given visibility flag to true. ServiceCardContent uses it as the de-link click handler.
 */
package com.cysaria.services.delink

import androidx.compose.runtime.MutableState

internal class ShowVisible(
    private val visible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visible.value = true
    }
}
