/*
 * Renders one titled plate row with a header Row and a horizontally scrolling LazyRow of
 * PlateCards. It holds no state. Every card event is passed straight to the caller's callbacks,
 * except the wishlist event, which is replaced by a no-op when the heart is switched off.
 */
package com.cysaria.vldl.plates.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.vldl.plates.PlateCard
import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.vldl.R

/**
 * One plate category of the buy-a-plate screen: its title with a "view all" link (when
 * showViewAll), then its plates as cards in a horizontal row. Without showHeartIcon the cards'
 * wishlist heart does nothing (the similar-plates row).
 */
@Composable
fun PlateCardPagerWithTitle(
    title: String,
    plates: List<PlateNumber>,
    onViewAllClick: () -> Unit,
    showViewAll: Boolean,
    onRequestPlateClick: (PlateNumber) -> Unit,
    onAddToWishlistClick: (String, Boolean) -> Unit,
    onAddToBasketClick: (PlateNumber) -> Unit,
    showHeartIcon: Boolean = true,
) {
    // The vertical 8dp padding spaces this section from the neighbouring sections.
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // SpaceBetween pushes the view-all link to the far end from the title.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = title, style = RtaOneTheme.typography.subheadBold)
            // When showViewAll is false, the header holds only the title.
            if (showViewAll) {
                Text(
                    modifier = Modifier.noRippleClickable { onViewAllClick() },
                    text = stringResource(R.string.my_docs_view_all),
                    style = RtaOneTheme.typography.bodyBold.copy(color = color_171C8F),
                )
            }
        }
        // contentPadding insets the first and last cards by 16dp while still letting cards scroll
        // to the screen edge; the spacing puts 8dp between cards.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // An empty plates list still draws the header, followed by an empty row.
            items(plates) { plate ->
                PlateCard(
                    cardDetail = plate,
                    onRequestPlateClick = onRequestPlateClick,
                    onAddToBasketClick = onAddToBasketClick,
                    onAddToWishlistClick = if (showHeartIcon) onAddToWishlistClick else { _, _ -> },
                )
            }
        }
    }
}
