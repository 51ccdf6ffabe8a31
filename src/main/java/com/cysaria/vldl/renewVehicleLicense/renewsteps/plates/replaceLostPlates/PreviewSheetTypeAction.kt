/*
 * Singleton sheet-type callback whose invoke accepts a RenewVLChoosePlateSheetType and does
 * nothing.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

internal data object PreviewSheetTypeAction : Function1<RenewVLChoosePlateSheetType, Unit> {
    override fun invoke(sheetType: RenewVLChoosePlateSheetType) {}
}
