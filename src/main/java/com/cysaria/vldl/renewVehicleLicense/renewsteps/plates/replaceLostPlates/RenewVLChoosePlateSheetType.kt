package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

/**
 * The sheets of the replace-lost-plates step (written from ReplaceLostPlatesScreen, which opens one
 * at a time): the owned plate, the plate design, and the front and rear plate sizes.
 */
sealed class RenewVLChoosePlateSheetType {
    object Plate : RenewVLChoosePlateSheetType()
    object PlateDesign : RenewVLChoosePlateSheetType()
    object FrontPlateSize : RenewVLChoosePlateSheetType()
    object RearPlateSize : RenewVLChoosePlateSheetType()
}
