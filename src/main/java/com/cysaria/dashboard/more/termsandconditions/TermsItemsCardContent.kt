/*
 * Builds one group's card as a column of clickable rows, one for each item with a non-empty title.
 * Items whose title is null or empty produce no row and no divider. A 1 dp divider follows every
 * visible row except the last visible one. A tap passes the whole item to viewModel.onOptionClick.
 */
package com.cysaria.dashboard.more.termsandconditions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.color_DDDDDE
import com.cysaria.dashboard.common.RtaOneOptionItem
import com.cysaria.dashboard.data.termsandconditions.TermsAndConditionsResponse

/**
 * The rows of one group's card: each titled item opens its content through the view model, with
 * a divider between rows.
 */
@Composable
fun termsItemsCardContent(
    list: List<TermsAndConditionsResponse>,
    viewModel: TermsAndConditionsViewModel
) {
    Column(horizontalAlignment = Alignment.Start) {
        list.forEachIndexed { index, item ->
            if (!item.title.isNullOrEmpty()) {
                // noRippleClickable is passed as the row's onClick modifier, so taps give no
                // ripple feedback.
                RtaOneOptionItem(
                    title = item.title,
                    onClick = Modifier.noRippleClickable { viewModel.onOptionClick(item) }
                )
                // The last titled index is recomputed for each row. Example: with titles "A", "",
                // "B" and null, the last titled index is 2. Only "A" and "B" make rows, so a
                // single divider is drawn, after "A".
                if (index != list.indexOfLast { !it.title.isNullOrEmpty() }) {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .height(1.dp)
                            .fillMaxWidth()
                            .background(color_DDDDDE)
                    )
                }
            }
        }
    }
}
