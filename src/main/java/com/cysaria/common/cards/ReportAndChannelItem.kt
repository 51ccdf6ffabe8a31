/*
 * Renders the CardData at the given index as a ReportAndChannelCard, with its heading and
 * description resolved from string resources. The width comes from calculateCardWidth, using
 * padding as the margin. The height is cardHeight in dp, so a cardHeight of 120 gives a 120 dp
 * tall card. The events callback, isChannels and the whole item pass through to the card.
 */
package com.cysaria.common.cards

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.utils.calculateCardWidth

public class ReportAndChannelItem(
    private val items: List<CardData>,
    private val padding: Dp,
    private val cardHeight: Int,
    private val events: (CommonEvent) -> Unit,
    private val isChannels: Boolean
) {
    @Suppress("FunctionName")
    @Composable
    public fun invoke(scope: LazyItemScope, index: Int): Unit {
        val item = items[index]
        val icon = item.icon
        val heading = stringResource(item.heading)
        val action = item.action
        val description = stringResource(item.description)
        val modifier =
            Modifier.width(calculateCardWidth(margin = padding)).height(cardHeight.dp)
        ReportAndChannelCard(icon, heading, action, description, modifier = modifier, events =
            events, isChannels, item)
    }
}
