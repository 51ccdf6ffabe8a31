/*
 * Renders one row of a lazy list of plates. For each index it draws a VehiclePlateRadioButton,
 * checked when that index's plate equals the shared selected-plate state, and then a 16 dp Spacer.
 * A click runs a GenericRadioButtonVehiclePlateSelectPlateDataAction, which writes the plate and
 * the matching item into the two MutableState holders, so rows that read those holders recompose.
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

internal class GenericRadioButtonVehiclePlateDataItem(
	private val items: List<Any?>,
	private val plateData: List<Any?>,
	private val selectedPlateDataDelegate: MutableState<Any?>,
	private val selectedObjectDelegate: MutableState<Any?>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
	override fun invoke(
		scope: LazyItemScope,
		index: Int,
		composer: Composer,
		changed: Int
	) {
		sourceInformation(composer, "C183@8439L26:LazyDsl.kt#428nma")
		// If the caller left the scope bits of changed empty, the composer is asked: 4 marks the
		// scope as changed and 2 marks it as the same. The index is handled the same way on the
		// next line with 32 or 16.
		val dirtyScope = if (changed and 0x0e == 0) changed or if (composer.changed(scope)) 4 else 2 else changed
		val dirty = if (changed and 0x70 == 0) dirtyScope or if (composer.changed(index)) 32 else 16 else dirtyScope
		// The body is skipped only when the masked flags equal 0x92 and the composer is skipping.
		// For example, changed = 0x80 with scope and index unchanged gives dirty = 0x92, so the
		// test yields zero.
		if ((dirty and 0x2db xor 0x92 != 0 || !composer.skipping)) {
			if (isTraceInProgress()) {
				traceEventStart(
					-1091073711,
					dirty,
					-1,
					"androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)"
				)
			}
			val item = items[index]
			VehiclePlateRadioButton(
				selected = plateData[index] == selectedPlateDataDelegate.value,
				plateData = plateData[index] as PlateData,
				onClick = GenericRadioButtonVehiclePlateSelectPlateDataAction(
					plateData = plateData,
					index = index,
					item = item,
					selectedPlateDataDelegate = selectedPlateDataDelegate,
					selectedObjectDelegate = selectedObjectDelegate
				),
				composer = composer,
				changed = 0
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
