/*
 * Sets the shared showPalindromeInfo state to false; it never sets the flag back to true.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.filter

internal class PalindromeInfoHide(private val showPalindromeInfo: androidx.compose.runtime.MutableState<Boolean>) : Function0<Unit> {
    override fun invoke(): Unit {
        showPalindromeInfo.value = false
        Unit
    }

}
