/*
 * Plate callback that discards the given PlateData and does nothing.
 */
package com.cysaria.common.bottomsheet.vldlsheets

internal object GenericRadioButtonVehiclePlateListBottomSheetPreviewPlateAction : (PlateData) -> Unit {
	override fun invoke(plateData: PlateData) = Unit
}
