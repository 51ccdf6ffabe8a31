/*
 * Singleton sheet-type callback whose invoke ignores the given RenewVLChoosePlateSheetType and
 * does nothing.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

internal data object RenewVLFrontPlateSelectAction : Function1<RenewVLChoosePlateSheetType, Unit> {
    override fun invoke(sheetType: RenewVLChoosePlateSheetType) {}
}
