/*
 * Empty callback that ignores each call and returns Unit.
 */
package com.cysaria.common.bottomsheet.vldlsheets

internal object GenericRadioButtonVehiclePlateListBottomSheetNoOp : () -> Unit {
	override fun invoke() = Unit
}
