/*
 * Accepts a sheet type and returns at once without using it.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

private object ChangeLogoOriginalSheetTypeHandler : (ChangePlateSheetType) -> Unit {
    override fun invoke(sheetType: ChangePlateSheetType) {
    }
}
