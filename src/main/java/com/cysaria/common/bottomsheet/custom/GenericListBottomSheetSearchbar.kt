/*
 * Shows a single-choice list that is filtered in place from a query the caller holds, so every
 * keystroke goes out through onSearchChange and comes back as the new searchQuery. Rows are built
 * from the filtered list. A tap reports the item and then asks the caller to dismiss, in that
 * order.
 */
package com.cysaria.common.bottomsheet.custom

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.GenericSearchBar
import com.cysaria.common.components.UrlImageView
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.components.data.SearchBarData
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * Single-choice list sheet content with an optional search bar: the caller holds [searchQuery] and
 * gets each keystroke through [onSearchChange]; rows whose display text (null as empty) contains the query
 * (ignoring case) are shown. A row shows its image only when [getImageUrl] gives a non-blank URL.
 * Tapping a row reports it through [currentSelectedItem], then [onDismissClick].
 */
@Composable
fun <T> GenericListBottomSheetSearchbar(
    items: List<T>,
    title: String,
    currentSelectedItem: (T) -> Unit,
    onDismissClick: () -> Unit,
    searchBar: Boolean = false,
    searchQuery: String = "",
    onSearchChange: (String) -> Unit = {},
    getImageUrl: (T) -> String = { "" },
    getDisplayText: (T) -> String?,
) {
    // Filtering only happens when the search bar is on and the query has non-blank text. A blank
    // query, or searchBar = false, shows every item.
    val shownItems = if (searchBar && searchQuery.isNotBlank()) {
        // The query is trimmed and matched as a case-insensitive substring, so " ab " matches
        // "Cab". A row with null display text becomes empty and never matches a non-blank query.
        items.filter { getDisplayText(it).orEmpty().contains(searchQuery.trim(), ignoreCase = true) }
    } else {
        items
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        // A blank title leaves out the header entirely.
        if (title.isNotBlank()) {
            HeaderLabelBox(text = title)
        }
        if (searchBar) {
            GenericSearchBar(
                data = SearchBarData(value = searchQuery, trailingIconVisible = false),
                onValueChange = onSearchChange
            )
        }
        // Indices run over the filtered list, so a tapped row always maps to the item that row
        // shows.
        LazyColumn {
            items(shownItems.size) { index ->
                val item = shownItems[index]
                // The default getImageUrl returns an empty string, so rows have no image unless
                // the caller supplies URLs.
                val imageUrl = getImageUrl(item)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableWithRipple {
                            // The selection is reported before dismissal, so the caller has the
                            // item when it closes the sheet.
                            currentSelectedItem(item)
                            onDismissClick()
                        }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (imageUrl.isNotBlank()) {
                        UrlImageView(modifier = Modifier.size(32.dp), payload = imageUrl)
                    }
                    Text(text = getDisplayText(item).orEmpty(), style = RtaOneTheme.typography.caption1Regular)
                }
                // No divider is drawn after the last row. With one row, no dividers appear at all.
                if (index < shownItems.size - 1) {
                    HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
                }
            }
        }
    }
}
