package com.cysaria.common.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.CardDashboard
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * The inside of a service card: the service's icon, then its name on at most two lines.
 */
@Composable
fun MostCommonServicesCardContent(icon: Int, text: String) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            style = RtaOneTheme.typography.bodyRegular,
            color = RtaOneTheme.colors.pureBlackColor,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * One row of the two-column services list: the cards of chunk [index], side by side; a tap on any
 * of them calls [events].
 */
@Composable
fun MostCommonServicesChunk(
    chunkedCardData: List<List<CardDashboard>>,
    events: () -> Unit,
    index: Int
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        chunkedCardData[index].forEach { card ->
            MostCommonServicesCard(
                icon = card.icon,
                text = stringResource(card.title),
                modifier = Modifier
                    .weight(1f)
                    .noRippleClickable(onClick = events)
            )
        }
    }
}

/**
 * Tap on a popular service: opens the service's screen; a service without one shows the "coming
 * soon" notice through [openDialog].
 */
class MostPopularServiceCardClick(
    private val item: CardDashboard,
    private val openDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val screen = item.screen
        if (screen != null) screen() else openDialog.value = true
    }
}
