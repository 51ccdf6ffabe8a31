/*
 * Lists the bottom sheets the choose-plate screen can show. Only the error sheet carries data,
 * which is its message text.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate

internal sealed class ChoosePlateSheetType {
    object FrontPlateSize : ChoosePlateSheetType()
    object RearPlateSize : ChoosePlateSheetType()
    object PlateDesign : ChoosePlateSheetType()
    object Plate : ChoosePlateSheetType()
    data class ErrorSheet(val message: String) : ChoosePlateSheetType()
}
