/*
 * Sets the given visibility flag to false. ShowVisible sets the same kind of flag to true.
 */
package com.cysaria.services.delink

import androidx.compose.runtime.MutableState

internal class HideVisible(
    private val visible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visible.value = false
    }
}
