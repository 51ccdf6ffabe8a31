/*
 * Empty callback that ignores each call and returns Unit.
 */
package com.cysaria.common.bottomsheet.vldlsheets

internal object GenericRadioButtonVehiclePlateListBottomSheetPreviewNoOp : () -> Unit {
	override fun invoke() = Unit
}
