/*
 * Renders one fine as a card whose layout depends only on the passed Fine and the active
 * FinesTabs. Nothing here changes the fine directly. Header clicks and selection changes go to
 * handlers built by PayableFineItemOnClick, PayableFineItemOnSelectChange or
 * PayableFineItemOnSelect. Each builder receives the shared FineMainState, the events callback and
 * the fine, and its result is called at once inside the UI callback. The isExpanded flag flips the
 * arrow, shows the details block and hides the black-points block on the BlackPointFine tab.
 * isSelected drives whichever selection control the tab calls for.
 */
package com.cysaria.services.fines.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.appDefaultColors
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_87898B
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.purple_checkbox_color
import com.cysaria.common.utils.formatAmountWithComma
import com.cysaria.common.utils.getFormatDateString
import com.cysaria.services.dao.salik.Fine

// Draws a single payable fine row: a card with the fine's date, selection
// control, source and car details, and the total amount with expandable extras.
@Composable
internal fun PayableFineItem(
    events: (CommonEvent) -> Unit,
    tabs: FinesTabs,
    fine: Fine,
    state: FineMainState,
) {
    // animateContentSize with a no-bounce, medium-stiffness spring smooths the card's height
    // change when the details or black-points blocks toggle, so the card resizes without
    // overshooting.
    Card(
        modifier =
        Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .animateContentSize(
                animationSpec =
                spring(
                    dampingRatio = Spring.DampingRatioNoBouncy,
                    stiffness = Spring.StiffnessMedium,
                ),
            ),
    ) {
        Column {
            // The whole header row is the click target, and noRippleClickable gives it no ripple;
            // the handler is rebuilt from the current state, events and fine on every click rather
            // than captured once.
            Row(
                modifier =
                Modifier
                    .padding(top = 12.dp, start = 6.dp, end = 8.dp)
                    .noRippleClickable(
                        onClick = {
                            PayableFineItemOnClick(state, events, fine)()
                        },
                    ),
                verticalAlignment = Alignment.Top,
            ) {
                // A null ticketDate is turned into an empty string with orEmpty before
                // getFormatDateString sees it, so the formatter never gets null.
                Text(
                    modifier = Modifier.align(Alignment.CenterVertically).padding(start = 8.dp),
                    text = getFormatDateString(fine.ticketDate.orEmpty()),
                    fontSize = 12.sp,
                    style =
                    RtaOneTheme.typography.bodyRegular.copy(
                        color = color_87898B,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
                )
                // The 1f-weighted spacer takes all free width and pushes the arrow to the end of
                // the header.
                Spacer(modifier = Modifier.weight(1f))
                // graphicsLayer with scaleY = -1 mirrors the arrow vertically while the fine is
                // expanded, so one drawable serves both the collapsed and the expanded state.
                Image(
                    painterResource(R.drawable.ic_arrow_drop_down),
                    modifier =
                    Modifier
                        .weight(0.1f)
                        .padding(top = 2.dp)
                        .graphicsLayer(scaleY = if (fine.isExpanded) -1f else 1f),
                    contentDescription = null,
                )
            }
            // The selection slot is weighted while the two text columns are not, so the text
            // columns are measured first at their natural width and the slot fills whatever width
            // is left.
            Row(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 16.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The -12dp absoluteOffset on the controls below lifts them so their visual top
                // lines up with the first text line despite the controls' built-in touch padding.
                Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.Top) {
                    when (tabs) {
                        // On the payable tab every fine gets a checkbox, and the new checked value
                        // is passed on to the handler. Checked and unchecked colours are the same
                        // purple, so only the checkmark shows the state.
                        FinesTabs.PayableFine ->
                            Checkbox(
                                checked = fine.isSelected,
                                onCheckedChange = {
                                    PayableFineItemOnSelectChange(state, events, fine)(it)
                                },
                                modifier =
                                Modifier
                                    .absoluteOffset(y = (-12).dp)
                                    .padding(start = 1.dp),
                                colors =
                                CheckboxDefaults.colors(
                                    checkedColor = purple_checkbox_color,
                                    uncheckedColor = purple_checkbox_color,
                                    checkmarkColor = Color.White,
                                ),
                            )

                        // On the black-point tab only fines with isSourceFromDubai get a radio
                        // button; the others get a 16dp spacer so their text keeps a similar
                        // indent.
                        FinesTabs.BlackPointFine ->
                            if (fine.isSourceFromDubai) {
                                // The radio button's onClick takes no value, so its handler is
                                // called with no argument, unlike the checkbox path.
                                RadioButton(
                                    selected = fine.isSelected,
                                    onClick = {
                                        PayableFineItemOnSelect(state, events, fine)()
                                    },
                                    modifier = Modifier.absoluteOffset(y = (-12).dp),
                                    enabled = true,
                                    colors = RadioButtonDefaults.appDefaultColors(),
                                )
                            } else {
                                Spacer(modifier = Modifier.width(16.dp))
                            }

                        // Non-payable fines show no control, only the same 16dp spacer as
                        // black-point fines that aren't from Dubai.
                        FinesTabs.NonPayableFine -> {
                            Spacer(modifier = Modifier.width(16.dp))
                        }

                        else -> {}
                    }
                }

                // The source details sit above the car details, with 5dp between them.
                Column(modifier = Modifier.padding(start = 0.dp)) {
                    Text(
                        text = fine.sourceDetails,
                        modifier = Modifier,
                        fontSize = 12.sp,
                        style =
                        RtaOneTheme.typography.bodyRegular.copy(
                            color = color_53565A,
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                        ),
                    )

                    Text(
                        text = fine.carDetails,
                        fontSize = 12.sp,
                        style =
                        RtaOneTheme.typography.bodyRegular.copy(
                            color = pure_black_color,
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                        ),
                        modifier = Modifier.padding(top = 5.dp),
                    )
                }

                // The end alignment keeps the amount and the black-points block flush right, with
                // 4dp between them.
                Column(
                    modifier = Modifier.padding(end = 12.dp),
                    horizontalAlignment = Alignment.End,
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // totalFine is turned into a string before formatAmountWithComma runs, and the
                    // localized currency label comes first, separated by a space.
                    Text(
                        text =
                        "${stringResource(
                            R.string.common_aed,
                        )} ${fine.totalFine.toString().formatAmountWithComma()}",
                        modifier = Modifier,
                        fontSize = 14.sp,
                        style =
                        RtaOneTheme.typography.semiBoldHeading.copy(
                            color = pure_black_color,
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                        ),
                    )
                    // At runtime the black points show only on the BlackPointFine tab while the
                    // fine is collapsed. On that tab an expanded fine hides them, and on other
                    // tabs they stay hidden. In Compose previews LocalInspectionMode is true, so
                    // on any tab but a collapsed BlackPointFine the block is forced visible.
                    AnimatedVisibility(
                        visible =
                        if (tabs == FinesTabs.BlackPointFine && fine.isExpanded.not()) {
                            true
                        } else {
                            LocalInspectionMode.current
                        },
                    ) {
                        // The builder returns content that is invoked with the surrounding
                        // AnimatedVisibilityScope as its receiver.
                        PayableFineItemBlackPoints(fine)(this)
                    }
                }
            }

            // Details appear below both rows while isExpanded is true. Together with the card's
            // animateContentSize, this makes the expansion animate in height.
            AnimatedVisibility(visible = fine.isExpanded) {
                // As with the black points, the builder's result is invoked with the
                // AnimatedVisibilityScope passed as this.
                PayableFineItemDetails(fine)(this)
            }
        }
    }
}
