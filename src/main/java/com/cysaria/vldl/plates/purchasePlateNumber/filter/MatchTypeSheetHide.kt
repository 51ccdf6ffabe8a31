/*
 * Sets the shared showMatchTypeSheet state to false, so Compose readers of it recompose hidden.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.filter

internal class MatchTypeSheetHide(private val showMatchTypeSheet: androidx.compose.runtime.MutableState<Boolean>) : Function0<Unit> {
    override fun invoke(): Unit {
        showMatchTypeSheet.value = false
        Unit
    }

}
