/*
 * A singleton chassis-number callback that ignores both of its arguments.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail

object ChassisNumberChangeNoOp : (Boolean, String) -> Unit {
    override fun invoke(flag: Boolean, chassisNumber: String) = Unit
}
