/*
 * A singleton string callback that ignores whatever text it receives.
 */
package com.cysaria.vldl.vehicleregistration.common.searchchassis

private object ChassisNumberPreviewNoopString1 : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
