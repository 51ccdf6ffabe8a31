/*
 * Draws the OK label in bold white 14sp text inside a row, with the same run-or-skip check as the
 * submit-report label.
 */
package com.cysaria.alharees

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cysaria.common.R

@Suppress("KDocMissingDocumentation")
internal object ComposableSingletonsAlHareesMainScreenKt4 : Function3<RowScope, Composer, Int, Unit> {
	override operator fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
		// e.g. changed = 17 gives 17 and 81 = 17, which is not 16, so the Text is emitted whatever
		// the composer's skipping state.
		val shouldCompose = changed and 81 != 16 || !composer.skipping
		if (shouldCompose) {
			if (isTraceInProgress()) {
				traceEventStart(
					961198290,
					changed,
					-1,
					"com.cysaria.alharees.ComposableSingletons\$AlHareesMainScreenKt.lambda-4.<anonymous> (AlHareesMainScreen.kt:511)",
				)
			}
			
			Text(
				text = stringResource(R.string.common_ok),
				color = Color.White,
				fontSize = 14.sp,
				fontWeight = FontWeight(700),
			)
			if (isTraceInProgress()) traceEventEnd()
		} else {
			// Skipping keeps the previously emitted Text and moves the composer past this group.
			composer.skipToGroupEnd()
		}
	}
	
}
