/*
 * Renders one row of a lazy list of plate details. For each index it draws an always-enabled
 * VehiclePlateRadioButton from a PlateInfoDataForPMS, checked when that entry equals the
 * selected-details state, and then a 16 dp Spacer. Its click action records both the details entry
 * and items[index] in the shared MutableState holders.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS

internal class GenericRadioButtonVehiclePlateDetailsItem(
	private val items: List<Any?>,
	private val plateDetails: List<Any?>,
	private val selectedPlateDetailsDelegate: MutableState<Any?>,
	private val selectedObjectDelegate: MutableState<Any?>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
	override fun invoke(
		scope: LazyItemScope,
		index: Int,
		composer: Composer,
		changed: Int
	) {
		sourceInformation(composer, "C183@8439L26:LazyDsl.kt#428nma")
		val dirtyScope = if (changed and 0x0e == 0) changed or if (composer.changed(scope)) 4 else 2 else changed
		val dirty = if (changed and 0x70 == 0) dirtyScope or if (composer.changed(index)) 32 else 16 else dirtyScope
		// The trace and the body run unless the masked flags equal 0x92 while the composer is
		// skipping; otherwise the whole group is skipped.
		if ((dirty and 0x2db xor 0x92 != 0 || !composer.skipping)) {
			if (isTraceInProgress()) {
				traceEventStart(
					-1091073711,
					dirty,
					-1,
					"androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)"
				)
			}
			// items and plateDetails are read at the same index, so the two lists must line up
			// entry by entry, and plateDetails must be at least as long as any index that gets
			// composed.
			val item = items[index]
			VehiclePlateRadioButton(
				selected = plateDetails[index] == selectedPlateDetailsDelegate.value,
				plateInfo = plateDetails[index] as PlateInfoDataForPMS,
				onClick = GenericRadioButtonVehiclePlateSelectPlateDetailsAction(
					plateDetails = plateDetails,
					index = index,
					item = item,
					selectedPlateDetailsDelegate = selectedPlateDetailsDelegate,
					selectedObjectDelegate = selectedObjectDelegate
				),
				enabled = true,
				composer = composer,
				changed = 3072
			)
			Spacer(
				modifier = Modifier.height(16.dp),
				composer = composer,
				changed = 6
			)
			if (isTraceInProgress()) {
				traceEventEnd()
			}
		} else composer.skipToGroupEnd()
	}
}
