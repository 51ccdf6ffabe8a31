/*
 * Sets the shared showMatchTypeSheet state to true, so Compose readers of it recompose shown.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.filter

internal class MatchTypeSheetShow(private val showMatchTypeSheet: androidx.compose.runtime.MutableState<Boolean>) : Function0<Unit> {
    override fun invoke(): Unit {
        showMatchTypeSheet.value = true
        Unit
    }

}
