/*
 * Sheet-type handler whose invoke ignores its argument and does nothing.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

private object ChangeFrontPlateSheetTypeHandler : (ChangePlateSheetType) -> Unit {
    override fun invoke(sheetType: ChangePlateSheetType) {
    }
}
