/*
 * An autocomplete search field whose text is owned by the caller through value and onValueChange.
 * The composable keeps only whether the suggestion menu is open. Typing opens the menu, but it is
 * drawn only while at least one suggestion matches the current text. Picking an item or dismissing
 * the menu closes it again.
 */
package com.cysaria.common.components.multiStory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.PopupProperties

/**
 * A search field that lists the suggestions containing the typed text (case-insensitive) under it;
 * picking one hands it to [onItemSelected] and closes the list.
 */
@Composable
fun DocSearchBar(
    value: String,
    onValueChange: (String) -> Unit,
    suggestions: List<String>,
    trailingIcon: Int?,
    leadingIcon: Int?,
    onItemSelected: (String) -> Unit,
    placeholder: String,
) {
    // Local open flag, cleared only by picking an item or dismissing the menu, not by the caller
    // changing value.
    var expanded by remember { mutableStateOf(false) }
    // Recomputed on every composition. An empty value matches nothing, so clearing the field hides
    // the menu. For example, "ar" matches "Car Park" and "Arabic" but not "Bus".
    val matches = suggestions.filter { value.isNotEmpty() && it.contains(value, ignoreCase = true) }
    Box {
        OutlinedTextField(
            value = value,
            onValueChange = {
                onValueChange(it)
                expanded = true
            },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            placeholder = { Text(placeholder) },
            leadingIcon = leadingIcon?.let { { Icon(painterResource(it), contentDescription = null, tint = Color.Unspecified) } },
            trailingIcon = trailingIcon?.let { { Icon(painterResource(it), contentDescription = null, tint = Color.Unspecified) } },
        )
        // focusable = false leaves keyboard focus in the text field, so the user can keep typing
        // while the menu is showing.
        DropdownMenu(
            expanded = expanded && matches.isNotEmpty(),
            onDismissRequest = { expanded = false },
            properties = PopupProperties(focusable = false),
        ) {
            // Rows follow the order of suggestions, and duplicate strings appear as separate rows.
            matches.forEach { suggestion ->
                DropdownMenuItem(onClick = {
                    onItemSelected(suggestion)
                    expanded = false
                }) { Text(suggestion) }
            }
        }
    }
}
