/*
 * Renders the dashboard's common-service cards with Compose. A white card of fixed height wraps an
 * icon and text. A lazy column splits the card data into pairs and draws one row per pair. Each
 * row gets the whole paired list, its row index and one shared events callback.
 */
package com.cysaria.common.cards

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.dao.CardDashboard

/**
 * The default text is resolved during composition through stringResource, so callers may omit it.
 */
@Composable
fun MostCommonServicesCard(
    @DrawableRes icon: Int = R.drawable.renew_vechile_reg_icon,
    text: String = stringResource(id = R.string.common_renew),
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = Color.White,
        elevation = 0.dp
    ) {
        BoxWithConstraints {
            MostCommonServicesCardContent(icon, text)
        }
    }
}

@Composable
fun MostCommonServicesLazyColumn(
    modifier: Modifier,
    cardData: List<CardDashboard>,
    events: () -> Unit
) {
    // Two cards per row
    val chunkedCardData = cardData.chunked(2)
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp)
    ) {
        // The count is the number of rows, not cards: 5 items chunk into [2, 2, 1], giving 3 rows,
        // and the last row holds a single card.
        items(chunkedCardData.size) { index ->
            MostCommonServicesChunk(chunkedCardData, events, index)
        }
    }
}
