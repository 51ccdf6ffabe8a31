/*
 * Toggle action that flips a shared Compose boolean state each time it is called.
 */
package com.cysaria.common.radioButtons

import androidx.compose.runtime.MutableState

class RtaCheckBoxToggleAction(
    private val isCheck: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isCheck.value = !isCheck.value
    }
}
