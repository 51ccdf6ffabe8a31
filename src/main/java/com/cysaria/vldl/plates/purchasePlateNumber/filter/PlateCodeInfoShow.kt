/*
 * Sets the shared showPlateCodeInfo state to true; it never sets the flag back to false.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.filter

internal class PlateCodeInfoShow(private val showPlateCodeInfo: androidx.compose.runtime.MutableState<Boolean>) : Function0<Unit> {
    override fun invoke(): Unit {
        showPlateCodeInfo.value = true
        Unit
    }

}
