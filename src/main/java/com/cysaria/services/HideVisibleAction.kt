/*
 * Callback that sets a shared visibility flag to false, hiding what it controls.
 */
package com.cysaria.services

import androidx.compose.runtime.MutableState

internal class HideVisibleAction(
    private val visible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visible.value = false
    }
}
