/*
 * Accepts any sheet type and returns without acting on it.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

private object PreviewSheetTypeHandler : (ChangePlateSheetType) -> Unit {
    override fun invoke(sheetType: ChangePlateSheetType) {
    }
}
