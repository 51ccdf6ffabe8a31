/*
 * Click handler that stores plateData[index], cast to PlateData, as the selected plate, and then
 * stores the captured item as the selected object.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import androidx.compose.runtime.MutableState

internal class GenericRadioButtonVehiclePlateSelectPlateDataAction(
	private val plateData: List<Any?>,
	private val index: Int,
	private val item: Any?,
	private val selectedPlateDataDelegate: MutableState<Any?>,
	private val selectedObjectDelegate: MutableState<Any?>
) : () -> Unit {
	override fun invoke() {
		selectedPlateDataDelegate.value = plateData[index] as PlateData
		selectedObjectDelegate.value = item
	}
}
