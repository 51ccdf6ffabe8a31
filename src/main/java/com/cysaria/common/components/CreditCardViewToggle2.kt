/*
 * Negates the held boolean state on every call, so a caller can use it as a no-argument toggle.
 */
package com.cysaria.common.components

import androidx.compose.runtime.MutableState

internal class CreditCardViewToggle2(
    private val selectedOption: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        selectedOption.value = !selectedOption.value
    }
}
