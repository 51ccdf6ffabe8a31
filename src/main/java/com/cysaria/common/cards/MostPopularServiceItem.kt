/*
 * Draws the popular-service entry at the given index as a MostCommonServicesCard 180 dp wide with
 * 8 dp end padding. The card's title is resolved from the item's string resource. A tap runs a
 * MostPopularServiceCardClick built from the item and the shared openDialog state, with no ripple.
 */
package com.cysaria.common.cards

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.CardDashboard

public class MostPopularServiceItem(
    private val items: List<CardDashboard>,
    private val openDialog: MutableState<Boolean>
) {
    @Suppress("FunctionName")
    @Composable
    public fun invoke(scope: LazyItemScope, index: Int): Unit {
        val item = items[index]
        val icon = item.icon
        val title = stringResource(item.title)
        val modifier = Modifier.width(180.dp)
            .padding(top = 0.dp, end = 8.dp)
        // The handler is remembered with item and openDialog as keys, so it is rebuilt only when
        // either one changes.
        val context =
            remember(item, openDialog) { MostPopularServiceCardClick(item, openDialog) }
        MostCommonServicesCard(icon, title, modifier = modifier.noRippleClickable(onClick = context))
    }
}
