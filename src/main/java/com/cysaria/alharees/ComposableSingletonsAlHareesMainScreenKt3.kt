/*
 * Body of a composable lambda that emits no UI: when it runs it only opens and closes a trace
 * section, and otherwise it skips its group.
 */
package com.cysaria.alharees

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("KDocMissingDocumentation")
internal object ComposableSingletonsAlHareesMainScreenKt3 : Function2<Composer, Int, Unit> {
	override operator fun invoke(composer: Composer, changed: Int) {
		// With no receiver the mask is 11 and the skip value 2; e.g. changed = 3 gives 3, which is
		// not 2, so the body runs even while the composer is skipping.
		val shouldCompose = changed and 11 != 2 || !composer.skipping
		if (shouldCompose) {
			if (isTraceInProgress()) {
				traceEventStart(
					-1879080001,
					changed,
					-1,
					"com.cysaria.alharees.ComposableSingletons\$AlHareesMainScreenKt.lambda-3.<anonymous> (AlHareesMainScreen.kt:294)",
				)
			}
			if (isTraceInProgress()) traceEventEnd()
		} else {
			composer.skipToGroupEnd()
		}
	}
	
}
