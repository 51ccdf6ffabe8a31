/*
 * Singleton sheet-type callback whose empty invoke accepts any RenewVLChoosePlateSheetType without
 * acting.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

internal data object RenewVLOwnerReservedSelectAction : Function1<RenewVLChoosePlateSheetType, Unit> {
    override fun invoke(sheetType: RenewVLChoosePlateSheetType) {}
}
