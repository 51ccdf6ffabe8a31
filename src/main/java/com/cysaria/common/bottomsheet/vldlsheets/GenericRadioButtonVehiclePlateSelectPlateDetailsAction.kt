/*
 * Click handler that stores plateDetails[index], cast to PlateInfoDataForPMS, as the selected
 * details, and then stores the item captured at construction as the selected object. An entry of
 * another type makes the cast throw.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import androidx.compose.runtime.MutableState
import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS

internal class GenericRadioButtonVehiclePlateSelectPlateDetailsAction(
	private val plateDetails: List<Any?>,
	private val index: Int,
	private val item: Any?,
	private val selectedPlateDetailsDelegate: MutableState<Any?>,
	private val selectedObjectDelegate: MutableState<Any?>
) : () -> Unit {
	override fun invoke() {
		selectedPlateDetailsDelegate.value = plateDetails[index] as PlateInfoDataForPMS
		selectedObjectDelegate.value = item
	}
}
