/*
 * Shows a modal bottom sheet with a bold title above a scrolling list of strings, with dividers
 * between rows. The caller controls visibility through showBottomSheet and handles closing through
 * onSheetDismissed. Tapping a row calls onSheetDismissed and then onItemSelected with that row's
 * text.
 */
package com.cysaria.common.bottomsheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.ui.theme.RtaOneTheme

@Composable
fun StringListItemsBottomSheet(
    showBottomSheet: Boolean,
    title: String,
    listItems: List<String>,
    onSheetDismissed: () -> Unit,
    onItemSelected: (String) -> Unit
) {
    // Loading and error flags are always passed as false.
    AppModalBottomSheet(
        isLoading = false,
        anyError = false,
        showBottomSheet = showBottomSheet,
        onSheetDismissed = onSheetDismissed,
        content = {
            SubHeadBoldTitleTextView(
                title = title,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            LazyColumn {
                itemsIndexed(listItems) { index, item ->
                    Text(
                        text = item,
                        style = RtaOneTheme.typography.caption1Regular,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickableWithRipple {
                                // Dismissal is requested before the selection is reported, and
                                // both callbacks run on every tap.
                                onSheetDismissed.invoke()
                                onItemSelected.invoke(item)
                            }
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                    )
                    // A divider goes only between rows. With three items, indices 0 and 1 get one
                    // and index 2 gets none. A single-item list has no divider.
                    if (index < listItems.size - 1) {
                        HorizontalDivider(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                        )
                    }
                }
            }
        }
    )
}
