/*
 * A singleton sheet-selection callback that ignores the given sheet type.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail

object SheetSelectNoOp : (VehicleDetailSheetType) -> Unit {
    override fun invoke(sheet: VehicleDetailSheetType) = Unit
}
