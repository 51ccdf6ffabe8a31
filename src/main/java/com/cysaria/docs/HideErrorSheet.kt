/*
 * Hides the sheet by setting the shared visibility flag to false.
 */
package com.cysaria.docs

import androidx.compose.runtime.MutableState

private class HideErrorSheet(
    private val visible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visible.value = false
    }
}
