/*
 * When invoked, reports a new TextFieldValue built from an empty string to onQueryChanged,
 * clearing the query.
 */
package com.cysaria.common.components.places

import androidx.compose.ui.text.input.TextFieldValue

internal class SearchBarClearAction(
    private val onQueryChanged: (TextFieldValue) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onQueryChanged(TextFieldValue(""))
    }
}
