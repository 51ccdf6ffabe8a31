package com.cysaria.common.components.chip

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

import com.cysaria.common.bottomsheet.custom.CommonMultiSelectListBottomSheet
import com.cysaria.common.components.snackbar.MultiPreview

import kotlinx.collections.immutable.toImmutableList

/**
 * A composable UI component that combines:
 * - Header with optional title, subtitle, helper text, and custom content
 * - The selected items rendered as chips
 * - A multi-select bottom sheet to change the selection
 *
 * Behavior:
 * - Opening the component shows a bottom sheet for multi-select items.
 * - Removing a chip reports the selection without that item.
 * - Supports optional [isValid] lambda to prevent opening sheet if invalid.
 *
 * Usage Example:
 * ```
 * CommonChipsMultiSelectWithDropDownIconAndMultiSelectSheetComponent(
 *     title = "License Category",
 *     subtitle = "Tap to select",
 *     selectedItems = state.value,
 *     itemsList = listOf("LMV", "MC", "POV"),
 *     onSelectionChanged = { selected -> state.value = selected },
 *     isValid = { items -> items.isNotEmpty() }
 * )
 * ```
 *
 * @param T The type of the item in the list.
 *
 * @param modifier [Modifier] applied to the outer container.
 * @param title Optional header title (e.g., "License Category").
 * @param subtitle Optional subtitle placeholder (e.g., "Select categories").
 * @param placeholder Title of the bottom sheet. Defaults to [subtitle], or empty.
 * @param helperText Optional helper text or message (can be [AnnotatedString] etc.).
 * @param content Optional custom content composable.
 * @param enabled Whether the component is enabled for interaction.
 *
 * @param selectedItems Currently selected items (used to render chips).
 * @param itemsList All available items to choose from.
 * @param onSelectionChanged Callback triggered when the selection changes in the bottom sheet or a chip is removed.
 *
 * @param itemText Composable lambda to convert [T] to a string. Default is `toString()`.
 * @param isValid Lambda that receives [itemsList] and decides whether the bottom sheet can be opened. Default always true.
 * @param canRemoveItemWhenSelected Receives the selection left after a chip's removal; false keeps the chip. Default always true.
 *
 */
@Composable
fun <T> CommonChipsMultiSelectWithDropDownIconAndMultiSelectSheetComponent(
    modifier: Modifier = Modifier,

    // Header visuals
    title: String? = null,
    subtitle: String? = null,
    placeholder: String = subtitle.orEmpty(),
    helperText: CharSequence? = null,
    content: (@Composable (ColumnScope.() -> Unit))? = null,
    enabled: Boolean = true,

    // Data
    selectedItems: List<T>?,
    itemsList: List<T>,
    onSelectionChanged: (List<T>) -> Unit,

    // Customization
    itemText: (@Composable (T) -> String) = { it.toString() },
    isValid: ((List<T>) -> Boolean) = { true },
    canRemoveItemWhenSelected: ((List<T>) -> Boolean) = { true }
) {
    // Cache data in stable wrappers
    val itemsState = rememberUpdatedState(itemsList)
    // Null selection becomes an empty list. rememberUpdatedState keeps one State object across
    // recompositions, so the lambdas remembered below keep their keys yet read the latest
    // selection.
    val selectedState = rememberUpdatedState(selectedItems.orEmpty().toImmutableList())

    // Sheet visibility
    val showSheet = rememberSaveable { mutableStateOf(false) }

    // Dismiss handler
    val onDismiss = remember(showSheet) { { showSheet.value = false } }

    // Public open handler - validates list before opening
    val onOpen = remember(isValid, itemsState, showSheet) {
        {
            // The check gets the full list of options, not the current selection. When it returns
            // false the tap is ignored and the sheet stays closed.
            if (isValid(itemsState.value)) showSheet.value = true
        }
    }

    // Remove a selected item
    val onRemove = remember(onSelectionChanged, canRemoveItemWhenSelected, selectedState) {
        { item: T ->
            val remaining = selectedState.value - item
            if (canRemoveItemWhenSelected(remaining)) onSelectionChanged(remaining)
        }
    }

    // Bottom sheet for item selection
    CommonMultiSelectListBottomSheet(
        isVisible = showSheet.value,
        onDismissRequest = onDismiss,
        title = placeholder,
        listItems = itemsState.value,
        initiallySelectedItems = selectedState.value,
        onSelectionChanged = onSelectionChanged,
        itemLabel = itemText
    )

    // Chip display area with dropdown trigger
    CommonChipsMultiSelectWithDropDownIconComponent(
        modifier = modifier,
        label = title,
        placeholder = subtitle,
        helperText = helperText,
        helperContent = content,
        isEnabled = enabled,
        items = selectedState.value,
        onDropdownClicked = onOpen,
        onItemRemoved = onRemove,
        itemLabel = itemText
    )
}





// --- Preview Composable ---

@Composable
private fun Test(
    list: List<String> = listOf(
        "LMV", "MC", "POV", "ACC", "ZER", "MAC"
    ),
    state: MutableState<List<String>>,
    content: (@Composable ColumnScope.() -> Unit)? = null
) {
    // Reading the state here ties this composable to it, so each write from the callback
    // recomposes with the new selection.
    val values = state.value

    // The component holds no selection of its own. Chips and sheet only change once the callback
    // writes the new list back into the state.
    CommonChipsMultiSelectWithDropDownIconAndMultiSelectSheetComponent(
        title = "License Category*",
        subtitle = "Select License Category",
        content = content,
        selectedItems = values,
        itemsList = list,
        onSelectionChanged = { newValues ->
            state.value = newValues
        },
        isValid = { items -> items.isNotEmpty() }
    )
}

/**
 * This preview starts with five of the six options already selected, so most chips are shown.
 */
@MultiPreview
@Composable
private fun Component_Preview() {
    // The state is remembered so that selections made in an interactive preview survive
    // recomposition.
    val state = remember {
        mutableStateOf(
            listOf(
                "LMV",
                "POV",
                "ACC",
                "ZER",
                "MC"
            )
        )
    }
    // With the default options the list is not empty, so the validity check lets the sheet open.
    Test(
        state = state,
        content = null
    )
}

/**
 * This preview starts with nothing selected, while the six default options are still available to
 * pick from.
 */
@MultiPreview
@Composable
private fun Component_NoOptions_Preview() {
    // The list is typed explicitly because emptyList cannot infer String from the call to Test.
    val state = remember {
        mutableStateOf(
            emptyList<String>()
        )
    }
    // With no chips shown, only the header and the dropdown trigger are drawn.
    Test(
        state = state,
        content = null
    )
}

/**
 * This preview passes the extra text through the content slot, not through helperText.
 */
@MultiPreview
@Composable
private fun Component_WithHelperText_Preview() {
    // Two items are preselected, so the chips appear together with the custom content.
    val state = remember {
        mutableStateOf(
            listOf(
                "LMV",
                "MC"
            )
        )
    }
    // The Text is placed in the component's ColumnScope content slot.
    Test(
        state = state,
        content = {
            Text(
                "You must select all licence types you hold."
            )
        }
    )
}
