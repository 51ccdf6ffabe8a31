/*
 * Four sheet kinds as singleton objects, so a `when` over them can be exhaustive.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

sealed class ChangePlateSheetType {
    object FrontPlateSize : ChangePlateSheetType()
    object RearPlateSize : ChangePlateSheetType()
    object PlateDesign : ChangePlateSheetType()
}
