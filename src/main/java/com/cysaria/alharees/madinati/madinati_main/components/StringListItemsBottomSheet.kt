/*
 * Shows a modal sheet with a title and a scrollable list of lookup items by label, where tapping a
 * row closes the sheet and hands that item to the caller.
 */
package com.cysaria.alharees.madinati.madinati_main.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.alharees.data.CaseTypeLookupResponseItem
import com.cysaria.common.bottomsheet.AppModalBottomSheet
import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.ui.theme.RtaOneTheme

@Composable
fun StringListItemsBottomSheetMadinati(
    isSheetMaxWidth: Boolean,
    title: String,
    listItems: List<CaseTypeLookupResponseItem>,
    onSheetDismissed: () -> Unit,
    onItemSelected: (CaseTypeLookupResponseItem) -> Unit
) {
    // The sheet's own dismissal is wired to the same callback that each row tap invokes.
    AppModalBottomSheet(
        isSheetMaxWidth = isSheetMaxWidth,
        onDismissed = onSheetDismissed
    ) {
        SubHeadBoldTitleTextView(
            title = title,
            modifier = Modifier.padding(horizontal = 16.dp)
        )

        // Each tap calls onSheetDismissed before onItemSelected, so the caller sees the sheet
        // closing before it receives the item.
        LazyColumn {
            // itemsIndexed supplies the index used below to skip the final divider, and an empty
            // list renders only the title.
            itemsIndexed(listItems) { index, item ->
                Text(
                    text = item.label,
                    style = RtaOneTheme.typography.caption1Regular,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableWithRipple(
                            onClick = {
                                onSheetDismissed()
                                onItemSelected(item)
                            }
                        )
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                )

                // No divider after the last item
                if (index < listItems.size - 1) {
                    // For three items, indices 0 and 1 get a divider and index 2 does not, since 2
                    // < 2 fails.
                    HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
                }
            }
        }

    }
}
