/*
 * Draws the submit-report label in bold white 14sp text as the body of a row-scoped composable
 * lambda. It either emits the Text between optional trace events or tells the composer to skip its
 * group.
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
internal object ComposableSingletonsAlHareesMainScreenKt2 : Function3<RowScope, Composer, Int, Unit> {
	override operator fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
		// The body is skipped only when the masked bits of changed equal 16 and the composer is
		// skipping; e.g. changed = 16 gives 16 and 81 = 16, so the Text is drawn only if skipping
		// is off.
		val shouldCompose = changed and 81 != 16 || !composer.skipping
		if (shouldCompose) {
			if (isTraceInProgress()) {
				traceEventStart(
					-1450749652,
					changed,
					-1,
					"com.cysaria.alharees.ComposableSingletons\$AlHareesMainScreenKt.lambda-2.<anonymous> (AlHareesMainScreen.kt:272)",
				)
			}
			
			Text(
				text = stringResource(R.string.common_submit_report),
				color = Color.White,
				fontSize = 14.sp,
				fontWeight = FontWeight(700),
			)
			if (isTraceInProgress()) traceEventEnd()
		} else {
			composer.skipToGroupEnd()
		}
	}
	
}
