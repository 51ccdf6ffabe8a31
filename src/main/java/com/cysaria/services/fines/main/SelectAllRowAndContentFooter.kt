/*
 * Draws the fines screen's parts that change with the tab: a select-all checkbox row and a footer
 * with the total and a payment button. Both composables take the active FinesTabs and read
 * FineMainState. They report user actions only through the shared events callback as CommonEvent
 * values, so any selection change comes back as a new state and a recomposition. Only PayableFine
 * gets the checkbox and totals row, BlackPointFine gets just its own button, and NonPayableFine
 * draws nothing in either. A private helper maps each tab to a fixed message.
 */
package com.cysaria.services.fines.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.FineMainScreenEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.purple_checkbox_color
import com.cysaria.common.utils.formatAmountWithComma
import com.cysaria.services.R

/**
 * The when over tabs decides what, if anything, appears. Only PayableFine draws anything here.
 */
@Composable
internal fun SelectAllCheckBoxRowContent(
    tabs: FinesTabs,
    state: FineMainState,
    events: (CommonEvent) -> Unit
) {

    when (tabs) {
        FinesTabs.PayableFine -> {

            // Horizontal padding is zero, so the checkbox lines up with the edge of whatever
            // container places this row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            )
            {
                // The checked state comes straight from state.isSelectedAllPayableFine. Nothing
                // changes on screen until the event handler updates the state. While state.loader
                // is true a tap sends nothing, so select-all cannot be toggled during loading.
                Checkbox(
                    checked = state.isSelectedAllPayableFine,
                    // The new checked value is ignored; the current selection state is sent instead.
                    onCheckedChange = {
                        if (!state.loader) {
                            // The value sent is the one from before the tap, for example false
                            // when an unticked box is tapped. The OnSelectAllFines handler must
                            // therefore invert it itself.
                            events(
                                CommonEvent.ComponentFocusedEvent(
                                    FineMainScreenEvents.OnSelectAllFines.name,
                                    state.isSelectedAllPayableFine
                                )
                            )
                        }
                    },
                    colors = CheckboxDefaults.colors(
                        checkedColor = purple_checkbox_color,
                        uncheckedColor = purple_checkbox_color,
                        checkmarkColor = Color.White,
                    ),
                    modifier = Modifier
                        .size(20.dp)
                )
                Text(
                    text = stringResource(id = R.string.fines_select_all),
                    modifier = Modifier.align(alignment = Alignment.CenterVertically)
                        .padding(start = 6.dp),
                    fontSize = 14.sp,
                    style = RtaOneTheme.typography.semiBoldHeading.copy(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = true
                        )
                    )
                )

            }


        }

        // These tabs emit nothing, so the row takes no space on them.
        FinesTabs.NonPayableFine -> {
        }

        FinesTabs.BlackPointFine -> {
        }
    }

}

@Composable
internal fun ContentFooter(
    tabs: FinesTabs,
    state: FineMainState,
    events: (CommonEvent) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // This spacer sits before the when, so the 26dp gap appears on every tab, including
        // NonPayableFine, which shows nothing else.
        Spacer(modifier = Modifier.height(26.dp))
        when (tabs) {
            FinesTabs.PayableFine -> {

                // Padding is applied before background, so the color_E8E8F4 band is inset 16dp
                // from each side. The texts inside add another 16dp of their own padding.
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .height(44.dp)
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                        ).background(
                            color = color_E8E8F4
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                )
                {
                    // The label is the fines_total string followed by the selected count in
                    // parentheses; with totalSelectedFinesSize of 3 it ends in "(3)".
                    Text(
                        text = "${stringResource(id = R.string.fines_total)} (${state.totalSelectedFinesSize})",
                        modifier = Modifier
                            .padding(start = 16.dp),
                        fontSize = 16.sp,
                        style = RtaOneTheme.typography.semiBoldHeading.copy(
                            color = pure_black_color,
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        ),
                    )
                    // The weighted spacer takes all leftover width, which pushes the amount text
                    // to the right end of the band.
                    Spacer(
                        modifier = Modifier.weight(
                            weight = 1f,
                        )
                    )
                    // The currency label comes from the common module's R (common_aed), not the
                    // services R imported above. The price is turned into a String before
                    // formatAmountWithComma is applied.
                    Text(
                        text = "${stringResource(id = com.cysaria.common.R.string.common_aed)} ${
                        state.totalPayableFinePrice.toString().formatAmountWithComma()
                        }",
                        modifier = Modifier
                            .padding(end = 16.dp),
                        fontSize = 16.sp,
                        style = RtaOneTheme.typography.semiBoldHeading.copy(
                            color = pure_black_color,
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        ),
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))

                // toPayButton receives the same formatted amount string used in the totals row,
                // plus events and state, to build the button's data.
                RtaOneTextButton(
                    data = toPayButton(
                        events, state.totalPayableFinePrice.toString().formatAmountWithComma(), state
                    )
                )

                Spacer(modifier = Modifier.height(20.dp))

            }

            FinesTabs.NonPayableFine -> {

            }

            FinesTabs.BlackPointFine -> {

                // The black point tab has no totals row, and its button builder gets no amount,
                // only events and state.
                RtaOneTextButton(
                    data = toPayWithBlackPointButton(
                        events, state
                    )
                )

                Spacer(modifier = Modifier.height(20.dp))
            }
        }

    }
}

/**
 * This returns fixed English text per tab rather than string resources. It is a when expression
 * with no else branch, so every FinesTabs value needs its own branch.
 */
private fun getBottomMessage(tabs: FinesTabs): String {
    return when (tabs) {

        FinesTabs.PayableFine -> "Please note that you selected tab can be paid"
        FinesTabs.NonPayableFine -> "Please note that you selected tab cannot be paid"
        FinesTabs.BlackPointFine -> "Please click the link below to request black points"
    }
}
