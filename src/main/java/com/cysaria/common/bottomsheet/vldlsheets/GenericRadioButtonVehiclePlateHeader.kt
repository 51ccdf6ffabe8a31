/*
 * Draws the section heading of the plate list as either a HeaderLabelBox or a padded
 * SubHeadBoldTitleTextView with the same title, chosen by isHeaderLabelBox. The dirty value
 * captured from the enclosing composable is reused to pass the title's change flags on to
 * whichever view is drawn, shifted into a different bit slot for each callee.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cysaria.common.bottomsheet.custom.HeaderLabelBox
import com.cysaria.common.components.SubHeadBoldTitleTextView

internal class GenericRadioButtonVehiclePlateHeader(
	private val isHeaderLabelBox: Boolean,
	private val title: String,
	private val dirty: Int
) : (LazyItemScope, Composer, Int) -> Unit {
	override fun invoke(
		scope: LazyItemScope,
		composer: Composer,
		changed: Int
	) {
		// The body is skipped when changed has bit 0x10 set, bits 0x01 and 0x40 are clear and the
		// composer is skipping, as with changed = 0x10.
		if ((changed and 0x51 xor 0x10 != 0 || !composer.skipping)) {
			if (isTraceInProgress()) {
				traceEventStart(
					-2004618300,
					changed,
					-1,
					"com.cysaria.common.bottomsheet.vldlsheets.GenericRadioButtonVehiclePlateListBottomSheet.<anonymous>.<anonymous>.<anonymous> (GenericRadioButtonVehiclePlateListBottomSheet.kt:97)"
				)
			}
			if (isHeaderLabelBox) {
				// Each branch sits in its own replaceable group with a distinct key, so flipping
				// isHeaderLabelBox swaps the group's content instead of mixing the slots of the
				// two views.
				composer.startReplaceableGroup(1788997015)
				HeaderLabelBox(
					title = title,
					composer = composer,
					changed = dirty shl 3 and 0x70
				)
				composer.endReplaceableGroup()
			} else {
				composer.startReplaceableGroup(1788997097)
				SubHeadBoldTitleTextView(
					title = title,
					modifier = Modifier.padding(
						start = 16.dp,
						end = 16.dp,
						top = 16.dp
					),
					composer = composer,
					changed = dirty shl 0 and 0x0e
				)
				composer.endReplaceableGroup()
			}
			if (isTraceInProgress()) {
				traceEventEnd()
			}
		} else composer.skipToGroupEnd()
	}
}
