/*
 * Sets the shared showPalindromeInfo state to true; it never sets the flag back to false.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.filter

internal class PalindromeInfoShow(private val showPalindromeInfo: androidx.compose.runtime.MutableState<Boolean>) : Function0<Unit> {
    override fun invoke(): Unit {
        showPalindromeInfo.value = true
        Unit
    }

}
