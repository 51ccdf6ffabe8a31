/*
 * Shows a language picker listing the designation of every Languages entry, passing the close and
 * event callbacks and a fixed key to LazyColumnLanguageItem.
 */
package com.cysaria.common.bottomsheet

import androidx.compose.runtime.Composable
import com.cysaria.common.components.LazyColumnLanguageItem
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.utils.language.Languages

@Composable
fun LanguageBottomSheet(
	event: (CommonEvent) -> Unit,
	closeSheet: () -> Unit
) {
	val languages = arrayListOf<String>()
	Languages.values().forEach { languages.add(it.designation) }
	LazyColumnLanguageItem(languages, closeSheet, event, "SELECTED_LANGUAGE")
}
