/*
 * Builds bottom-sheet list content in Compose: a single-choice list and a multi-choice checkbox
 * list over items of any type, with each label produced by a caller-supplied function. Both lists
 * put an optional title row first, chosen between HeaderLabelBox and SubHeadBoldTitleTextView by a
 * flag, then one row per item with dividers between rows. The single-choice list reports a tap by
 * calling the dismiss callback and then the selection callback. The multi-choice list keeps its
 * own selection state and reports the whole selection after each toggle. Previews render the
 * single-choice list with a data class, strings and integers.
 */
package com.cysaria.common.bottomsheet.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.appDefaultColors
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color

/**
 * Single-choice list; itemLabel is composable and is called for every row during composition.
 */
@Composable
fun <T> GenericListBottomSheet(
    title: String = "",
    listItems: List<T> = emptyList(),
    onSelectedItem: (T) -> Unit = {},
    onSheetDismissed: () -> Unit = {},
    itemLabel: @Composable (T) -> String,
    isHeaderLabelBox: Boolean = true,
    style: TextStyle = RtaOneTheme.typography.caption1Regular,
) {
    LazyColumn {
        // A blank or whitespace-only title adds no header item, so the list starts directly with
        // the first item.
        if (title.isNotBlank()) {
            item {
                if (isHeaderLabelBox) {
                    HeaderLabelBox(text = title)
                } else {
                    SubHeadBoldTitleTextView(
                        title = title,
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    )
                }
            }
        }

        // Rows are built by index rather than by key so the index is at hand for the divider rule
        // below.
        items(listItems.size) { index ->
            val item = listItems[index]
            // The local shadows the parameter; the call on the right still resolves to the
            // parameter because the local is not in scope inside its own initializer.
            val itemLabel = itemLabel(item)

            Text(
                text = itemLabel,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableWithRipple {
                        // Dismissal runs before the selection callback; both run synchronously in
                        // this handler, and the item is captured per row.
                        onSheetDismissed()
                        onSelectedItem(item)
                    }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                style = style
            )

            // Dividers go only between rows: for three items, indexes 0 and 1 get one and index 2
            // does not; an empty list draws nothing.
            if (index < listItems.size - 1) {
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
        }
    }
}

@Composable
fun HeaderLabelBox(modifier: Modifier = Modifier, text: String) {
    // A 50dp strip inset 4dp on each side, with only the top corners rounded; clip comes before
    // background so the fill follows the rounded shape.
    Box(
        modifier = modifier
            .padding(start = 4.dp, end = 4.dp)
            .fillMaxWidth()
            .height(50.dp)
            .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
            .background(color_F6F6F6),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Reuses the subheadBold style but forces black text at 12sp.
            Text(
                text = text, modifier = Modifier.padding(start = 12.dp),
                style = RtaOneTheme.typography.subheadBold.copy(
                    color = pure_black_color, fontSize = 12.sp
                )
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewWithClass() {
    data class Vehicle(
        val vehicleCategoryId: Int,
        val vehicleCategory: String
    )

    val vehicleCategories = listOf(
        Vehicle(0, "Light Vehicle"),
        Vehicle(1, "Heavy Vehicle")
    )

    // Tapping a row prints the selected vehicle's id, showing that the callback receives the whole
    // object.
    GenericListBottomSheet(
        title = "Select Vehicle Category",
        listItems = vehicleCategories,
        onSelectedItem = { selectedVehicle ->
            println("Selected obj: ${selectedVehicle.vehicleCategoryId}")
        },
        onSheetDismissed = {},
        itemLabel = { it.vehicleCategory }
    )
}

@Preview(showBackground = true)
@Composable
private fun PreviewWithStringList() {
    val listItems = listOf("Item 1", "Item 2", "Item 3")

    GenericListBottomSheet(
        title = "Select an Item",
        listItems = listItems,
        onSelectedItem = { selectedItem ->
            println("Selected item: $selectedItem")
        },
        itemLabel = { it }
    )
}

@Preview(showBackground = true)
@Composable
private fun PreviewIntegerList() {
    val listItems = listOf(1, 2, 3)

    GenericListBottomSheet(
        title = "Select a Number",
        listItems = listItems,
        onSelectedItem = { selectedNumber ->
            println("Selected number: $selectedNumber")
        },
        itemLabel = { it.toString() }
    )
}

/**
 * Multi-choice list. Because remember has no keys, later changes to initiallySelectedItems are
 * ignored, and initially selected values that are not in listItems stay in the reported selection.
 */
@Composable
fun <T> GenericListBottomSheetMultipleSelection(
   title: String = "",
    listItems: List<T>,
    initiallySelectedItems: List<T> = emptyList(),
    onSelectionChanged: (List<T>) -> Unit,
    onItemUnselected: (T) -> Unit = {},
    itemLabel: (T) -> String,
    isHeaderLabelBox: Boolean = true,
    isItemSelectable: (T) -> Boolean = { true },
) {

    // Seeded once with the initial selection so that clearing every item does not restore it
    val selectedItems = remember { mutableStateListOf<T>().apply { addAll(initiallySelectedItems) } }

    LazyColumn {
        if (title.isNotBlank()) {
            item {
                if (isHeaderLabelBox) {
                    HeaderLabelBox(text = title)
                } else {
                    SubHeadBoldTitleTextView(title = title, modifier = Modifier.padding(16.dp))
                }
            }
        }

        items(listItems.size) { index ->
            val item = listItems[index]

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = isItemSelectable(item)) {
                        // Membership uses equals, so equal items in listItems toggle together, and
                        // remove drops only the first matching entry. onItemUnselected fires only
                        // on removal; additions are reported only through onSelectionChanged.
                        if (selectedItems.contains(item)) {
                            selectedItems.remove(item)
                            onItemUnselected(item)
                        } else {
                            selectedItems.add(item)
                        }
                        // toList hands out a new list, so the caller cannot change the internal
                        // state list through it.
                        onSelectionChanged(selectedItems.toList())
                    }
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A null onCheckedChange leaves the checkbox display-only, so taps reach the row's
                // clickable instead.
                Checkbox(
                    checked = selectedItems.contains(item),
                    onCheckedChange = null,
                    modifier = Modifier.padding(end = 16.dp),
                    colors = CheckboxDefaults.appDefaultColors()
                )
                // The weight makes the label take all width left after the checkbox.
                Text(
                    text = itemLabel(item),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            if (index < listItems.size - 1) {
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
        }
    }
}
