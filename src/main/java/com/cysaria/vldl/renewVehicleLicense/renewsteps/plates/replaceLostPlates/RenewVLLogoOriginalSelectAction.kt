/*
 * No-op singleton sheet-type callback; invoke receives a RenewVLChoosePlateSheetType and discards
 * it.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

internal data object RenewVLLogoOriginalSelectAction : Function1<RenewVLChoosePlateSheetType, Unit> {
    override fun invoke(sheetType: RenewVLChoosePlateSheetType) {}
}
