/*
 * Sets the shared showPlateCodeInfo state to false; it never sets the flag back to true.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.filter

internal class PlateCodeInfoHide(private val showPlateCodeInfo: androidx.compose.runtime.MutableState<Boolean>) : Function0<Unit> {
    override fun invoke(): Unit {
        showPlateCodeInfo.value = false
        Unit
    }

}
