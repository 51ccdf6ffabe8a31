/*
 * Adapts the two-argument chassis callback to a one-argument one, always passing false as the
 * flag.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail

class ChassisNumberChangedFalse(private val onChangeChassisNumber: (Boolean, String) -> Unit) : (String) -> kotlin.Unit {
    override fun invoke(it: String) {
        onChangeChassisNumber.invoke(false, it)
    }
}
