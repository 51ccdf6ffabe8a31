/*
 * Adapts the two-argument chassis callback to a one-argument one, always passing true as the flag.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail

class ChassisNumberChangedTrue(private val onChangeChassisNumber: (Boolean, String) -> Unit) : (String) -> kotlin.Unit {
    override fun invoke(it: String) {
        onChangeChassisNumber.invoke(true, it)
    }
}
