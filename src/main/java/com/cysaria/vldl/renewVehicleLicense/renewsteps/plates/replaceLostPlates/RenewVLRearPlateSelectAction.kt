/*
 * No-op singleton callback taking a RenewVLChoosePlateSheetType; invoke has an empty body.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

internal data object RenewVLRearPlateSelectAction : Function1<RenewVLChoosePlateSheetType, Unit> {
    override fun invoke(sheetType: RenewVLChoosePlateSheetType) {}
}
