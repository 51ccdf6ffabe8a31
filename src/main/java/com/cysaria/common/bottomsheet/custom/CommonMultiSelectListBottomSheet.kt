/*
 * Shows a modal bottom sheet in which several items of a generic list can be picked, with an
 * optional button pinned below the list. Visibility, dismissal and partial expansion go to
 * CommonModalBottomSheet, and selection state and reporting go to
 * GenericListBottomSheetMultipleSelection. The labels are computed first and then passed down as a
 * plain lookup.
 */
package com.cysaria.common.bottomsheet.custom

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.cysaria.common.R
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout

/**
 * The default buttonLabel is read with stringResource, which is allowed here because default
 * values of a composable's parameters are evaluated in composition.
 */
@Composable
fun <T> CommonMultiSelectListBottomSheet(
    isVisible: Boolean,
    onDismissRequest: () -> Unit,
    title: String,
    listItems: List<T>,
    initiallySelectedItems: List<T> = emptyList(),
    onSelectionChanged: (List<T>) -> Unit,
    itemLabel: @Composable (T) -> String = { it.toString() },
    isItemSelectable: (T) -> Boolean = { true },
    isHeaderLabelBox: Boolean = true,
    skipPartiallyExpanded: Boolean = true,
    isButtonVisible: Boolean = false,
    buttonLabel: String = stringResource(R.string.common_done_button)
) {
    CommonModalBottomSheet(
        isSheetVisible = isVisible,
        onDismissRequest = onDismissRequest,
        skipPartiallyExpanded = skipPartiallyExpanded
    ) {
        // Takes the remaining height of the sheet so the button stays pinned to the bottom
        val listModifier = Modifier.then(if (isButtonVisible) Modifier.weight(1f, fill = false) else Modifier)
        // This column only holds the list
        Column(
            modifier = listModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The labels are read here, in composition, for the list that draws them as plain text.
            val labels = listItems.map { itemLabel(it) }
            // Each label is found by looking up the item's position with indexOf, so equal items
            // in listItems all show the label of the first match.
            GenericListBottomSheetMultipleSelection(
                title = title,
                listItems = listItems,
                initiallySelectedItems = initiallySelectedItems,
                onSelectionChanged = onSelectionChanged,
                itemLabel = { labels[listItems.indexOf(it)] },
                isItemSelectable = isItemSelectable,
                isHeaderLabelBox = isHeaderLabelBox
            )
        }

        // Clicking the button only calls onDismissRequest and passes no selection, so any result
        // must come through onSelectionChanged.
        if (isButtonVisible) {
            RtaPrimaryButtonLayout(
                text = buttonLabel,
                onClicked = { onDismissRequest() }
            )
        }
    }
}


/**
 * Draws the drag handle and the list in a plain Column without CommonModalBottomSheet, so the
 * preview shows them without the sheet around them.
 */
@Preview(showBackground = true)
@Composable
private fun Component_Preview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CommonBottomSheetDragHandle()

        val listItems = listOf("Item 1", "Item 2", "Item 3")
        val selectedItems = listOf("Item 1", "Item 3")

        // The lambda is kept with remember so the same instance is passed on each recomposition.
        val onItemsSelect =
            remember { { selectedItems: List<String> -> println("Selected items: $selectedItems") } }

        GenericListBottomSheetMultipleSelection(
            title = "Select Items",
            listItems = listItems,
            initiallySelectedItems = selectedItems,
            onSelectionChanged = onItemsSelect,
            itemLabel = { it },
            isHeaderLabelBox = true
        )
    }
}
