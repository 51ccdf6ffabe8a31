/*
 * A singleton callback that receives a bottom-sheet value and discards it.
 */
package com.cysaria.vldl.vehicleregistration.common.searchchassis

private object ChassisNumberPreviewNoopSheet5 : (SearchByChassisNumberBottomSheet) -> Unit {
    override fun invoke(sheet: SearchByChassisNumberBottomSheet) = Unit
}
